/*
 * Gives a BaseDialogFragment subclass Hilt injection. On attach, the host context is wrapped in a
 * FragmentContextWrapper, a FragmentComponentManager is created lazily, and
 * BuyAsGiftDialogFragment is injected once through its injector interface. The same wrapper backs
 * getContext and the layout inflater, and ViewModels are created through Hilt's factory, so
 * injected fields are usable only after onAttach.
 */
package cz.o2.active.fragments.dialogs;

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

/**
 * Only BuyAsGiftDialogFragment can extend this class, since both onAttach overloads cast this to
 * it.
 */
public abstract class Hilt_BuyAsGiftDialogFragment extends BaseDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the lock-free first read in componentManager sees a fully constructed
   * manager.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  public boolean contextWrapperFixed;
  /**
   * Shared by both onAttach overloads so that injection happens at most once.
   */
  public boolean injected = false;

  public Hilt_BuyAsGiftDialogFragment() {
  }

  @Override
  public final Context getContext() {
    // Returns null while detached unless contextWrapperFixed is true. That flag is set only after
    // the wrapper has been built, so the wrapper is returned after detach.
    if (super.getContext() == null && !contextWrapperFixed) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  public final void ensureContextWrapper() {
    // The wrapper is created at most once per instance, from the first base context seen.
    if (contextWrapper == null) {
      contextWrapper =
          (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextWrapperFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapper tied to this fragment instead of the inflater's
    // original context.
    return inflater.cloneInContext(
        (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @CallSuper
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((BuyAsGiftDialogFragment_GeneratedInjector) generatedComponent()).injectBuyAsGiftDialogFragment((BuyAsGiftDialogFragment) this);
    }
  }

  @Override
  @CallSuper
  @MainThread
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrappedContext = contextWrapper;
    // Fails with IllegalStateException if the wrapper was built for a different activity than the
    // one now attaching.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
      + " should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((BuyAsGiftDialogFragment_GeneratedInjector) generatedComponent()).injectBuyAsGiftDialogFragment((BuyAsGiftDialogFragment) this);
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Rechecked under the lock so that two threads racing past the outer check build only one
        // manager.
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
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Routes the default ViewModel factory through Hilt, keeping the superclass factory as the
    // fallback it wraps.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
