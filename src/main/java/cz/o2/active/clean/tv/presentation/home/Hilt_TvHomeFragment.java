/*
 * Adds Hilt wiring to the TV home fragment. On attach it builds a context wrapper tied to this
 * fragment and runs the one-time injection step, with the component manager created lazily under a
 * lock. getContext() and the layout inflater return that wrapper rather than the raw host context,
 * and ViewModels are created through Hilt's fragment factory. TvHomeFragment_GeneratedInjector
 * declares no methods, so the injection step only casts the component.
 */
package cz.o2.active.clean.tv.presentation.home;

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

public abstract class Hilt_TvHomeFragment extends Fragment implements GeneratedComponentManagerHolder {

    /**
     * Built by initContextWrapper on the first attach and never cleared, so it outlives detach.
     */
    public ContextWrapper wrapper;
    /**
     * Read once, when the wrapper is first built.
     */
    public boolean getContextFixDisabled;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_TvHomeFragment() {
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
        // Before the first attach the flag is false, so a null host context gives null; after a
        // detach with the flag true, the old wrapper is returned instead.
        if (super.getContext() == null && !getContextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return wrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so ViewModels for this fragment can be created through
        // Hilt, with the default factory as delegate.
        return DefaultViewModelFactories
                .getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // androidx Fragment.onAttach(Context) calls onAttach(Activity) when the host has an
        // activity, so both overrides can run in one attach; the flag lets the injection step run
        // once.
        if (!injected) {
            injected = true;
            // The entry point declares no members to inject.
            TvHomeFragment_GeneratedInjector injector = (TvHomeFragment_GeneratedInjector) generatedComponent();
            TvHomeFragment fragment = (TvHomeFragment) this;
            // getClass() dereferences the component, so a null result from generatedComponent()
            // throws NullPointerException here.
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloned with the fragment-tied wrapper so views inflated for this fragment get that
        // wrapper as their context.
        return inflater
                .cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initContextWrapper() {
        if (wrapper == null) {
            // super.getContext() avoids re-entering this class's getContext(), which itself calls
            // this method.
            Context context = super.getContext();
            wrapper = FragmentComponentManager.createContextWrapper(context, this);
            getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public Hilt_TvHomeFragment(int contentLayoutId) {
        // Fragment's default onCreateView inflates the layout with this id.
        super(contentLayoutId);
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper attachedWrapper = wrapper;
        // A kept wrapper must belong to this same activity, else checkState throws; the wrapper is
        // never rebuilt, so a different activity would not match it.
        Preconditions.checkState(attachedWrapper == null || FragmentComponentManager.findActivity(attachedWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            // The entry point declares no members to inject.
            TvHomeFragment_GeneratedInjector injector = (TvHomeFragment_GeneratedInjector) generatedComponent();
            TvHomeFragment fragment = (TvHomeFragment) this;
            injector.getClass();
        }
    }
}
