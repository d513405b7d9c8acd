/*
 * Serves as the Hilt base class of LoginTaskFragment, an AppCompat dialog fragment. It lazily
 * builds a FragmentComponentManager, casts that manager's component to
 * LoginTaskFragment_GeneratedInjector and injects the fragment's fields once during attach. It
 * wraps the host context in a ViewComponentManager.FragmentContextWrapper and hands that wrapper
 * out from getContext and through the layout inflater. The wrapper is built at most once by
 * initializeContextWrapper and is shared by getContext and both onAttach overloads. View models
 * come from Hilt's fragment factory, which wraps the default factory.
 */
package cz.o2.active.fragments.tasks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_LoginTaskFragment extends AppCompatDialogFragment implements GeneratedComponentManagerHolder {

    public Hilt_LoginTaskFragment() {
    }

    /**
     * Volatile so that the unsynchronized null check in componentManager sees a fully built
     * manager once another thread has published it.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean fragmentContextFixed;

    /**
     * Lazily creates the fragment component manager and returns its generated component.
     */
    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock after creation, and the inner
        // check stops two threads that both saw null from each building a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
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
        // Returns null while detached unless fragmentContextFixed is true. In that case the
        // wrapper built earlier is still returned after the base context is gone.
        if (super.getContext() == null && !fragmentContextFixed) {
            return null;
        }
        initializeContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContextWrapper();
        // The injected flag limits injection to a single run, because both onAttach overloads
        // reach this step.
        if (!injected) {
            injected = true;
            LoginTaskFragment_GeneratedInjector injector = ((LoginTaskFragment_GeneratedInjector) generatedComponent());
            injector.injectLoginTaskFragment((LoginTaskFragment) this);
        }
    }

    // Inflated views receive the Hilt fragment context wrapper.
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final void initializeContextWrapper() {
        // Only the first call builds the wrapper, so a later attach reuses the context captured
        // the first time.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            // The flag stores whether the library's getContext fix is disabled, and getContext
            // reads it when the base context is null.
            fragmentContextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @CallSuper
    @MainThread
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // A null wrapper means this is the first attach, so the check passes. Otherwise the
        // activity behind the existing wrapper must be the one now attaching, or checkState
        // throws.
        boolean contextMatches = contextWrapper == null
                || FragmentComponentManager.findActivity(contextWrapper) == activity;
        Preconditions.checkState(
                contextMatches, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContextWrapper();
        if (!injected) {
            injected = true;
            LoginTaskFragment_GeneratedInjector injector = ((LoginTaskFragment_GeneratedInjector) generatedComponent());
            injector.injectLoginTaskFragment((LoginTaskFragment) this);
        }
    }

    public boolean injected = false;
}
