/*
 * Base fragment that ties TvAudiobookDescriptionFragment to a Hilt fragment component, built once
 * by a lazily created, lock-guarded manager. Both onAttach overloads build a context wrapper once
 * and then run the one-time injection step. The Activity overload also checks that the fragment
 * has not been reattached to a different activity. getContext and the layout inflater hand out
 * Hilt-wrapped contexts, and ViewModels go through Hilt's fragment factory.
 */
package cz.o2.active.clean.tv.presentation.audiobookdetail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import cz.o2.active.clean.tv.presentation.FocusEnableFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_TvAudiobookDescriptionFragment extends FocusEnableFragment implements GeneratedComponentManagerHolder {
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  /**
   * Read once, together with the wrapper; when true, getContext keeps returning the wrapper after
   * the fragment detaches.
   */
  public boolean disableGetContextFix;

  public ContextWrapper contextWrapper;

  /**
   * Only the first call does any work, and it reads the attached context, so it must come after
   * super.onAttach; later calls keep the first wrapper.
   */
  public final void initializeContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Before attach or after detach this returns null, unless the flag is disabled. Example:
    // detached with the flag disabled, the old wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeContextWrapper();
    return contextWrapper;
  }

  @CallSuper
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeContextWrapper();
    if (!injected) {
      injected = true;
      // The injector declares no members for this fragment; only the casts remain.
      TvAudiobookDescriptionFragment_GeneratedInjector injector = (TvAudiobookDescriptionFragment_GeneratedInjector) generatedComponent();
      TvAudiobookDescriptionFragment fragment = (TvAudiobookDescriptionFragment) this;
      injector.getClass();
    }
  }

  @CallSuper
  @Override
  @MainThread
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // The check passes on the first attach, when there is no wrapper yet, or when the wrapper
    // still resolves to this same activity; otherwise it throws IllegalStateException.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContextWrapper();
    if (!injected) {
      injected = true;
      TvAudiobookDescriptionFragment_GeneratedInjector injector = (TvAudiobookDescriptionFragment_GeneratedInjector) generatedComponent();
      TvAudiobookDescriptionFragment fragment = (TvAudiobookDescriptionFragment) this;
      injector.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get a Hilt wrapper as their context, so they can reach the
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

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

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt builds its own ViewModel classes, and every other ViewModel falls back to the default
    // factory.
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }
}
