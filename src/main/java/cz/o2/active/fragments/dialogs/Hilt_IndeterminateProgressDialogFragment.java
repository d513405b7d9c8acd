/*
 * Supplies Hilt injection for a BaseDialogFragment subclass. Attaching wraps the host context in a
 * FragmentContextWrapper, creates a FragmentComponentManager on demand, and injects
 * IndeterminateProgressDialogFragment once via its injector interface. getContext and
 * onGetLayoutInflater both expose the wrapper, and ViewModels come from Hilt's factory, so
 * injected fields must not be read before onAttach.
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
 * The casts in onAttach require the concrete subclass to be IndeterminateProgressDialogFragment.
 */
public abstract class Hilt_IndeterminateProgressDialogFragment extends BaseDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile, because componentManager reads it without the lock on its fast path.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  public boolean contextWrapperFixed;
  /**
   * Set before the injection call so that any later onAttach skips injecting again.
   */
  public boolean injected = false;

  public Hilt_IndeterminateProgressDialogFragment() {
  }

  @Override
  public final Context getContext() {
    // While detached this returns null, unless contextWrapperFixed is true. That flag is only set
    // once the wrapper exists, so the wrapper is returned instead.
    if (super.getContext() == null && !contextWrapperFixed) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  public final void ensureContextWrapper() {
    // Later attaches reuse the wrapper built from the first base context.
    if (contextWrapper == null) {
      contextWrapper =
          (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextWrapperFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater means views inflated by this dialog resolve against the fragment's
    // wrapper.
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
      ((IndeterminateProgressDialogFragment_GeneratedInjector) generatedComponent()).injectIndeterminateProgressDialogFragment((IndeterminateProgressDialogFragment) this);
    }
  }

  @Override
  @CallSuper
  @MainThread
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrappedContext = contextWrapper;
    // An existing wrapper must belong to the activity now attaching, otherwise
    // IllegalStateException is thrown.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
      + " should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((IndeterminateProgressDialogFragment_GeneratedInjector) generatedComponent()).injectIndeterminateProgressDialogFragment((IndeterminateProgressDialogFragment) this);
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The inner check prevents a duplicate manager when two threads both saw null outside the
        // lock.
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
    // Hilt's fragment factory wraps the superclass default, so ViewModels requested here can be
    // built by Hilt.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
