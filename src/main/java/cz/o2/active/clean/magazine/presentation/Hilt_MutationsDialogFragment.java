/*
 * Hilt base for the mutations dialog: it owns its fragment component, a context wrapper and a
 * one-time injection through MutationsDialogFragment_GeneratedInjector. componentManager creates
 * the component on first use under a lock, and generatedComponent exposes it. Each onAttach
 * overload calls the superclass, makes the wrapper with ensureContextWrapper, then performs the
 * injection inline behind the injected flag, so only the first attach injects. getContext returns
 * the wrapper, onGetLayoutInflater re-contexts the inflater, and the default ViewModel factory
 * goes through Hilt.
 */
package cz.o2.active.clean.magazine.presentation;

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

public abstract class Hilt_MutationsDialogFragment extends BaseDialogFragment implements GeneratedComponentManagerHolder {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean disableGetContextFix;

  /**
   * Volatile so a thread that skips the lock in componentManager still reads a completely
   * constructed manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * Returns the generated component. A new componentManager is created if it does not already
   * exist.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Checked outside the lock for speed and again inside it, so concurrent first callers end up
    // sharing a single manager.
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
  public final Context getContext() {
    // Gives null while detached unless the FragmentGetContextFix flag is true; that flag is set
    // only when the wrapper is first built.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @CallSuper
  @MainThread
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);

    // The saved wrapper is never reset, so attaching again to a different activity fails here
    // rather than keeping a stale context.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // Both onAttach overloads repeat this guarded block; the shared flag means whichever runs
    // first injects and the other skips.
    if (!injected) {
      injected = true;
      ((MutationsDialogFragment_GeneratedInjector) generatedComponent()).inject((MutationsDialogFragment) this);
    }
  }

  public final void ensureContextWrapper() {
    // Runs its body only once: the wrapper and the FragmentGetContextFix flag are taken from the
    // first host context and kept.
    if (contextWrapper == null) {
      contextWrapper =
          (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  @CallSuper
  public final void onAttach(Context context) {
    super.onAttach(context);

    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((MutationsDialogFragment_GeneratedInjector) generatedComponent()).inject((MutationsDialogFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each inflater request gets a new wrapper context, so views inflated here can resolve
    // dependencies from this dialog's component.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // ViewModels are created through Hilt's fragment factory, which receives the superclass's
    // default factory as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
