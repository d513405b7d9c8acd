/*
 * Adds dependency injection to TvAudiobookSampleFragment, its subclass, on top of
 * FocusEnableFragment. On attach, initContextWrapper wraps the base context once. On the first
 * attach only, the component from componentManager is cast to
 * TvAudiobookSampleFragment_GeneratedInjector to inject the subclass. getContext and
 * onGetLayoutInflater return contexts bound to this fragment, and the default view-model factory
 * builds on the superclass one. The component manager is created lazily under componentLock.
 */
package cz.o2.active.clean.tv.presentation.sample;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import cz.o2.active.clean.tv.presentation.FocusEnableFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * A generated base class to be extended by the {@link TvAudiobookSampleFragment}.
 */
public abstract class Hilt_TvAudiobookSampleFragment extends FocusEnableFragment implements
    GeneratedComponentManagerHolder {
  /**
   * Made once by initContextWrapper and never reset here, so a later attach reuses it and
   * onAttach(Activity) checks it against the new activity.
   */
  public ContextWrapper contextWrapper;

  /**
   * Copied from FragmentGetContextFix.isFragmentGetContextFixDisabled when the wrapper is made;
   * getContext consults it before handing out the wrapper.
   */
  public boolean contextFixApplied;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before inject runs, so injection happens at most once per instance, even if both onAttach
   * overloads fire or the fragment attaches again.
   */
  public boolean injected = false;

  // Creates the context wrapper on first use.
  public final void initContextWrapper() {
    if (contextWrapper == null) {
      // Reads super.getContext() because this class's own getContext calls initContextWrapper and
      // would recurse.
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
        // Rechecked under the lock so that two threads that both saw null create only one manager.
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
    if (!injected) {
      injected = true;
      TvAudiobookSampleFragment_GeneratedInjector injector =
          ((TvAudiobookSampleFragment_GeneratedInjector) generatedComponent());
      TvAudiobookSampleFragment fragment = (TvAudiobookSampleFragment) this;
      injector.inject(fragment);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater itself, so views inflated through the clone resolve a context bound to
    // this fragment.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @MainThread
  @CallSuper
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Example: first attached to activity A, the wrapper resolves to A; attaching to B later makes
    // findActivity return A, not B, so checkState throws.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      TvAudiobookSampleFragment_GeneratedInjector injector =
          ((TvAudiobookSampleFragment_GeneratedInjector) generatedComponent());
      TvAudiobookSampleFragment fragment = (TvAudiobookSampleFragment) this;
      injector.inject(fragment);
    }
  }
}
