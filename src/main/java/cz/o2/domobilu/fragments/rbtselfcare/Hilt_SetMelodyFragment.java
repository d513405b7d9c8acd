/*
 * Superclass placed between SetMelodyFragment and RbtListingFragment that gives it Hilt injection.
 * A lazily created FragmentComponentManager provides the component. A FragmentContextWrapper built
 * once from the host context is returned by getContext and used for layout inflation.
 * SetMelodyFragment is injected on its first onAttach.
 */
package cz.o2.domobilu.fragments.rbtselfcare;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import cz.o2.domobilu.fragments.RbtListingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

abstract class Hilt_SetMelodyFragment extends RbtListingFragment implements GeneratedComponentManagerHolder {
  public ViewComponentManager.FragmentContextWrapper componentContextWrapper;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public boolean needsContextFix;

  public Hilt_SetMelodyFragment() {
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The volatile field and the lock make sure only one manager is created, even under concurrent
    // first calls.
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
    // Gives null before attach unless needsContextFix is true. In that case the wrapper made
    // earlier keeps being returned.
    if (super.getContext() == null && !needsContextFix) {
      return null;
    }
    ensureContextWrapper();
    return componentContextWrapper;
  }

  public final void ensureContextWrapper() {
    // Only the first call builds the wrapper, and needsContextFix is read at the same time.
    if (componentContextWrapper == null) {
      Context baseContext = super.getContext();
      componentContextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(baseContext, this);
      needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the default factory, so view models created here can receive injected
    // dependencies.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // The injected flag stops the second onAttach overload from injecting again during the same
    // attach.
    if (!injected) {
      injected = true;
      ((SetMelodyFragment_GeneratedInjector) this.generatedComponent()).injectSetMelodyFragment((SetMelodyFragment) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with the wrapper makes views inflated by this fragment see the Hilt
    // context.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = componentContextWrapper;
    // Fails fast if the fragment is attached again to a different activity than the wrapper
    // belongs to.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((SetMelodyFragment_GeneratedInjector) this.generatedComponent()).injectSetMelodyFragment((SetMelodyFragment) this);
    }
  }
}
