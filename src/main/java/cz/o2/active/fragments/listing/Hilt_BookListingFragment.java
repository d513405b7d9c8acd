/*
 * Gives a listing fragment dependency injection. Attaching builds a single context wrapper and,
 * only the first time, injects the instance as BookListingFragment through a component from a
 * FragmentComponentManager that is created on demand. After that, getContext and the layout
 * inflater expose the wrapped context, and view models come from a factory wrapped around the
 * superclass one.
 */
package cz.o2.active.fragments.listing;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import cz.o2.active.entities.ItemInterface;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_BookListingFragment<T extends ItemInterface> extends AbstractListingFragment<T>
    implements GeneratedComponentManagerHolder {
  /**
   * Null until the first attach. After that it is kept for the fragment's lifetime.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean componentInjected = false;

  /**
   * Set from isFragmentGetContextFixDisabled when the wrapper is built. It decides whether
   * getContext may return the wrapper while the super context is null.
   */
  public boolean usesContextFix;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  @Override
  public final FragmentComponentManager componentManager() {
    // The volatile field plus the second null check under componentLock make sure that only one
    // manager is ever created, even when threads race.
    if (this.componentManager == null) {
      synchronized(componentLock) {
        if (this.componentManager == null) {
          this.componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final void ensureContextWrapper() {
    if (this.contextWrapper == null) {
      this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.usesContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }


  @Override
  public final Context getContext() {
    if (super.getContext() == null && !this.usesContextFix) {
      return null;
    }
    ensureContextWrapper();
    return this.contextWrapper;
  }

  @Override
  @CallSuper
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // onAttach(Context) and onAttach(Activity) may both fire for the same attach, so this flag
    // keeps injection to one call. The cast requires this object to be a BookListingFragment.
    if (!componentInjected) {
      componentInjected = true;
      ((BookListingFragment_GeneratedInjector) this.generatedComponent()).injectBookListingFragment((BookListingFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Clones the parent inflater with a fragment-bound wrapper, so views inflated by this fragment
    // receive its context.
    return result.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(result, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  @MainThread
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
    // If a wrapper already exists, it must resolve to the activity now attaching; a different
    // activity makes checkState fail.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!componentInjected) {
      componentInjected = true;
      ((BookListingFragment_GeneratedInjector) this.generatedComponent()).injectBookListingFragment((BookListingFragment) this);
    }
  }
}
