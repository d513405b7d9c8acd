/*
 * Connects the collapsed player fragment to Hilt. On attach it wraps the host context, lazily
 * builds a FragmentComponentManager, and injects the concrete subclass once through the generated
 * entry point. The cached wrapper is returned by getContext and used by the layout inflater, and
 * view models come from Hilt's fragment factory layered over the default one. Both onAttach
 * overloads share the injected flag, so injection runs at most once per instance, and the Activity
 * overload rejects attaching to a different activity.
 */
package com.gardenex.kit.media.presentation.audiobook.fragment.player.collapsed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

abstract class Hilt_AudiobookCollapsedPlayerFragment extends Fragment implements GeneratedComponentManagerHolder {

    public ContextWrapper contextWrapper;
    public boolean contextFixEnabled;
    /**
     * Volatile so the unsynchronized first null check in componentManager sees a fully built
     * manager published by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_AudiobookCollapsedPlayerFragment() {
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The lock is taken only while the manager is still null, and the second check inside it
        // stops two racing threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no host context this returns null unless contextFixEnabled is true; otherwise it
        // builds the wrapper if needed and returns it instead of the raw context.
        if (super.getContext() == null && !contextFixEnabled) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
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
        // Shared with the other onAttach overload, so inject runs only on the first attach of this
        // instance.
        if (!this.injected) {
            this.injected = true;
            ((AudiobookCollapsedPlayerFragment_GeneratedInjector) generatedComponent()).inject((AudiobookCollapsedPlayerFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater over a Hilt context wrapper so the views it inflates get that
        // wrapper as their context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper fragmentContextWrapper = this.contextWrapper;
        // True when no wrapper exists yet or the wrapper's activity is the one being attached; any
        // other activity makes checkState throw.
        boolean sameActivity = fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity;
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((AudiobookCollapsedPlayerFragment_GeneratedInjector) generatedComponent()).inject((AudiobookCollapsedPlayerFragment) this);
        }
    }
}
