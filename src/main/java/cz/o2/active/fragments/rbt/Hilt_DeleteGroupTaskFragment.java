/*
 * Serves as the base of DeleteGroupTaskFragment and connects it to Hilt's fragment component, so
 * its fields are injected when it attaches. On attach it first wraps the host context in a
 * FragmentContextWrapper, then gets the component from a lazily built FragmentComponentManager and
 * injects the subclass through it. getContext, the layout inflater and the default ViewModel
 * factory all go through that wrapper or component. The wrapper, the manager and the injected flag
 * are set once per instance and reused.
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

public abstract class Hilt_DeleteGroupTaskFragment<Progress, Result> extends AsyncTaskFragment<Progress, Result> implements GeneratedComponentManagerHolder {
  /**
   * Built on first use under componentManagerLock; volatile so the unlocked null check never sees
   * a half-built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextFixApplied;

  /**
   * Ensures injection happens once, even though both onAttach overrides can run for one attach and
   * the fragment can attach again.
   */
  public boolean injected = false;

  public Hilt_DeleteGroupTaskFragment() {
  }

  /**
   * Builds the wrapper only once; contextFixApplied is read at that moment and then stays fixed.
   */
  public final void initContextWrapper() {
    if (contextWrapper == null) {
      Context onContextGotten = super.getContext();
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(onContextGotten, this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized(componentManagerLock) {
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
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Context getContext() {
    // contextFixApplied starts false and is only set inside initContextWrapper, so a true value
    // means a wrapper already exists. With no host context, this returns null unless that flag is
    // true, in which case it returns the earlier wrapper.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  @CallSuper
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((DeleteGroupTaskFragment_GeneratedInjector) generatedComponent()).injectDeleteGroupTaskFragment((DeleteGroupTaskFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Rebinds the inflater to a fresh wrapper so views inflated here can reach this fragment's
    // component.
    return layoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  @MainThread
  @CallSuper
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
    // The first attach passes because the wrapper is still null; a later attach fails the state
    // check if the stored wrapper belongs to a different activity.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((DeleteGroupTaskFragment_GeneratedInjector) generatedComponent()).injectDeleteGroupTaskFragment((DeleteGroupTaskFragment) this);
    }
  }
}
