/*
 * Hilt base for ActivationDialogFragment, layered on BaseDialogFragment: it creates the fragment's
 * dependency component lazily, injects the dialog fragment once when attached, and wraps the
 * context and layout inflater so inflated views and view models can reach that component. Both
 * onAttach overloads build the wrapper and then inject, with a flag keeping the injection to one.
 * The cast in the injection step means ActivationDialogFragment must be the only subclass.
 */
package cz.o2.active.fragments.club;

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

public abstract class Hilt_ActivationDialogFragment extends BaseDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * The ViewComponentManager.FragmentContextWrapper instance backing the Context returned by {@link
   * #getContext}.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Taken from FragmentGetContextFix at wrapper creation; when true, getContext still returns the
   * wrapper once the host context is null.
   */
  public boolean contextFixApplied;

  /**
   * Volatile so that a manager created under the lock in componentManager is fully visible to
   * other threads.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Lock used only for the one-time creation of componentManager.
   */
  public final Object componentLock = new Object();

  /**
   * Set before injecting so the second onAttach overload skips it.
   */
  public boolean injected = false;

  public Hilt_ActivationDialogFragment() {}

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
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

  /**
   * Returns null before the first attach; after that the same wrapper every time, unless the host
   * context is gone and the fix flag is false.
   */
  @Override
  public final Context getContext() {
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((ActivationDialogFragment_GeneratedInjector) generatedComponent()).injectActivationDialogFragment((ActivationDialogFragment) this);
    }
  }

  /**
   * Clones the host inflater into a wrapper context so views inflated by the dialog can resolve
   * the fragment's component.
   */
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
        (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @Override
  @MainThread
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
    // Throws IllegalStateException when a wrapper already exists for another activity, since the
    // wrapper is built once and never replaced.
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((ActivationDialogFragment_GeneratedInjector) generatedComponent()).injectActivationDialogFragment((ActivationDialogFragment) this);
    }
  }
}
