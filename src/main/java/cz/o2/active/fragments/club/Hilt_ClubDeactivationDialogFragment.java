/*
 * Hilt base for ClubDeactivationDialogFragment on top of BaseDialogFragment: it creates the
 * dependency component on first use, injects the dialog fragment once on attach, and supplies a
 * wrapped context and layout inflater so views and view models can reach that component. Each
 * onAttach overload first builds the context wrapper and then injects. getContext returns null
 * before attachment and, unless the context fix flag is set, after the host context is gone.
 * Injection casts this to ClubDeactivationDialogFragment, so only that class may extend it.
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

public abstract class Hilt_ClubDeactivationDialogFragment extends BaseDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * The ViewComponentManager.FragmentContextWrapper instance backing the Context returned by {@link
   * #getContext}.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Taken from FragmentGetContextFix when the wrapper is built; true keeps getContext returning
   * the wrapper after the host context disappears.
   */
  public boolean contextFixApplied;

  /**
   * Volatile so the double-checked creation in componentManager hands other threads a fully built
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Lock held only while creating componentManager for the first time.
   */
  public final Object componentLock = new Object();

  /**
   * Keeps injection to one, since both onAttach overloads reach the injection step.
   */
  public boolean injected = false;

  public Hilt_ClubDeactivationDialogFragment() {}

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
   * With no host context and the flag false it returns null; otherwise it builds the wrapper if
   * needed and returns that same instance.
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
      ((ClubDeactivationDialogFragment_GeneratedInjector) generatedComponent()).injectClubDeactivationDialogFragment((ClubDeactivationDialogFragment) this);
    }
  }

  /**
   * Clones the host inflater into a wrapper context so views inflated for the dialog can resolve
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
    // Throws IllegalStateException if the fragment is attached to another activity than the one
    // its existing wrapper came from; the wrapper is never rebuilt.
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((ClubDeactivationDialogFragment_GeneratedInjector) generatedComponent()).injectClubDeactivationDialogFragment((ClubDeactivationDialogFragment) this);
    }
  }
}
