/*
 * Adds Hilt injection to a WaitingTaskFragment subclass. On attach, the host context is wrapped in
 * a FragmentContextWrapper, a FragmentComponentManager is built on demand, and
 * SendToReaderTaskFragment is injected once via its injector interface. Both getContext and the
 * layout inflater supply the wrapper, and ViewModels come from Hilt's factory, so injected fields
 * are only set after onAttach.
 */
package cz.o2.active.fragments.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import cz.o2.active.fragments.tasks.WaitingTaskFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * The subclass must be SendToReaderTaskFragment, as the casts in onAttach require.
 */
public abstract class Hilt_SendToReaderTaskFragment extends WaitingTaskFragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that a manager assigned under the lock is fully visible to lock-free readers.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  public boolean contextWrapperFixed;
  /**
   * Keeps injection to a single run per instance.
   */
  public boolean injected = false;

  public Hilt_SendToReaderTaskFragment() {
  }

  @Override
  public final Context getContext() {
    // Before attach this is null. contextWrapperFixed becomes true only after the wrapper is
    // created, and then the wrapper is returned even without a base context.
    if (super.getContext() == null && !contextWrapperFixed) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  public final void ensureContextWrapper() {
    // The wrapper comes from the first base context and is not rebuilt later.
    if (contextWrapper == null) {
      contextWrapper =
          (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextWrapperFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned so that views it creates use the fragment's wrapper as their context.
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
      ((SendToReaderTaskFragment_GeneratedInjector) generatedComponent()).injectSendToReaderTaskFragment((SendToReaderTaskFragment) this);
    }
  }

  @Override
  @CallSuper
  @MainThread
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrappedContext = contextWrapper;
    // Throws IllegalStateException when the existing wrapper points to an activity other than the
    // one attaching.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
      + " should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((SendToReaderTaskFragment_GeneratedInjector) generatedComponent()).injectSendToReaderTaskFragment((SendToReaderTaskFragment) this);
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The check under the lock guarantees a single manager, even when several threads saw
        // null.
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
    // Delegates to Hilt's fragment factory, which wraps the superclass default, so that ViewModels
    // here can be injected.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
