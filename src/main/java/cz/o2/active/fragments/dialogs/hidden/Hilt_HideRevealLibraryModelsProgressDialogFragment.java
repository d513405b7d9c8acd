/*
 * Hilt base class for the progress dialog fragment that builds its fragment-scoped component and
 * injects it. On the first attach it wraps the host context, lazily creates the component manager
 * and calls the entry point's inject method once. After that, getContext, inflated views and the
 * default view model factory resolve through that wrapper or component.
 */
package cz.o2.active.fragments.dialogs.hidden;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_HideRevealLibraryModelsProgressDialogFragment extends BaseHideRevealLibraryModelsDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Created lazily by componentManager() under componentManagerLock; volatile so a published
     * manager is seen complete.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Never reset, so injection runs once per instance however many times the fragment attaches.
     */
    public boolean injected = false;

    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean fragmentContextFixed;

    /**
     * Only the first call builds the wrapper from super.getContext(); it runs after super.onAttach
     * so that context exists.
     */
    public final void initializeComponentContext() {
        if (componentContext == null) {
            Context parentContext = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(parentContext, this);
            fragmentContextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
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
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no host context and fragmentContextFixed false, behaves like a plain detached
        // fragment and returns null; otherwise returns the wrapper.
        if (super.getContext() == null && !fragmentContextFixed) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is passed in so Hilt's fragment factory can fall back to it.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            HideRevealLibraryModelsProgressDialogFragment_GeneratedInjector injector = (HideRevealLibraryModelsProgressDialogFragment_GeneratedInjector) this.generatedComponent();
            HideRevealLibraryModelsProgressDialogFragment fragment = (HideRevealLibraryModelsProgressDialogFragment) this;
            // Both attach callbacks can reach this point, since androidx's onAttach(Context) calls
            // onAttach(Activity) for an activity host; the injected flag keeps it to one
            // injection.
            injector.injectHideRevealLibraryModelsProgressDialogFragment(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each inflation gets a clone bound to a fragment context wrapper, so views inflated here
        // reach the fragment's component.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @MainThread
    @CallSuper
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
        // Fails if a wrapper from an earlier attach belongs to another activity, since that
        // wrapper would keep the old host context.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            HideRevealLibraryModelsProgressDialogFragment_GeneratedInjector injector = (HideRevealLibraryModelsProgressDialogFragment_GeneratedInjector) this.generatedComponent();
            HideRevealLibraryModelsProgressDialogFragment fragment = (HideRevealLibraryModelsProgressDialogFragment) this;
            injector.injectHideRevealLibraryModelsProgressDialogFragment(fragment);
        }
    }
}
