/*
 * Supplies the Hilt plumbing for AudiobookDetailInfoFragment: a lazily built
 * FragmentComponentManager, member injection that runs only once, and a fragment-bound context
 * wrapper. On attach, ensureContextWrapper builds the wrapper first, then generatedComponent is
 * cast to the injector entry point and injectDetailInfoFragment fills the fragment. The injected
 * flag, contextWrapper and contextFixApplied are shared by both attach callbacks and getContext,
 * so the wrapper is created before getContext can return it.
 */
package cz.o2.active.clean.audiobook.presentation.detail.info;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_AudiobookDetailInfoFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Built on first attach or first getContext call and then reused for the life of this instance.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextFixApplied;

  /**
   * Marked volatile so a thread that reads a non-null value in the unlocked check also sees a
   * fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: once the manager is set, the unlocked read skips the lock, and the
    // second check inside stops two racing threads from each building one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager =  new FragmentComponentManager(this);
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
  @CallSuper
  @MainThread
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // Throws IllegalStateException when a wrapper already exists but its Activity differs from the
    // new one, for example when the same instance is reattached to a recreated Activity. On the
    // first attach the wrapper is null and the check passes.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // Both onAttach overloads can run during a single attach, so this flag lets only the first one
    // inject, and any later attach skips injection.
    if (!injected) {
      injected = true;
      AudiobookDetailInfoFragment_GeneratedInjector injector = (AudiobookDetailInfoFragment_GeneratedInjector) generatedComponent();
      AudiobookDetailInfoFragment fragment = (AudiobookDetailInfoFragment)this;
      injector.injectDetailInfoFragment(fragment);
    }
  }

  @Override
  @CallSuper
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      AudiobookDetailInfoFragment_GeneratedInjector injector = (AudiobookDetailInfoFragment_GeneratedInjector) generatedComponent();
      AudiobookDetailInfoFragment fragment = (AudiobookDetailInfoFragment)this;
      injector.injectDetailInfoFragment(fragment);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for this fragment receive the fragment-bound wrapper instead of the bare host
    // context.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      Context c = super.getContext();
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(c, this);
      // When this is true, getContext keeps returning the cached wrapper even after the base
      // context becomes null.
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // If the flag is false and the base fragment has no context (before attach or after detach),
    // this returns null just as a plain Fragment would.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands ViewModel creation to Hilt's fragment factory, which is built around the platform's
    // default factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
