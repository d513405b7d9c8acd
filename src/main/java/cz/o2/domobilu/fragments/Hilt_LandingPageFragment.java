/*
 * Sits between LandingPageFragment and BaseFragment and wires the fragment into Hilt. On the first
 * attach it creates a context wrapper and injects the fragment once through the component held by
 * a lazily built FragmentComponentManager, which fills BaseFragment's fields before onCreate and
 * onStart read them. getContext and onGetLayoutInflater hand out that wrapper instead of the
 * activity context, and the default ViewModel factory is Hilt's.
 */
package cz.o2.domobilu.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

abstract class Hilt_LandingPageFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Created once by ensureContextWrapper from the first attach context and kept for the fragment's
   * lifetime.
   */
  private ViewComponentManager.FragmentContextWrapper contextWrapper;

  private boolean fragmentContextFixed;

  /**
   * Tracks whether we've already injected the fragment, since {@link #onAttach}
   * can be called multiple times on the same Fragment.
   */
  private boolean injected = false;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();


  protected Hilt_LandingPageFragment() {
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;

    // A second attach is only allowed to the same activity; a fragment kept across a new activity
    // fails here.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContextWrapper();
    // The flag keeps a repeated attach from injecting again and replacing the fields.
    if (!injected) {
      injected = true;
      ((LandingPageFragment_GeneratedInjector) generatedComponent())
          .injectLandingPageFragment((LandingPageFragment) this);
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((LandingPageFragment_GeneratedInjector) generatedComponent())
          .injectLandingPageFragment((LandingPageFragment) this);
    }
  }

  @Override
  public Context getContext() {
    // Returns null while detached, as a plain fragment would, unless the flag taken from
    // FragmentGetContextFix is true, in which case the wrapper is returned even after detach.
    if (super.getContext() == null && !fragmentContextFixed) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context tied to this fragment, so they can reach its component.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentContextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking on the volatile field builds at most one manager even if called from
    // several threads.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
