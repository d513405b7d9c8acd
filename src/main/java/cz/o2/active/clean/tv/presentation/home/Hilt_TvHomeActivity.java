/*
 * Adds Hilt injection and saved-state handling to the TV home activity. The constructor registers
 * a context-available listener that performs the single injection, using a component manager
 * created lazily under a lock. In onCreate, when the application implements
 * GeneratedComponentManager, the manager's SavedStateHandleHolder is fetched and given creation
 * extras if invalid; onDestroy clears it. ViewModel creation goes through Hilt's activity factory.
 */
package cz.o2.active.clean.tv.presentation.home;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_TvHomeActivity extends FragmentActivity implements GeneratedComponentManagerHolder {

    /**
     * volatile for the double-checked creation in componentManager().
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    /**
     * Stays null when the application does not implement GeneratedComponentManager, which is why
     * onDestroy checks it before clearing.
     */
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_TvHomeActivity() {
        // Registered in the constructor so the listener is already in place when the context
        // becomes available during onCreate.
        addOnContextAvailableListener(new Hilt_TvHomeActivity$1(this));
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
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
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories
                .getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Only an invalid holder receives the default creation extras; a valid one keeps the
            // extras it already has.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
