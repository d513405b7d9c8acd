/*
 * Adds Hilt injection to the audiobook grid fragment. On attach it builds a context wrapper tied
 * to this fragment, then injects the fragment once through a component manager created lazily
 * under a lock. getContext() and the layout inflater return that wrapper instead of the raw host
 * context, and ViewModel creation goes through Hilt's fragment factory. The wrapper and the
 * injected flag are never reset, so a later attach must come from the same activity.
 */
package cz.o2.active.clean.tv.presentation.grid;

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

public abstract class Hilt_TvAudiobookGridLibraryFragment extends FocusEnableFragment implements GeneratedComponentManagerHolder {

    /**
     * Built once by initContextWrapper and never cleared, so getContext() can still return it
     * after detach.
     */
    public ContextWrapper contextWrapper;
    /**
     * Captured only when the wrapper is first built; when true, getContext() returns the kept
     * wrapper even after the host context is gone.
     */
    public boolean getContextFixDisabled;
    /**
     * volatile so that the double-checked creation in componentManager() shows other threads a
     * fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            // Uses super.getContext(), because this class's own getContext() calls back into this
            // method and would recurse.
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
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
    public final Context getContext() {
        // Example: before any attach the flag is false, so a null host context gives null; after a
        // detach with the flag true, the wrapper from the earlier attach is returned.
        if (super.getContext() == null && !getContextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so ViewModels requested from this fragment can be created
        // through Hilt, with the default factory as delegate.
        return DefaultViewModelFactories
                .getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // androidx Fragment.onAttach(Context) itself calls onAttach(Activity) when the host has an
        // activity, so both overrides can run in one attach; this flag limits inject to a single
        // call per instance.
        if (!injected) {
            injected = true;
            ((TvAudiobookGridLibraryFragment_GeneratedInjector) generatedComponent()).inject((TvAudiobookGridLibraryFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a wrapper tied to this fragment, so views inflated for the fragment
        // get that wrapper as their context.
        return inflater
                .cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A wrapper kept from an earlier attach must belong to this same activity, otherwise
        // checkState throws, since the wrapper is never rebuilt and would still point at the old
        // activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((TvAudiobookGridLibraryFragment_GeneratedInjector) generatedComponent()).inject((TvAudiobookGridLibraryFragment) this);
        }
    }
}
