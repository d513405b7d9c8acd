/*
 * Adds dependency injection to AudiobookTvSleepTimerFragment, its subclass, directly on top of
 * androidx Fragment. Attaching wraps the host context once through initContextWrapper. The first
 * attach then pulls the lazily built fragment component and injects the subclass through
 * AudiobookTvSleepTimerFragment_GeneratedInjector. getContext and onGetLayoutInflater hand out
 * contexts tied to this fragment. getDefaultViewModelProviderFactory passes the superclass factory
 * to DefaultViewModelFactories.
 */
package cz.o2.active.clean.tv.presentation.sleeptimer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * A generated base class to be extended by the {@link AudiobookTvSleepTimerFragment}.
 */
public abstract class Hilt_AudiobookTvSleepTimerFragment extends Fragment implements
    GeneratedComponentManagerHolder {
  /**
   * Once set it stays for the instance's life here; onAttach(Activity) uses it to detect a
   * reattach to another activity.
   */
  public ContextWrapper contextWrapper;

  public boolean contextFixApplied;

  /**
   * volatile so the unlocked first check in componentManager sees a fully constructed manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  // Creates the context wrapper on first use.
  public final void initContextWrapper() {
    if (contextWrapper == null) {
      // Uses super.getContext() since this class's getContext calls back into initContextWrapper.
      Context base = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(base, this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /** Lazily creates the component manager and returns its generated component. */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The second check inside componentLock keeps concurrent first callers from building two
        // managers.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  // Returns null while no base context is attached, unless contextFixApplied is set.
  @Override
  public final Context getContext() {
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // androidx Fragment.onAttach(Context) calls onAttach(Activity) when the host has an activity,
    // so injection has usually run already and this branch is skipped.
    if (!injected) {
      injected = true;
      AudiobookTvSleepTimerFragment_GeneratedInjector injector =
          ((AudiobookTvSleepTimerFragment_GeneratedInjector) generatedComponent());
      AudiobookTvSleepTimerFragment fragment = (AudiobookTvSleepTimerFragment) this;
      injector.inject(fragment);
    }
  }

  /**
   * Initialized at construction like the other fields, so it is false before the first onAttach
   * even though it is declared after it.
   */
  public boolean injected = false;

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone's context wraps the inflater, so inflated views see this fragment's context
    // wrapper.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @MainThread
  @CallSuper
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // For example, a wrapper made while attached to activity A resolves to A; attaching to B then
    // fails this check with an IllegalStateException.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      AudiobookTvSleepTimerFragment_GeneratedInjector injector =
          ((AudiobookTvSleepTimerFragment_GeneratedInjector) generatedComponent());
      AudiobookTvSleepTimerFragment fragment = (AudiobookTvSleepTimerFragment) this;
      injector.inject(fragment);
    }
  }
}
