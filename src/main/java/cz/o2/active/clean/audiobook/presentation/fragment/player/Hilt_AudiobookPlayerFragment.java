/*
 * Adds Hilt injection and context handling to AudiobookPlayerFragment. The first onAttach builds a
 * fragment-bound context wrapper, obtains the component from a lazily created
 * FragmentComponentManager, casts it to the player injector and calls injectPlayerFragment. The
 * injected flag and contextWrapper are state shared across attach, getContext and inflation, and
 * injection must finish inside attach before the fragment uses its dependencies.
 */
package cz.o2.active.clean.audiobook.presentation.fragment.player;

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

public abstract class Hilt_AudiobookPlayerFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Stays null until the first attach or getContext call. After that the same wrapper is returned
   * for the rest of this instance's life.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextFixApplied;

  /**
   * Marked volatile for the double-checked locking in componentManager, so that a second thread
   * never sees a half-built object.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final FragmentComponentManager componentManager() {
    // The first check skips locking on later calls, and the check inside the lock prevents
    // duplicate managers when two threads arrive together.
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
    // A wrapper left over from an earlier attach must point at the same Activity. Otherwise
    // IllegalStateException is raised, and the fragment is not reused across Activities.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // Attach invokes both overloads, so injection happens only in whichever one runs first. The
    // flag is never reset, so a detach and reattach does not inject again.
    if (!injected) {
      injected = true;
      AudiobookPlayerFragment_GeneratedInjector injector = (AudiobookPlayerFragment_GeneratedInjector) generatedComponent();
      AudiobookPlayerFragment fragment = (AudiobookPlayerFragment)this;
      injector.injectPlayerFragment(fragment);
    }
  }

  @Override
  @CallSuper
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      AudiobookPlayerFragment_GeneratedInjector injector = (AudiobookPlayerFragment_GeneratedInjector) generatedComponent();
      AudiobookPlayerFragment fragment = (AudiobookPlayerFragment)this;
      injector.injectPlayerFragment(fragment);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a wrapper that refers back to this fragment rather than only to the host.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      Context c = super.getContext();
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(c, this);
      // This is checked against the base context at the moment the wrapper is created, and it
      // decides how getContext behaves after detach.
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Returns null only when both the base context is missing and the flag is false. Otherwise it
    // builds the wrapper if needed and returns it.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass default factory with Hilt's fragment factory so that ViewModel requests
    // are routed through Hilt.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
