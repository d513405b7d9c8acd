/*
 * Base for RedeemVoucherDialog that adds Hilt injection to the BaseDialogFragment lifecycle. A
 * FragmentComponentManager is created lazily and supplies the component. onAttach first builds the
 * context wrapper. Then, once per instance, it casts the component to
 * RedeemVoucherDialog_GeneratedInjector to inject the subclass. getContext and onGetLayoutInflater
 * return wrappers tied to this fragment instead of the plain host context.
 */
package cz.o2.active.fragments.voucher;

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

public abstract class Hilt_RedeemVoucherDialog extends BaseDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so a manager set by one thread inside the lock is seen fully built by other threads
   * at the unlocked first check.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  // Set to true after the first injection so that injection runs only once.
  public boolean injected = false;

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Read from FragmentGetContextFix when the wrapper is built. getContext uses it to decide
   * whether to return null while the base context is null.
   */
  public boolean contextFixApplied;

  public Hilt_RedeemVoucherDialog() {
    super();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the outer check skips the lock once the manager is set, and the
    // inner check stops two racing threads from each creating one.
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
   * Returns the Hilt context wrapper, or null when the fragment has no context and the
   * context fix is not applied.
   */
  @Override
  public final Context getContext() {
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    initializeFragmentGetContextHack();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Builds the wrapper only once, from the base context of that moment. Later calls keep the first
   * wrapper.
   */
  public final void initializeFragmentGetContextHack() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @CallSuper
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeFragmentGetContextHack();
    // The flag is set before injecting, so the two onAttach overloads together inject only once,
    // and a failed injection is not retried.
    if (!injected) {
      injected = true;
      ((RedeemVoucherDialog_GeneratedInjector) generatedComponent()).injectRedeemVoucherDialog((RedeemVoucherDialog) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
    // Clones the base inflater with a wrapper made from that inflater and this fragment, so views
    // inflated here get a context tied to the fragment.
    return cloneInContext.cloneInContext(
        (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(cloneInContext, this));
  }

  @CallSuper
  @Override
  @MainThread
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException if a wrapper already exists for a different activity, as when a
    // retained fragment attaches to a new host.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeFragmentGetContextHack();
    if (!injected) {
      injected = true;
      ((RedeemVoucherDialog_GeneratedInjector) generatedComponent()).injectRedeemVoucherDialog((RedeemVoucherDialog) this);
    }
  }
}
