package cz.o2.active.clean.tv.presentation.myaccount;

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

/**
 * Base for TvMyAccountFragment. The injectFragment cast requires this instance to be a
 * TvMyAccountFragment, or attach fails with a ClassCastException.
 */
public abstract class Hilt_TvMyAccountFragment extends FocusEnableFragment implements
        GeneratedComponentManagerHolder {
    /** A reference to the context wrapper for Hilt-generated functionality. */
    public ContextWrapper contextWrapper;

    /** Whether the fragment context fix flag is enabled. */
    public boolean needsContextFix;

    /** A reference to the component manager for Hilt-generated functionality. */
    public volatile FragmentComponentManager componentManager;

    /** A lock for generating the component instance. */
    public final Object componentLock = new Object();

    /** A boolean to ensure that injection is only performed once. */
    public boolean injected = false;

    /**
     * Returns the generated component, creating the component manager on first use.
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked creation. The volatile field lets the unlocked read see a fully built
        // manager, and the lock stops two threads from each building one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    /**
     * Makes sure {@code contextWrapper} and {@code needsContextFix} are initialized.
     */
    public final void ensureContextWrapper() {
        // This runs only once. Later calls keep the first wrapper and flag even if the base
        // context has changed since.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns the wrapped context, or null when there is no base context and the fix flag is off.
     */
    @Override
    public final Context getContext() {
        // The fix flag stays false until the wrapper is built, so before the first attach this
        // returns null. Once the flag is set, the old wrapper is still returned after the base
        // context goes null.
        if (super.getContext() == null && !needsContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The flag is set before injecting, so a repeated attach never injects a second time, even
        // if the first injection threw.
        if (!injected) {
            injected = true;
            ((TvMyAccountFragment_GeneratedInjector) generatedComponent()).injectFragment((TvMyAccountFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call builds a new wrapper around the inflater, bound to this fragment. The cached
        // contextWrapper is not reused here.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
    /**
     * {@link Activity} variant of {@link #onAttach(Context)}.
     */
    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The condition holds on the first attach, or when the activity behind the existing
        // wrapper is the one now attaching. A retained fragment reattached to a new activity fails
        // it.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((TvMyAccountFragment_GeneratedInjector) generatedComponent()).injectFragment((TvMyAccountFragment) this);
        }
    }
}
