/*
 * Base class that injects MediaItemContextualBottomSheetFragment through Hilt. Either onAttach
 * overload wraps the host context, then on the first run casts the fragment component to the
 * injector interface and injects the fragment. getContext and onGetLayoutInflater hand out the
 * wrapping context instead of the raw one, and the default ViewModel factory is routed through
 * Hilt's fragment factory.
 */
package cz.o2.active.clean.presentation.medialist.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_MediaItemContextualBottomSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    public boolean contextFixEnabled;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Created lazily by componentManager with double-checked locking on componentManagerLock;
     * volatile makes the fully built manager visible to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
      return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
      return componentManager;
    }

    @Override
    public final Context getContext() {
        // Returns null only when the fragment has no base context and contextFixEnabled is false;
        // otherwise the wrapper is built if needed and then returned.
        if (super.getContext() == null && !this.contextFixEnabled) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // The injected flag means injection runs once, even if both onAttach overloads are called.
        if (!this.injected) {
            this.injected = true;
            ((MediaItemContextualBottomSheetFragment_GeneratedInjector) generatedComponent()).injectFragment((MediaItemContextualBottomSheetFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a wrapping context built for this fragment, so views it
        // inflates receive that context.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initContextWrapper() {
        // Builds the wrapper only once; later calls keep the first wrapper.
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            // contextFixEnabled takes whatever
            // FragmentGetContextFix.isFragmentGetContextFixDisabled returns for the base context,
            // and getContext reads it afterwards.
            this.contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @MainThread
    @CallSuper
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
        // Fails with the given message when a wrapper already exists and its activity is not the
        // one now attaching.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((MediaItemContextualBottomSheetFragment_GeneratedInjector) generatedComponent()).injectFragment((MediaItemContextualBottomSheetFragment) this);
        }
    }
}
