/*
 * Serves as the base of RemoveProfileTaskFragment and connects it to Hilt's fragment component, so
 * its mApi field is injected on attach. onAttach wraps the host context in a
 * FragmentContextWrapper before asking the lazily made FragmentComponentManager for the component
 * and injecting through it. getContext, the layout inflater and the default ViewModel factory all
 * go through that wrapper or component. The subclass relies on this, since it reads getContext in
 * onCreate and uses mApi in loadResult.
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

public abstract class Hilt_RemoveProfileTaskFragment<Progress, Result> extends AsyncTaskFragment<Progress, Result> implements GeneratedComponentManagerHolder {
  /**
   * Lazily created under componentManagerLock; volatile so the unlocked first check cannot see a
   * partly built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextFixApplied;

  /**
   * Limits injection to one run, even if both onAttach overrides are called for one attach or the
   * fragment attaches again.
   */
  public boolean injected = false;

  public Hilt_RemoveProfileTaskFragment() {
  }

  /**
   * Creates the wrapper once; contextFixApplied is captured at the same time and does not change
   * later.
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
    // contextFixApplied stays false until initContextWrapper runs, so true means a wrapper already
    // exists. When there is no host context, this returns null unless the flag is true, in which
    // case it returns that wrapper.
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
      ((RemoveProfileTaskFragment_GeneratedInjector) generatedComponent()).injectRemoveProfileTaskFragment((RemoveProfileTaskFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Binds a clone of the inflater to a new wrapper so inflated views can find the fragment's
    // component.
    return layoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  @MainThread
  @CallSuper
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
    // Passes on the first attach, when no wrapper exists yet; on a later attach it fails if the
    // existing wrapper's activity is not the new activity.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((RemoveProfileTaskFragment_GeneratedInjector) generatedComponent()).injectRemoveProfileTaskFragment((RemoveProfileTaskFragment) this);
    }
  }
}
