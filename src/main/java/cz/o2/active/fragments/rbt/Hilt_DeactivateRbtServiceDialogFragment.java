/*
 * Hilt base for DeactivateRbtServiceDialogFragment, built on BaseDialogFragment. It creates the
 * fragment component lazily under a lock and replaces the context with a wrapper tied to that
 * component. It injects the subclass once, from whichever onAttach overload runs first.
 * initContextWrapper, at the end of the class, sets the wrapper and contextFixed together;
 * getContext, both onAttach overloads and the layout inflater depend on it.
 */
package cz.o2.active.fragments.rbt;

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

public abstract class Hilt_DeactivateRbtServiceDialogFragment extends BaseDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Single context wrapper for this fragment, made on first need and returned by getContext
   * afterwards.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Captured from FragmentGetContextFix; if true, getContext keeps returning the wrapper when
   * detached.
   */
  public boolean contextFixed;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Ensures the subclass is injected only once across both onAttach overloads.
   */
  public boolean injected = false;

  public Hilt_DeactivateRbtServiceDialogFragment() {
  }

  /**
   * Lazily creates the component manager and returns the fragment's component.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked creation: the lock is taken only while the volatile field is null, and the
    // inner check prevents a second manager.
    if (componentManager == null) {
      synchronized (componentLock) {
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
    // Returns null while the base context is null and contextFixed is false; otherwise it returns
    // the wrapper.
    if (super.getContext() == null && !contextFixed) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Delegates view model creation to Hilt's factory, which falls back to the default one passed
    // in.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @MainThread
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // Fails when an earlier wrapper points at another activity, meaning the fragment was kept and
    // then attached elsewhere.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    // The casts require the concrete class to be DeactivateRbtServiceDialogFragment; otherwise a
    // ClassCastException is thrown.
    if (!injected) {
      injected = true;
      ((DeactivateRbtServiceDialogFragment_GeneratedInjector) generatedComponent()).injectDeactivateRbtServiceDialogFragment((DeactivateRbtServiceDialogFragment) this);
    }
  }

  @CallSuper
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((DeactivateRbtServiceDialogFragment_GeneratedInjector) generatedComponent()).injectDeactivateRbtServiceDialogFragment((DeactivateRbtServiceDialogFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Returns a clone of the inflater whose context is a wrapper for this fragment, so inflated
    // views share its component.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initContextWrapper() {
    // Builds the wrapper from the current base context only once; later calls leave the first
    // wrapper and flag untouched.
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
}
