/*
 * Serves as the base of SetRbtTaskFragment, a task fragment with generic progress and result
 * types, and connects it to Hilt's fragment component so it is injected on attach. onAttach first
 * wraps the host context in a FragmentContextWrapper, then takes the component from a lazily built
 * FragmentComponentManager and injects the subclass. getContext, the layout inflater and the
 * default ViewModel factory all use that wrapper or component. These three pieces of instance
 * state are set once and reused.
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

public abstract class Hilt_SetRbtTaskFragment<Progress, Result> extends AsyncTaskFragment<Progress, Result> implements GeneratedComponentManagerHolder {
  /**
   * Built lazily under componentManagerLock; volatile so the first, unlocked null check is
   * reliable across threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextFixApplied;

  /**
   * Limits injection to one run, even if both onAttach overrides fire for one attach or the
   * fragment attaches again.
   */
  public boolean injected = false;

  public Hilt_SetRbtTaskFragment() {
  }

  /**
   * Makes the wrapper only once; contextFixApplied is captured at that point and does not change
   * afterwards.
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
    // contextFixApplied starts false and is only set by initContextWrapper, so true means a
    // wrapper already exists. With no host context, this returns null unless the flag is true, in
    // which case it returns the existing wrapper.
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
      ((SetRbtTaskFragment_GeneratedInjector) generatedComponent()).injectSetRbtTaskFragment((SetRbtTaskFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Binds a cloned inflater to a new wrapper so inflated views can reach this fragment's
    // component.
    return layoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  @MainThread
  @CallSuper
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
    // The wrapper is null on the first attach, so the check passes; on a later attach it fails if
    // the stored wrapper belongs to another activity.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((SetRbtTaskFragment_GeneratedInjector) generatedComponent()).injectSetRbtTaskFragment((SetRbtTaskFragment) this);
    }
  }
}
