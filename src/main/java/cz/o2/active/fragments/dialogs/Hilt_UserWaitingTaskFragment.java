/*
 * Hooks a UserWaitingTaskFragment, built on WaitingTaskFragment, into Hilt's fragment component. A
 * lazily created FragmentComponentManager backs generatedComponent. Both onAttach overloads cast
 * that component to UserWaitingTaskFragment_GeneratedInjector and inject this instance once, so
 * the concrete class must be UserWaitingTaskFragment. The context wrapper built on attach is what
 * getContext returns and what onGetLayoutInflater inflates with.
 */
package cz.o2.active.fragments.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import cz.o2.active.fragments.tasks.WaitingTaskFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_UserWaitingTaskFragment extends WaitingTaskFragment
        implements GeneratedComponentManagerHolder {

    /**
     * Volatile so the double-checked read in componentManager never sees a half-built manager. It
     * is assigned under componentManagerLock.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Guards against a second injection when both onAttach overloads run for one attach.
     */
    public boolean injected = false;

    @Override
    public final FragmentComponentManager componentManager() {
        // The outer check skips the lock once the manager exists; the inner one keeps two threads
        // from both creating it.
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

    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * Mirrors FragmentGetContextFix.isFragmentGetContextFixDisabled. When true, getContext hands
     * back the cached wrapper even after detach.
     */
    public boolean contextFixed;

    @Override
    public final Context getContext() {
        // Returns null when there is no host context, unless the disabled-fix flag keeps the old
        // wrapper alive.
        if (super.getContext() == null && !contextFixed) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Routes ViewModel creation through DefaultViewModelFactories, layered over
        // WaitingTaskFragment's default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        // Created from the first attached context only. contextFixed is computed at the same
        // moment, so it is true only once a wrapper exists.
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @CallSuper
    @MainThread
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // Fails when an instance that already has a wrapper is attached to another activity,
        // because the wrapper would still point at the old one.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        // Inject only once, whichever onAttach runs first.
        if (!injected) {
            injected = true;
            ((UserWaitingTaskFragment_GeneratedInjector) generatedComponent())
                    .injectUserWaitingTaskFragment((UserWaitingTaskFragment) this);
        }
    }

    @CallSuper
    @Override
    public final void onAttach(Context context) {
        // The androidx super call may reach onAttach(Activity) first, in which case injection has
        // already happened here.
        super.onAttach(context);
        ensureContextWrapper();
        // Inject only once, whichever onAttach runs first.
        if (!injected) {
            injected = true;
            ((UserWaitingTaskFragment_GeneratedInjector) generatedComponent())
                    .injectUserWaitingTaskFragment((UserWaitingTaskFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a FragmentContextWrapper around the inflater's context rather than
        // the raw one.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
