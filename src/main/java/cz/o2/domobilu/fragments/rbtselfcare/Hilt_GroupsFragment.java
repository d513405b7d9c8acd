/*
 * Superclass placed between GroupsFragment and ListingFragment that connects the fragment to Hilt.
 * It creates a FragmentComponentManager lazily and wraps the host context in a
 * FragmentContextWrapper, which both getContext and the layout inflater use. It injects
 * GroupsFragment once, on the first onAttach.
 */
package cz.o2.domobilu.fragments.rbtselfcare;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import cz.o2.active.api.responses.ListingResponse;
import cz.o2.domobilu.adapters.AbstractListAdapter;
import cz.o2.domobilu.fragments.ListingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

abstract class Hilt_GroupsFragment<T extends Parcelable, TResponse extends ListingResponse<T>, TAdapter extends AbstractListAdapter<T>> extends ListingFragment<T, TResponse, TAdapter> implements GeneratedComponentManagerHolder {
  public ViewComponentManager.FragmentContextWrapper componentContextWrapper;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public boolean needsContextFix;

  public Hilt_GroupsFragment() {
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking on a volatile field means concurrent callers get one shared manager.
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
    // Before attach this returns null unless needsContextFix is set. When needsContextFix is set,
    // the cached wrapper is returned even while the base context is null.
    if (super.getContext() == null && !needsContextFix) {
      return null;
    }
    ensureContextWrapper();
    return componentContextWrapper;
  }

  public final void ensureContextWrapper() {
    // The wrapper is built only once, from the first base context, and later calls reuse it.
    if (componentContextWrapper == null) {
      Context baseContext = super.getContext();
      componentContextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(baseContext, this);
      needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models get Hilt's factory wrapped around the default one, so they can receive injected
    // dependencies.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // Both onAttach overloads can run for one attach, and the flag keeps members from being
    // injected twice.
    if (!injected) {
      injected = true;
      ((GroupsFragment_GeneratedInjector) this.generatedComponent()).injectGroupsFragment((GroupsFragment) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get the wrapper as their context, which gives them access to the fragment's
    // Hilt component.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = componentContextWrapper;
    // Reattaching to a different activity is rejected, because the cached wrapper and component
    // stay bound to the first one.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((GroupsFragment_GeneratedInjector) this.generatedComponent()).injectGroupsFragment((GroupsFragment) this);
    }
  }
}
