/*
 * Provides Hilt support for AudiobookPlayerTrackListFragment. The fragment's component comes from
 * a FragmentComponentManager built once under componentLock. Attach builds a context wrapper bound
 * to this fragment, checks that it stays with one Activity, and on first attach casts the
 * component and this to the track-list types. getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory then reuse the same wrapper and manager.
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

public abstract class Hilt_AudiobookPlayerTrackListFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Created lazily and kept for the rest of this instance's life. Its Activity is compared against
   * later attaches.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Filled from FragmentGetContextFix when the wrapper is made. If true, getContext keeps
   * returning the wrapper once the base context is null.
   */
  public boolean contextFixApplied;

  /**
   * Marked volatile so the lock-free read in componentManager sees either null or a finished
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final FragmentComponentManager componentManager() {
    // Checking before and inside the lock means the lock is taken only until the manager exists
    // and that only one manager is ever built.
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
    // An earlier wrapper must resolve to this same Activity, or IllegalStateException is thrown. A
    // null wrapper on first attach always passes.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // The two onAttach overloads both run during an attach, and this flag limits the casts to the
    // first. It stays true after detach.
    if (!injected) {
      injected = true;
      // The entry point declares no injection method; only the casts are performed.
      AudiobookPlayerTrackListFragment_GeneratedInjector injector = (AudiobookPlayerTrackListFragment_GeneratedInjector) generatedComponent();
      // This throws ClassCastException if the object is not an AudiobookPlayerTrackListFragment at
      // runtime.
      AudiobookPlayerTrackListFragment fragment = (AudiobookPlayerTrackListFragment) this;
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
      AudiobookPlayerTrackListFragment_GeneratedInjector injector = (AudiobookPlayerTrackListFragment_GeneratedInjector) generatedComponent();
      AudiobookPlayerTrackListFragment fragment = (AudiobookPlayerTrackListFragment) this;
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Every inflation clones the inflater over a fresh fragment wrapper, giving views a context
    // linked to this fragment.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      Context c = super.getContext();
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(c, this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !contextFixApplied) {
      // Matches plain Fragment behaviour by returning null without a base context, unless
      // contextFixApplied keeps the wrapper available.
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Routes default ViewModel creation through Hilt's fragment factory, which is built around the
    // superclass default.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
