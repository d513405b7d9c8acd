/*
 * Hilt base for detail fragments over Item types: it owns the fragment's component, its context
 * wrapper and its one-time injection. The component is created lazily by componentManager and
 * reached through generatedComponent, which inject casts to
 * MagazineDetailFragment_GeneratedInjector. Both onAttach overloads first make the wrapper with
 * ensureContextWrapper and then call inject. The injected flag stops a second run. getContext,
 * onGetLayoutInflater and the default ViewModel factory all route through Hilt so that views and
 * ViewModels can reach the same fragment component.
 */
package cz.o2.active.clean.magazine.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import cz.o2.active.entities.Item;
import cz.o2.domobilu.fragments.DetailFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_MagazineDetailFragment<T extends Item> extends DetailFragment<T> implements GeneratedComponentManagerHolder {
  /**
   * Created lazily by ensureContextWrapper and kept for the fragment's lifetime; getContext
   * returns it instead of the raw host context.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean disableGetContextFix;

  /**
   * Volatile so the unsynchronized first null check in componentManager sees a fully built manager
   * published by another thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper =
          (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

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
    if (componentManager == null) {
      // Double-checked locking: the lock is taken only while the manager is missing, and the
      // second check inside stops two racing threads from each creating one.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public Context getContext() {
    // While detached, null is returned unless the FragmentGetContextFix flag read in
    // ensureContextWrapper is true, in which case the stored wrapper is still returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // A wrapper from an earlier attach must belong to this same activity, since it is never
    // replaced; a different activity fails the check.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  /** Injects this fragment the first time it is attached. */
  public void inject() {
    // Setting the flag before injecting means a later onAttach, even the other overload, does not
    // inject a second time.
    if (!injected) {
      injected = true;
      ((MagazineDetailFragment_GeneratedInjector) generatedComponent()).inject((MagazineDetailFragment) this);
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);

    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps the inflater in a new Hilt context, so inflated views resolve dependencies
    // against this fragment.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory is used for ViewModels, with the superclass's default factory passed
    // in as the delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
