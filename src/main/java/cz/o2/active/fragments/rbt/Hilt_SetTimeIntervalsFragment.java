/*
 * Serves as the base of the SetTimeIntervalsFragment dialog and connects it to Hilt's fragment
 * component, so it is injected on attach. onAttach wraps the host context in a
 * FragmentContextWrapper first, then obtains the component from a lazily built
 * FragmentComponentManager and injects the subclass. getContext, the layout inflater and the
 * default ViewModel factory all go through that wrapper or component. The wrapper, the manager and
 * the injected flag are set once and then reused.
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

public abstract class Hilt_SetTimeIntervalsFragment extends BaseDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Built lazily under componentManagerLock; volatile so another thread's unlocked read sees
   * either null or a finished manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextFixApplied;

  /**
   * Keeps injection to one run, even if both onAttach overrides fire during one attach or the
   * dialog attaches again.
   */
  public boolean injected = false;

  public Hilt_SetTimeIntervalsFragment() {
  }

  /**
   * Runs only while no wrapper exists; contextFixApplied is captured at that moment and stays
   * unchanged.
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
    // wrapper exists. Without a host context, this returns null unless the flag is true, in which
    // case that wrapper is returned.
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
      ((SetTimeIntervalsFragment_GeneratedInjector) generatedComponent()).injectSetTimeIntervalsFragment((SetTimeIntervalsFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Binds a cloned inflater to a new wrapper so views inflated by the dialog can find its
    // component.
    return layoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  @MainThread
  @CallSuper
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
    // The check passes on the first attach because no wrapper exists yet; on a later attach it
    // fails if the wrapper's activity differs from the new one.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((SetTimeIntervalsFragment_GeneratedInjector) generatedComponent()).injectSetTimeIntervalsFragment((SetTimeIntervalsFragment) this);
    }
  }
}
