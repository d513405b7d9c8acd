/*
 * Serves as the base of DeleteMelodyTaskFragment and connects it to Hilt's fragment component, so
 * its fields are filled in when it attaches. On attach it wraps the host context in a
 * FragmentContextWrapper, then asks a lazily created FragmentComponentManager for the component
 * and injects the subclass with it. getContext, the layout inflater and the default ViewModel
 * factory are all routed through that wrapper or component. The wrapper, the manager and the
 * injected flag are set once per instance.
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

public abstract class Hilt_DeleteMelodyTaskFragment<Progress, Result> extends AsyncTaskFragment<Progress, Result> implements GeneratedComponentManagerHolder {
  /**
   * Created lazily with double-checked locking on componentManagerLock; volatile so another
   * thread's unlocked read sees either null or a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextFixApplied;

  /**
   * Keeps injection to one run, even if both onAttach overrides fire for a single attach or the
   * fragment attaches again.
   */
  public boolean injected = false;

  public Hilt_DeleteMelodyTaskFragment() {
  }

  /**
   * Runs its body only while no wrapper exists; contextFixApplied is captured alongside the
   * wrapper and stays fixed from then on.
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
    // contextFixApplied is false by default and only set by initContextWrapper, so true implies a
    // wrapper exists. Without a host context, null is returned unless the flag is true, in which
    // case the existing wrapper is handed back.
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
      ((DeleteMelodyTaskFragment_GeneratedInjector) generatedComponent()).injectDeleteMelodyTaskFragment((DeleteMelodyTaskFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto a new wrapper so views it inflates can reach the fragment's
    // component.
    return layoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  @MainThread
  @CallSuper
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
    // The stored wrapper is null on the first attach, so the check passes; on a later attach it
    // fails if that wrapper's activity differs from the new one.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((DeleteMelodyTaskFragment_GeneratedInjector) generatedComponent()).injectDeleteMelodyTaskFragment((DeleteMelodyTaskFragment) this);
    }
  }
}
