/*
 * Serves as the base of the SetDateDialogFragment dialog and connects it to Hilt's fragment
 * component, so it is injected on attach. onAttach builds a FragmentContextWrapper around the host
 * context, then gets the component from a FragmentComponentManager created on first use and
 * injects the subclass through it. getContext, the layout inflater and the default ViewModel
 * factory are all routed through that wrapper or component, so the dialog's views and view models
 * share one graph.
 */
package cz.o2.active.fragments.rbt;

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

public abstract class Hilt_SetDateDialogFragment extends BaseDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Created on demand with double-checked locking on componentManagerLock; volatile makes the
   * unlocked read reliable.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextFixApplied;

  /**
   * Ensures injection happens once, even though both onAttach overrides can run in one attach and
   * the dialog can attach again.
   */
  public boolean injected = false;

  public Hilt_SetDateDialogFragment() {
  }

  /**
   * Creates the wrapper only on the first call; contextFixApplied is set alongside it and stays
   * unchanged afterwards.
   */
  public final void initContextWrapper() {
    if (contextWrapper == null) {
      Context onContextGotten = super.getContext();
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(onContextGotten, this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized(componentManagerLock) {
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
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Context getContext() {
    // Only initContextWrapper sets contextFixApplied, which starts false, so true means a wrapper
    // exists. Without a host context, this returns null unless the flag is true, in which case the
    // earlier wrapper comes back.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  @CallSuper
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((SetDateDialogFragment_GeneratedInjector) generatedComponent()).injectSetDateDialogFragment((SetDateDialogFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto a new wrapper so the dialog's inflated views can reach its
    // component.
    return layoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  @MainThread
  @CallSuper
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
    // No wrapper exists on the first attach, so the check passes; on a later attach it fails if
    // the wrapper points at a different activity.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((SetDateDialogFragment_GeneratedInjector) generatedComponent()).injectSetDateDialogFragment((SetDateDialogFragment) this);
    }
  }
}
