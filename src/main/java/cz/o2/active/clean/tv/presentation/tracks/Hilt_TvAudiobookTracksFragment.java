/*
 * Connects TvAudiobookTracksFragment to a Hilt fragment component. The component manager is
 * created lazily. Both onAttach overloads wrap the host context, and getContext and
 * onGetLayoutInflater return wrapped contexts. The injected flag makes the injection step run at
 * most once per instance; here that step only casts the component, because the injector interface
 * declares no members.
 */
package cz.o2.active.clean.tv.presentation.tracks;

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

public abstract class Hilt_TvAudiobookTracksFragment extends Fragment implements GeneratedComponentManagerHolder {

  /**
   * Volatile so that the unlocked null check in componentManager() never sees a partly constructed
   * manager published by another thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking on componentManagerLock: only the first caller to get the lock
    // creates the manager, and later callers skip the lock entirely.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  public ContextWrapper contextWrapper;

  public boolean contextFixEnabled;

  @Override
  public final Context getContext() {
    // Null is returned only while the fragment has no host context and contextFixEnabled is false.
    // Otherwise the kept wrapper is built or reused and returned.
    if (super.getContext() == null && !contextFixEnabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Uses Hilt's fragment factory, with the superclass default factory passed in as the fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // Shared with the Activity overload, so when both onAttach callbacks fire for one attach, the
    // cast step still runs only once.
    if (!injected) {
      injected = true;
      // The injector declares no members, so only the casts are done.
      TvAudiobookTracksFragment_GeneratedInjector injector = (TvAudiobookTracksFragment_GeneratedInjector) generatedComponent();
      TvAudiobookTracksFragment fragment = (TvAudiobookTracksFragment) this;
    }
  }

  // Inflates views through a context wrapper bound to this fragment.
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @MainThread
  @CallSuper
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException when the fragment is attached again to a different activity
    // than the one its kept context wrapper points to.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      // The injector declares no members, so only the casts are done.
      TvAudiobookTracksFragment_GeneratedInjector injector = (TvAudiobookTracksFragment_GeneratedInjector) generatedComponent();
      TvAudiobookTracksFragment fragment = (TvAudiobookTracksFragment) this;
    }
  }

  public final void initContextWrapper() {
    // Built only on the first call and never reset, so later attaches reuse the wrapper from the
    // first host context.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
}
