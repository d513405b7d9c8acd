/*
 * Layers Hilt's fragment plumbing over AudiobookPlayerBaseContainerFragment and keeps its
 * ViewModel type parameter VM. It builds a FragmentComponentManager lazily, creates a
 * fragment-bound context wrapper on attach, and serves that wrapper through getContext and the
 * layout inflater. The attach callbacks share the injected flag and contextWrapper with
 * getContext. On the first attach they cast the component and this to the player-container types.
 */
package cz.o2.active.clean.audiobook.presentation.fragment.player;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.gardenex.kit.media.presentation.audiobook.fragment.player.AudiobookPlayerBaseContainerFragment;
import com.gardenex.kit.media.presentation.audiobook.viewmodel.player.AudiobookPlayerBaseContainerFragmentViewModel;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_AudiobookPlayerContainerFragment<VM extends AudiobookPlayerBaseContainerFragmentViewModel> extends AudiobookPlayerBaseContainerFragment<VM> implements GeneratedComponentManagerHolder {
  /**
   * Created only once, by ensureContextWrapper, and then shared by both attach callbacks,
   * getContext and nothing else.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Holds the result of the FragmentGetContextFix check on the base context. getContext reads it
   * to decide whether to answer with null once the base context has gone.
   */
  public boolean contextFixApplied;

  /**
   * Marked volatile so that the unlocked null check in componentManager never observes a partly
   * constructed manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the outer read avoids taking componentLock after the first call, and
    // the inner read keeps two racing threads from creating two managers.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager =  new FragmentComponentManager(this);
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
  @CallSuper
  @MainThread
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // On a first attach the wrapper is null and the check passes. A later attach to a different
    // Activity throws IllegalStateException, because a retained instance would otherwise keep a
    // wrapper over the old Activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // The flag is set before the casts, so a second attach, or the Context overload running after
    // this one, does not repeat the step.
    if (!injected) {
      injected = true;
      // The entry point declares no injection method; only the casts are performed.
      AudiobookPlayerContainerFragment_GeneratedInjector injector = (AudiobookPlayerContainerFragment_GeneratedInjector) generatedComponent();
      // This cast throws ClassCastException if the runtime object is not an
      // AudiobookPlayerContainerFragment.
      AudiobookPlayerContainerFragment fragment = (AudiobookPlayerContainerFragment) this;
    }
  }

  @Override
  @CallSuper
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      // The entry point declares no injection method; only the casts are performed.
      AudiobookPlayerContainerFragment_GeneratedInjector injector = (AudiobookPlayerContainerFragment_GeneratedInjector) generatedComponent();
      AudiobookPlayerContainerFragment fragment = (AudiobookPlayerContainerFragment) this;
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each inflation clones the inflater over a new wrapper, so views see a context linked to this
    // fragment.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      Context c = super.getContext();
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(c, this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // If the base context is null and the flag is false, this returns null. If the flag is true,
    // the stored wrapper is returned instead.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // ViewModels of type VM requested through the default factory go through Hilt's fragment
    // factory, which wraps the superclass default.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
