/*
 * Hilt base class that gives the confirmation dialog fragment a fragment-scoped component. On the
 * first attach it wraps the host context, builds the component manager lazily and fetches the
 * component under the injected flag. After that, getContext, the layout inflater and the view
 * model factory go through that wrapper or component.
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

public abstract class Hilt_HideRevealLibraryModelsConfirmationDialogFragment extends BaseHideRevealLibraryModelsDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Built at most once by componentManager(); volatile so other threads see it fully
     * constructed.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Holds isFragmentGetContextFixDisabled for the host context; getContext reads it when the
     * fragment has no host context.
     */
    public boolean fragmentContextFixed;

    /**
     * Runs its body only while no wrapper exists, so the first host context is kept for the
     * fragment's lifetime.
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
            // The second null test under the lock stops two threads that both passed the first
            // test from each creating a manager.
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
        // With no host context, returns null only while the flag is false; otherwise hands back
        // the cached wrapper, creating it on first use.
        if (super.getContext() == null && !fragmentContextFixed) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // androidx calls onAttach(Activity) from onAttach(Context) for an activity host, so the
        // flag lets whichever path runs first fetch the component and the other skip it.
        if (!injected) {
            injected = true;
            HideRevealLibraryModelsConfirmationDialogFragment_GeneratedInjector injector = (HideRevealLibraryModelsConfirmationDialogFragment_GeneratedInjector) this.generatedComponent();
            HideRevealLibraryModelsConfirmationDialogFragment fragment = (HideRevealLibraryModelsConfirmationDialogFragment) this;
            // The entry point declares no inject method, so this only dereferences the injector
            // and no field is set.
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @MainThread
    @CallSuper
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
        // A wrapper from an earlier attach must belong to this activity; attaching to another
        // activity fails here instead of reusing the old wrapper.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            HideRevealLibraryModelsConfirmationDialogFragment_GeneratedInjector injector = (HideRevealLibraryModelsConfirmationDialogFragment_GeneratedInjector) this.generatedComponent();
            HideRevealLibraryModelsConfirmationDialogFragment fragment = (HideRevealLibraryModelsConfirmationDialogFragment) this;
            injector.getClass();
        }
    }
}
