/*
 * Base class for MessageDialogFragment that sets up a Hilt fragment component and injects the
 * fragment on attach. The component manager is created lazily. Both onAttach overloads wrap the
 * host context as a FragmentContextWrapper and inject at most once, guarded by the injected flag.
 * getContext and onGetLayoutInflater return contexts wrapped through FragmentComponentManager.
 */
package cz.o2.active.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_MessageDialogFragment extends BaseDialogFragment implements GeneratedComponentManagerHolder {

  /**
   * Volatile so that the unlocked first check in componentManager() sees a fully constructed
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_MessageDialogFragment() {
    super();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the lock is taken only while the manager is still null, and the
    // inner check keeps racing threads from building two managers.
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

  /**
   * Holds the wrapper cast to FragmentContextWrapper. It is set once in initContextWrapper and
   * kept across detach.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextFixEnabled;

  @Override
  public final Context getContext() {
    // Null is returned only when there is no host context and contextFixEnabled is false;
    // otherwise the wrapper is returned.
    if (super.getContext() == null && !contextFixEnabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Uses Hilt's fragment factory, with the superclass default factory as the fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((MessageDialogFragment_GeneratedInjector) generatedComponent()).injectMessageDialogFragment((MessageDialogFragment) this);
    }
  }

  // Inflates views through a context wrapper bound to this fragment.
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @MainThread
  @CallSuper
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on the first attach. Throws IllegalStateException if the fragment is attached again
    // to an activity other than the one the kept wrapper refers to.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((MessageDialogFragment_GeneratedInjector) generatedComponent()).injectMessageDialogFragment((MessageDialogFragment) this);
    }
  }

  public final void initContextWrapper() {
    // Created once and never reset, so the cast and the flag read happen only on the first attach.
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
}
