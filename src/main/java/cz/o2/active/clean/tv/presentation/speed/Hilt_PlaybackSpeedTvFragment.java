/*
 * Adds dependency injection to PlaybackSpeedTvFragment, its subclass, over androidx Fragment.
 * initContextWrapper creates one context wrapper the first time it is needed. On the first attach
 * only, the fragment component, built lazily under componentLock, is cast to
 * PlaybackSpeedTvFragment_GeneratedInjector to inject the subclass. getContext and
 * onGetLayoutInflater expose contexts bound to this fragment. The default view-model factory is
 * built from the superclass factory.
 */
package cz.o2.active.clean.tv.presentation.speed;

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
 * A generated base class to be extended by the {@link PlaybackSpeedTvFragment}.
 */
public abstract class Hilt_PlaybackSpeedTvFragment extends Fragment implements
    GeneratedComponentManagerHolder {
  /**
   * Never cleared in this class, so after the first attach every getContext call returns this same
   * wrapper.
   */
  public ContextWrapper contextWrapper;

  public boolean contextFixApplied;

  /**
   * volatile pairs with the lock in componentManager so the unlocked read sees a complete manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  // Creates the context wrapper on first use.
  public final void initContextWrapper() {
    if (contextWrapper == null) {
      // Calls super.getContext() directly; the overridden getContext would re-enter this method.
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
        if (componentManager == null) {
          // Only one thread gets here per instance, because the null test repeats while holding
          // componentLock.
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
    // super.onAttach(context) on androidx Fragment forwards to onAttach(Activity) when an activity
    // hosts it, which normally sets injected first.
    if (!injected) {
      injected = true;
      PlaybackSpeedTvFragment_GeneratedInjector injector =
          ((PlaybackSpeedTvFragment_GeneratedInjector) generatedComponent());
      PlaybackSpeedTvFragment fragment = (PlaybackSpeedTvFragment) this;
      injector.inject(fragment);
    }
  }

  /**
   * A field initializer, so it is false from construction despite being declared below
   * onAttach(Context).
   */
  public boolean injected = false;

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the clone get a context wrapper linked to this fragment.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @MainThread
  @CallSuper
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Throws if a wrapper from an earlier attach resolves to a different activity, e.g. made under
    // A and now attaching to B.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      PlaybackSpeedTvFragment_GeneratedInjector injector =
          ((PlaybackSpeedTvFragment_GeneratedInjector) generatedComponent());
      PlaybackSpeedTvFragment fragment = (PlaybackSpeedTvFragment) this;
      injector.inject(fragment);
    }
  }
}
