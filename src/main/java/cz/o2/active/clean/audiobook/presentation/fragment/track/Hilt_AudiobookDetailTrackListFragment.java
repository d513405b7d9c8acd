/*
 * Sets up Hilt support for AudiobookDetailTrackListFragment as a plain Fragment. A
 * FragmentComponentManager is created lazily under a lock. On attach, a fragment-bound context
 * wrapper is built, and on first attach the component and this are cast to the track-list types.
 * getContext, the layout inflater and the ViewModel factory all route through the same manager and
 * wrapper, so each depends on the wrapper being built by attach or on demand.
 */
package cz.o2.active.clean.audiobook.presentation.fragment.track;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_AudiobookDetailTrackListFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Set once by ensureContextWrapper and then read by getContext and the activity check in
   * onAttach.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Written in the same step as the wrapper. getContext consults it when the base fragment has
   * lost its context.
   */
  public boolean contextFixApplied;

  /**
   * Marked volatile because the fast path in componentManager reads it without holding
   * componentLock.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: after the first build, calls return at once, and the locked recheck
    // stops a racing thread from replacing the manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager =  new FragmentComponentManager(this);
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
  @CallSuper
  @MainThread
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // Passes when no wrapper exists yet or when the wrapper resolves to the same Activity.
    // Attaching one instance to a second Activity throws IllegalStateException.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // Only the first attach callback enters this branch, because the flag flips before the casts
    // and is never cleared.
    if (!injected) {
      injected = true;
      // The entry point declares no injection method; only the casts are performed.
      AudiobookDetailTrackListFragment_GeneratedInjector injector = (AudiobookDetailTrackListFragment_GeneratedInjector) generatedComponent();
      // This throws ClassCastException if the object is not an AudiobookDetailTrackListFragment at
      // runtime.
      AudiobookDetailTrackListFragment fragment = (AudiobookDetailTrackListFragment) this;
    }
  }

  @Override
  @CallSuper
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      // The entry point declares no injection method; only the casts are performed.
      AudiobookDetailTrackListFragment_GeneratedInjector injector = (AudiobookDetailTrackListFragment_GeneratedInjector) generatedComponent();
      AudiobookDetailTrackListFragment fragment = (AudiobookDetailTrackListFragment) this;
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater over a new fragment wrapper on each call, so inflated views resolve
    // through this fragment.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      Context c = super.getContext();
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(c, this);
      // When true, getContext still hands out the wrapper after the base context has gone.
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Keeps plain Fragment behaviour: null before attach or after detach, unless the flag says to
    // keep the wrapper.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory takes over default ViewModel creation and is built around the
    // platform default.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
