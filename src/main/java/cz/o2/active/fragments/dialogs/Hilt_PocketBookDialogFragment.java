/*
 * Equips a BaseDialogFragment subclass with Hilt injection. Attaching builds a
 * FragmentContextWrapper around the host context, creates a FragmentComponentManager on first
 * need, and injects PocketBookDialogFragment once via its injector interface. getContext and the
 * inflater both use the wrapper, and ViewModels come from Hilt's factory, so injected fields are
 * valid from onAttach onward.
 */
package cz.o2.active.fragments.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import cz.o2.active.dialogs.BaseDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * The casts in onAttach mean only PocketBookDialogFragment can extend this class.
 */
public abstract class Hilt_PocketBookDialogFragment extends BaseDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the unlocked read in componentManager never sees a partly built manager.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  public boolean contextWrapperFixed;
  /**
   * Ensures injection runs once, even across repeated attaches.
   */
  public boolean injected = false;

  public Hilt_PocketBookDialogFragment() {
  }

  @Override
  public final Context getContext() {
    // Returns null before attach. Once contextWrapperFixed is true, which is only after the
    // wrapper is built, the wrapper is returned even without a base context.
    if (super.getContext() == null && !contextWrapperFixed) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  public final void ensureContextWrapper() {
    // The wrapper is built lazily, only once, from the base context present at that moment.
    if (contextWrapper == null) {
      contextWrapper =
          (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextWrapperFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater gives inflated views the fragment's wrapper as their context.
    return inflater.cloneInContext(
        (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @CallSuper
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((PocketBookDialogFragment_GeneratedInjector) generatedComponent()).injectPocketBookDialogFragment((PocketBookDialogFragment) this);
    }
  }

  @Override
  @CallSuper
  @MainThread
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrappedContext = contextWrapper;
    // Rejects, with IllegalStateException, an attach to an activity other than the one the
    // existing wrapper was built for.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
      + " should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((PocketBookDialogFragment_GeneratedInjector) generatedComponent()).injectPocketBookDialogFragment((PocketBookDialogFragment) this);
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second check under the lock keeps concurrent callers from creating two managers.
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
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory wraps the superclass default so ViewModels for this dialog can be
    // injected.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
