/*
 * Hilt base for DeactivateRbtServiceTaskFragment, an AsyncTaskFragment with the same type
 * parameters. It lazily creates the fragment component under componentLock and exposes a context
 * wrapper tied to it. It injects the subclass once, on the first onAttach call of either overload.
 * The wrapper and contextFixed are set together by initContextWrapper, which getContext and both
 * onAttach overloads call before use.
 */
package cz.o2.active.fragments.rbt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import cz.o2.domobilu.tools.AsyncTaskFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_DeactivateRbtServiceTaskFragment<Progress, Result> extends AsyncTaskFragment<Progress, Result> implements GeneratedComponentManagerHolder {
  /**
   * Kept after its first creation; getContext hands it out instead of the base context.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Mirrors the FragmentGetContextFix flag read when the wrapper was made, and decides whether
   * getContext may return the wrapper while detached.
   */
  public boolean contextFixed;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Guards against injecting twice when both onAttach overloads are called.
   */
  public boolean injected = false;

  public Hilt_DeactivateRbtServiceTaskFragment() {
  }

  /**
   * Lazily creates the component manager and returns the fragment's component.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    // Lock-free after the first call because the field is volatile; the inner check prevents a
    // duplicate manager on concurrent first calls.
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

  public final void initContextWrapper() {
    // Runs only while no wrapper exists, so the first base context seen is the one wrapped.
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Gives null for a detached fragment unless contextFixed is true.
    if (super.getContext() == null && !contextFixed) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the default one, so Hilt view models can be obtained from this
    // fragment.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @MainThread
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // Throws if a wrapper created for one activity meets a different activity on attach.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    // The casts require this to be a DeactivateRbtServiceTaskFragment whose component implements
    // the matching injector; otherwise a ClassCastException is thrown.
    if (!injected) {
      injected = true;
      ((DeactivateRbtServiceTaskFragment_GeneratedInjector) generatedComponent()).injectDeactivateRbtServiceTaskFragment((DeactivateRbtServiceTaskFragment) this);
    }
  }

  @CallSuper
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((DeactivateRbtServiceTaskFragment_GeneratedInjector) generatedComponent()).injectDeactivateRbtServiceTaskFragment((DeactivateRbtServiceTaskFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a fragment-scoped wrapper context through the cloned inflater.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
