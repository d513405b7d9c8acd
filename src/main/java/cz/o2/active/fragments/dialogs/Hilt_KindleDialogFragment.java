/*
 * Provides Hilt injection to a BaseDialogFragment subclass. On attach it wraps the host context in
 * a FragmentContextWrapper, lazily creates a FragmentComponentManager, and injects
 * KindleDialogFragment once through its injector interface. That wrapper is what getContext and
 * the layout inflater return, and ViewModels are created by Hilt's factory, so injected members
 * become available at onAttach.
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
 * The subclass must be KindleDialogFragment, or the casts in onAttach fail.
 */
public abstract class Hilt_KindleDialogFragment extends BaseDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the double-checked creation below publishes the manager safely.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  public boolean contextWrapperFixed;
  /**
   * Prevents reinjection when the fragment attaches more than once.
   */
  public boolean injected = false;

  public Hilt_KindleDialogFragment() {
  }

  @Override
  public final Context getContext() {
    // Gives null before attach. After detach it still gives the wrapper when contextWrapperFixed
    // is true, which happens only once the wrapper exists.
    if (super.getContext() == null && !contextWrapperFixed) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  public final void ensureContextWrapper() {
    // The wrapper is made once per instance and reused on every later call.
    if (contextWrapper == null) {
      contextWrapper =
          (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextWrapperFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this dialog receive the fragment's context wrapper through the cloned
    // inflater.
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
      ((KindleDialogFragment_GeneratedInjector) generatedComponent()).injectKindleDialogFragment((KindleDialogFragment) this);
    }
  }

  @Override
  @CallSuper
  @MainThread
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrappedContext = contextWrapper;
    // Throws IllegalStateException when the existing wrapper's activity differs from the one
    // passed in.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
      + " should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((KindleDialogFragment_GeneratedInjector) generatedComponent()).injectKindleDialogFragment((KindleDialogFragment) this);
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again under the lock so that only one manager is ever assigned.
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
    // Wraps the superclass factory with Hilt's, so that Hilt-created ViewModels are served to this
    // dialog.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
