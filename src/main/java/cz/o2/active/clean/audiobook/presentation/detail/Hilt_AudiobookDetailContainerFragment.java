/*
 * Hilt base for the audiobook detail container fragment that attaches a fragment component and
 * injects the fragment once. On attach it wraps the host context, then lazily creates the
 * component manager, casts the generated component to the fragment's generated injector and calls
 * injectFragment. getContext and the layout inflater hand out the wrapper, and the default
 * view-model factory is supplied through Hilt's DefaultViewModelFactories. The injected flag and
 * the single wrapper keep later attaches from injecting again or rebuilding state.
 */
package cz.o2.active.clean.audiobook.presentation.detail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import cz.o2.domobilu.fragments.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_AudiobookDetailContainerFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Context handed out by {@link #getContext()}, wrapping the fragment's base context.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * This is the result of isFragmentGetContextFixDisabled for the host context. When it is true,
   * getContext keeps returning the wrapper even after super.getContext() becomes null.
   */
  public boolean contextFixApplied;

  /**
   * Set before the first injectFragment call, so injection runs at most once per instance across
   * both onAttach overloads.
   */
  public boolean injected;

  /**
   * Volatile so the unlocked check in componentManager() sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * This dedicated lock guards only the creation of the component manager.
   */
  public final Object componentManagerLock = new Object();

  public Hilt_AudiobookDetailContainerFragment() {
    super();
  }

  /**
   * @return The component managed by this.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the first check avoids locking once the manager exists. The locked
    // recheck ensures only one manager is created when two threads race.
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
    // With no host context, before attach or after detach, this returns null unless the fix flag
    // was set on an earlier init.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  public final void initContextWrapper() {
    // Built once and then reused, so a later host context never replaces it. onAttach(Activity)
    // checks that the activity has not changed.
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * @return default {@link ViewModelProvider.Factory} used to create Hilt ViewModels.
   */
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
    // The base inflater is cloned onto a Hilt context wrapper, so views inflated with it get a
    // context that wraps this fragment.
    return baseInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(baseInflater, this));
  }

  @Override
  @CallSuper
  public final void onAttach(Context context) {
    super.onAttach(context);
    // The context wrapper must exist before generatedComponent() builds the component used for injection.
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((AudiobookDetailContainerFragment_GeneratedInjector) generatedComponent()).injectFragment((AudiobookDetailContainerFragment) this);
    }
  }

  @Override
  @CallSuper
  @MainThread
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // Attaching to an activity other than the one the wrapper was built for fails this check,
    // because the wrapper and component stay tied to the first activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((AudiobookDetailContainerFragment_GeneratedInjector) generatedComponent()).injectFragment((AudiobookDetailContainerFragment) this);
    }
  }
}
