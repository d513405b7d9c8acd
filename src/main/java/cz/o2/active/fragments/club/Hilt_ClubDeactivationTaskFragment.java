/*
 * Adds Hilt member injection to a WaitingTaskFragment subclass. On attach it wraps the host
 * context in a FragmentContextWrapper, builds a FragmentComponentManager on first use, and injects
 * the concrete fragment once through its injector interface. getContext and the layout inflater
 * both return that wrapper, and ViewModel creation goes through Hilt's factory, so injected
 * members are ready only after onAttach.
 */
package cz.o2.active.fragments.club;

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
 * Only ClubDeactivationTaskFragment can extend this class, because onAttach casts this to that
 * type.
 */
public abstract class Hilt_ClubDeactivationTaskFragment extends WaitingTaskFragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so the double-checked creation in componentManager publishes a fully built manager
   * to other threads.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  public boolean contextWrapperFixed;
  /**
   * Stops a second injection when the fragment is attached again.
   */
  public boolean injected = false;

  public Hilt_ClubDeactivationTaskFragment() {
  }

  @Override
  public final Context getContext() {
    // Returns null before attach. contextWrapperFixed is set only after the wrapper exists, so
    // when it is true the wrapper is returned even after the base context is gone.
    if (super.getContext() == null && !contextWrapperFixed) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  public final void ensureContextWrapper() {
    // The wrapper is built once, from the first base context, and kept for later attaches.
    if (contextWrapper == null) {
      contextWrapper =
          (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextWrapperFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater into a wrapper gives views inflated here the fragment's context rather
    // than the host's unwrapped one.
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
      ((ClubDeactivationTaskFragment_GeneratedInjector) generatedComponent()).injectClubDeactivationTaskFragment((ClubDeactivationTaskFragment) this);
    }
  }

  @Override
  @CallSuper
  @MainThread
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrappedContext = contextWrapper;
    // Throws IllegalStateException when an existing wrapper belongs to a different activity, that
    // is, when this instance is reattached elsewhere.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
      + " should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((ClubDeactivationTaskFragment_GeneratedInjector) generatedComponent()).injectClubDeactivationTaskFragment((ClubDeactivationTaskFragment) this);
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // A second null check inside the lock stops two threads that both saw null from each
        // building a manager.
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
    // Wraps the superclass factory so that Hilt can create ViewModels requested from this
    // fragment.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
