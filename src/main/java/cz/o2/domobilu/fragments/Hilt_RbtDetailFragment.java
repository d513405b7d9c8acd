/*
 * Gives RbtDetailFragment its Hilt wiring while keeping DetailFragment's item type parameter.
 * Attaching wraps the context and, on the first attach only, casts the component from the
 * FragmentComponentManager to RbtDetailFragment's injector and injects this fragment, filling
 * DetailFragment's and BaseFragment's fields before onCreate runs. The same wrapper is then
 * returned from getContext and used as the context of every inflater the fragment creates, and
 * ViewModels default to Hilt's factory.
 */
package cz.o2.domobilu.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import cz.o2.active.entities.Item;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_RbtDetailFragment<T extends Item> extends DetailFragment<T> implements GeneratedComponentManagerHolder {
  private ViewComponentManager.FragmentContextWrapper contextWrapper;

  private boolean fragmentContextFixed;

  /**
   * Tracks whether we've already injected the fragment, since {@link #onAttach}
   * can be called multiple times on the same Fragment.
   */
  private boolean injected = false;

  /**
   * volatile so a manager built under the lock by one thread is seen fully constructed by others
   * reading it without the lock.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();


  protected Hilt_RbtDetailFragment() {
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // Read before ensureContextWrapper, so the check compares against the activity of the earlier
    // attach, if any.
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;

    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContextWrapper();
    if (!injected) {
      // The unchecked cast of this to RbtDetailFragment requires that this class is only used as
      // that fragment's superclass.
      injected = true;
      ((RbtDetailFragment_GeneratedInjector) generatedComponent())
          .injectRbtDetailFragment((RbtDetailFragment) this);
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // Either onAttach overload may run first; both share the injected flag, so only one of them
    // injects.
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((RbtDetailFragment_GeneratedInjector) generatedComponent())
          .injectRbtDetailFragment((RbtDetailFragment) this);
    }
  }

  @Override
  public Context getContext() {
    // With the flag false, a detached fragment reports no context; otherwise the wrapper is
    // created on demand and returned.
    if (super.getContext() == null && !fragmentContextFixed) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Builds the wrapper from the fragment's own current context the first time it is needed and
   * records the FragmentGetContextFix setting then; later calls change nothing.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentContextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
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
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
