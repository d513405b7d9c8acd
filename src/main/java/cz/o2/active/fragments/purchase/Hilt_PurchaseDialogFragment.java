/*
 * Hilt base class for PurchaseDialogFragment, placed between it and BaseDialogFragment. Attaching
 * creates a context wrapper and, lazily, the fragment's component manager. The component is then
 * cast to PurchaseDialogFragment_GeneratedInjector to inject the subclass, and the injected flag
 * keeps this to one injection. getContext, inflation and the default ViewModel factory are all
 * routed through the wrapper or Hilt's factory.
 */
package cz.o2.active.fragments.purchase;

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

public abstract class Hilt_PurchaseDialogFragment extends BaseDialogFragment implements GeneratedComponentManagerHolder {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextFixApplied;

  /**
   * The first null check skips the lock once the manager is set; volatile makes that unlocked read
   * see a fully built manager, and the check inside the lock keeps the manager to one.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_PurchaseDialogFragment() {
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
    // The plain context is null before attach and after detach; in that case null is returned
    // unless the flag is true, and then the existing wrapper is returned.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets Hilt create ViewModels that have Hilt bindings, passing the default factory from the
    // superclass for all others.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // The superclass onAttach(Context) can call onAttach(Activity) first, which already injects;
    // the flag stops a second injection here.
    if (!injected) {
      injected = true;
      ((PurchaseDialogFragment_GeneratedInjector) generatedComponent()).injectPurchaseDialogFragment((PurchaseDialogFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle beforePluginSavedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(beforePluginSavedInstanceState);
    // A new wrapper is made on every call around the original inflater's context, and inflated
    // views get it as their context.
    return original.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(original, this));
  }

  public final void ensureContextWrapper() {
    // The wrapper is created only once; later attaches reuse it, which is why onAttach(Activity)
    // checks it against the new activity.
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
    // Fails if this instance was attached before to a different activity, because the kept wrapper
    // and component would still point at the old one.
    Preconditions.checkState(
        wrapperActivity == null || FragmentComponentManager.findActivity(wrapperActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((PurchaseDialogFragment_GeneratedInjector) generatedComponent()).injectPurchaseDialogFragment((PurchaseDialogFragment) this);
    }
  }
}
