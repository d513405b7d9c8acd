/*
 * Connects a Hilt fragment component to a MediaItemListScreenFragment subclass and routes the
 * fragment's context, layout inflater and ViewModel factory through that component. The component
 * manager is created lazily under a lock and backs generatedComponent(). Both onAttach variants
 * wrap the host context once in a FragmentContextWrapper. On the first attach only, they cast the
 * component to the fragment's injector interface. getContext() and onGetLayoutInflater() hand out
 * wrapped contexts, so lookups made through them reach the fragment's component.
 */
package cz.o2.active.clean.presentation.library.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import cz.o2.active.clean.presentation.medialist.fragment.MediaItemListScreenFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_MyLibraryListScreenFragment extends MediaItemListScreenFragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that a thread reading a non-null value outside the lock in componentManager() sees
   * a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  // Set on the first attach so the injector is looked up only once.
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the second null check inside the lock stops two racing callers from
    // each building a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  public ViewComponentManager.FragmentContextWrapper fragmentContextWrapper;

  @Override
  @CallSuper
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      // The injector declares no members; the component is only cast to it.
      MyLibraryListScreenFragment_GeneratedInjector injector =
          (MyLibraryListScreenFragment_GeneratedInjector) generatedComponent();
    }
  }

  @Override
  @CallSuper
  @MainThread
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = fragmentContextWrapper;
    // Re-attaching passes only when no wrapper exists yet or the wrapper was built on this same
    // activity; a different activity fails the check.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      // The injector declares no members; the component is only cast to it.
      MyLibraryListScreenFragment_GeneratedInjector injector =
          (MyLibraryListScreenFragment_GeneratedInjector) generatedComponent();
    }
  }

  public boolean contextFixNeeded;

  @Override
  public final Context getContext() {
    // Before attach, super.getContext() is null and null is returned unless contextFixNeeded was
    // set when the wrapper was built, in which case the stored wrapper is returned instead.
    if (super.getContext() == null && !contextFixNeeded) {
      return null;
    }
    initContextWrapper();
    return fragmentContextWrapper;
  }

  public final void initContextWrapper() {
    // The wrapper and the flag are set together and only once, from the host context seen at the
    // first call.
    if (fragmentContextWrapper == null) {
      fragmentContextWrapper =
          (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixNeeded = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Returns a cloned LayoutInflater with a ViewComponentManager.FragmentContextWrapper
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in as the delegate that Hilt's fragment factory is built
    // around.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
