/*
 * Serves as the base of the SetTimeDialogFragment dialog and connects it to Hilt's fragment
 * component, so it is injected when attached. onAttach builds a FragmentContextWrapper around the
 * host context, then asks a FragmentComponentManager, created on first use, for the component and
 * injects through it. getContext, the layout inflater and the default ViewModel factory are routed
 * through that wrapper or component, so everything the dialog builds sees the same graph.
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

public abstract class Hilt_SetTimeDialogFragment extends BaseDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Created on demand with double-checked locking on componentManagerLock; volatile keeps the
   * unlocked check consistent.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextFixApplied;

  /**
   * Ensures injection happens once, even when both onAttach overrides run for a single attach or
   * the dialog attaches again.
   */
  public boolean injected = false;

  public Hilt_SetTimeDialogFragment() {
  }

  /**
   * Builds the wrapper only on the first call; contextFixApplied is set with it and then stays
   * fixed.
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
    // contextFixApplied is false until initContextWrapper runs, so true implies a wrapper exists.
    // When the host context is null, this returns null unless the flag is true, in which case the
    // earlier wrapper is returned.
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
      ((SetTimeDialogFragment_GeneratedInjector) generatedComponent()).injectSetTimeDialogFragment((SetTimeDialogFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Rebinds a clone of the inflater to a new wrapper so the dialog's views can reach its
    // component.
    return layoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  @MainThread
  @CallSuper
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
    // Passes on the first attach, when the wrapper is null; on a later attach it fails if the
    // stored wrapper belongs to a different activity.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((SetTimeDialogFragment_GeneratedInjector) generatedComponent()).injectSetTimeDialogFragment((SetTimeDialogFragment) this);
    }
  }
}
