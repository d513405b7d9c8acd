/*
 * Hooks the book detail fragment into Hilt. A lazily created FragmentComponentManager supplies the
 * component, and the first onAttach injects the fragment through
 * BookDetailFragment_GeneratedInjector. getContext and onGetLayoutInflater hand out
 * FragmentContextWrapper instances around the host context, so views see a wrapper rather than the
 * raw context. Both onAttach overloads build the wrapper before injecting. The default view-model
 * factory combines Hilt's fragment factory with the superclass factory.
 */
package cz.o2.active.clean.ebook.presentation;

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

public abstract class Hilt_BookDetailFragment<T extends Item> extends DetailFragment<T> implements
    GeneratedComponentManagerHolder {
  /**
   * This stays null until ensureContextWrapper runs. Afterwards it is kept for the fragment's
   * lifetime, and onAttach(Activity) checks it against later attachments.
   */
  public ViewComponentManager.FragmentContextWrapper fragmentContextWrapper;

  /**
   * Holds the result of isFragmentGetContextFixDisabled, which is taken once when the wrapper is
   * built. When it is true, getContext keeps returning the wrapper after the base context has
   * become null.
   */
  public boolean contextFixApplied;

  /**
   * The volatile field, the lock and the second null check together make concurrent callers of
   * componentManager() see one fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * In androidx, onAttach(Context) also calls onAttach(Activity) when the fragment is hosted by an
   * activity, so one attach can run both overloads. This flag lets only the first one inject, and
   * because it is set before the call, a failed injection is not retried.
   */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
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

  public final void ensureContextWrapper() {
    if (fragmentContextWrapper == null) {
      // This uses super.getContext() because the overridden getContext calls ensureContextWrapper,
      // which would recurse.
      fragmentContextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Before the first attach, the base context is null and the flag is false, so this returns
    // null. After detach, a true flag returns the old wrapper instead.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    ensureContextWrapper();
    return fragmentContextWrapper;
  }

  @Override
  @CallSuper
  @MainThread
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = fragmentContextWrapper;
    // On the first attach the wrapper is null, so the check passes. Any later attach must come
    // from the activity that owns the existing wrapper, or it fails with the message shown.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((BookDetailFragment_GeneratedInjector) generatedComponent()).injectBookDetailFragment((BookDetailFragment) this);
    }
  }

  @Override
  @CallSuper
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((BookDetailFragment_GeneratedInjector) generatedComponent()).injectBookDetailFragment((BookDetailFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call makes a new wrapper, separate from fragmentContextWrapper, and the cloned inflater
    // gives that wrapper to every view it inflates.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory receives the superclass factory as its delegate, so both sources
    // stay available.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
