package cz.o2.active.clean.tv.presentation.recommended;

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
 * Base for TvRecommendedFragment. The casts in onAttach still require the component to implement
 * TvRecommendedFragment_GeneratedInjector and this instance to be a TvRecommendedFragment.
 * Otherwise attach throws a ClassCastException.
 */
public abstract class Hilt_TvRecommendedFragment extends FocusEnableFragment implements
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
        // Double-checked creation. The volatile read skips the lock once the manager exists, and
        // the inner check stops a second manager being made.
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
        // This runs only once. The wrapper and flag come from the base context present at the
        // first call.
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
        // returns null instead of wrapping a missing context.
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
        // The flag is set before the casts, so a repeated attach skips them even if a cast threw
        // the first time.
        if (!injected) {
            injected = true;
            // The injector declares no injection method for this fragment; only the type casts remain.
            TvRecommendedFragment_GeneratedInjector injector = (TvRecommendedFragment_GeneratedInjector) generatedComponent();
            TvRecommendedFragment fragment = (TvRecommendedFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater in a new wrapper bound to this fragment, separate from
        // contextWrapper.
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
        // The condition holds on the first attach, or when the existing wrapper resolves to this
        // same activity. Reattaching to a different activity fails it.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // The injector declares no injection method for this fragment; only the type casts remain.
            TvRecommendedFragment_GeneratedInjector injector = (TvRecommendedFragment_GeneratedInjector) generatedComponent();
            TvRecommendedFragment fragment = (TvRecommendedFragment) this;
        }
    }
}
