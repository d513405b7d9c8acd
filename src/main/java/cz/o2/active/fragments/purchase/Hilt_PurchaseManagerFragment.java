/*
 * Hilt base class for PurchaseManagerFragment. It creates a context wrapper on attach and lazily
 * creates a FragmentComponentManager. The component, cast to
 * PurchaseManagerFragment_GeneratedInjector, then injects the subclass a single time, as tracked
 * by the injected flag. getContext hands out the wrapper, the inflater is cloned onto a fresh
 * wrapper, and ViewModel creation uses Hilt's factory over the plain Fragment one.
 */
package cz.o2.active.fragments.purchase;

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

public abstract class Hilt_PurchaseManagerFragment extends Fragment implements GeneratedComponentManagerHolder {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextFixApplied;

  /**
   * Created on first use through double-checked locking; volatile is what lets the unlocked read
   * see a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_PurchaseManagerFragment() {
  }

  @Override
  public final FragmentComponentManager componentManager() {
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
  public final Context getContext() {
    // Returns null while the plain context is null, unless the flag is set; in that case the
    // wrapper is returned even without a host.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so ViewModels with Hilt bindings come from Hilt and the rest
    // fall back to the plain one.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // Both onAttach overloads can run for one attach, because Fragment's onAttach(Context) calls
    // onAttach(Activity); only the first to run injects.
    if (!injected) {
      injected = true;
      ((PurchaseManagerFragment_GeneratedInjector) generatedComponent()).injectPurchaseManagerFragment((PurchaseManagerFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle beforePluginSavedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(beforePluginSavedInstanceState);
    // A fresh wrapper per call around the original inflater's context lets views inflated here
    // reach this fragment's component.
    return original.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(original, this));
  }

  public final void ensureContextWrapper() {
    // Runs its body once per instance; contextFixApplied is set from the same plain context that
    // the wrapper wraps.
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @CallSuper
  @Override
  @MainThread
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapperActivity = contextWrapper;
    // A second attach is allowed only to the same activity; a different activity fails the check,
    // since the kept wrapper still refers to the first one.
    Preconditions.checkState(
        wrapperActivity == null || FragmentComponentManager.findActivity(wrapperActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((PurchaseManagerFragment_GeneratedInjector) generatedComponent()).injectPurchaseManagerFragment((PurchaseManagerFragment) this);
    }
  }
}
