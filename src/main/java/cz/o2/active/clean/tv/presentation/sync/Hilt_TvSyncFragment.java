/*
 * Connects TvSyncFragment to a Hilt fragment component and performs its member injection. The
 * component manager is created lazily the first time it is asked for. Both onAttach overloads
 * build a context wrapper around the host context and inject at most once per instance. getContext
 * and onGetLayoutInflater then hand out contexts wrapped by FragmentComponentManager. The fields
 * componentManager, contextWrapper, contextFixEnabled and injected carry this state between the
 * lifecycle callbacks.
 */
package cz.o2.active.clean.tv.presentation.sync;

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

public abstract class Hilt_TvSyncFragment extends Fragment implements GeneratedComponentManagerHolder {

  /**
   * Volatile so that a thread passing the unlocked null check in componentManager() sees a fully
   * built manager that another thread published.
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
    // Double-checked locking: the first check avoids taking the lock once the manager exists, and
    // the second check stops two racing threads from each creating a manager.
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
    // Null is returned only while there is no host context and contextFixEnabled is false.
    // Otherwise the wrapper kept from an earlier attach is returned, even after detach.
    if (super.getContext() == null && !contextFixEnabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory to Hilt's fragment factory, which falls back to it for view
    // models that Hilt does not provide.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // The injected flag is shared by both onAttach overloads, so re-attaching the same instance
    // does not inject its fields a second time.
    if (!injected) {
      injected = true;
      ((TvSyncFragment_GeneratedInjector) generatedComponent()).injectTvSyncFragment((TvSyncFragment) this);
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
    // Passes on the first attach, when there is no wrapper yet. Throws IllegalStateException if a
    // later attach brings a different activity from the one the kept wrapper belongs to.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((TvSyncFragment_GeneratedInjector) generatedComponent()).injectTvSyncFragment((TvSyncFragment) this);
    }
  }

  public final void initContextWrapper() {
    // The wrapper is built once and never cleared, so it stays bound to the first host context.
    // contextFixEnabled is set at the same moment from the flag read through that context.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
}
