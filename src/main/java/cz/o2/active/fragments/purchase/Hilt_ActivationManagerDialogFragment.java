/*
 * Base class for ActivationManagerDialogFragment that connects it to Hilt. On the first attach it
 * builds a context wrapper, lazily creates the fragment's component manager, and casts the
 * component to ActivationManagerDialogFragment_GeneratedInjector to fill the subclass's fields.
 * The injected flag limits this to once per instance. getContext returns the wrapper, the layout
 * inflater is cloned onto a fresh wrapper, and ViewModel creation goes through Hilt's factory, so
 * code reached through these can use this fragment's component.
 */
package cz.o2.active.fragments.purchase;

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

public abstract class Hilt_ActivationManagerDialogFragment extends Fragment implements GeneratedComponentManagerHolder {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextFixApplied;

  /**
   * The volatile field and the lock give double-checked creation: the unlocked read skips locking
   * once a manager exists, and the second check inside the lock keeps two threads from each
   * building one.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_ActivationManagerDialogFragment() {
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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
  public final Context getContext() {
    // Before attach, or after detach while the flag is false, the plain context is null and so is
    // the result; otherwise the wrapper is returned, built here if it does not exist yet.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the plain Fragment factory, which is passed in so ViewModels without
    // Hilt bindings can still be created.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // Fragment's onAttach(Context) also calls onAttach(Activity) when the host is an activity, so
    // both overrides can run for one attach; the flag lets only the first one inject.
    if (!injected) {
      injected = true;
      ((ActivationManagerDialogFragment_GeneratedInjector) generatedComponent()).injectActivationManagerDialogFragment((ActivationManagerDialogFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle beforePluginSavedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(beforePluginSavedInstanceState);
    // Each call builds a new wrapper around the inflater's own context, so views inflated for this
    // fragment reach its component through their context.
    return original.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(original, this));
  }

  public final void ensureContextWrapper() {
    // Built once per instance and kept across later attaches; contextFixApplied is read from the
    // plain context at the same moment.
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @CallSuper
  @Override
  @MainThread
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapperActivity = contextWrapper;
    // A wrapper left from an earlier attach must belong to the same activity; attaching to a
    // different one fails this check instead of reusing a wrapper tied to the old activity.
    Preconditions.checkState(
        wrapperActivity == null || FragmentComponentManager.findActivity(wrapperActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((ActivationManagerDialogFragment_GeneratedInjector) generatedComponent()).injectActivationManagerDialogFragment((ActivationManagerDialogFragment) this);
    }
  }
}
