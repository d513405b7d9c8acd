/*
 * Package-private base class that adds Hilt injection to SearchActivity for RbtSearchActivity. A
 * context listener registered in the constructor injects members through the lazily built
 * component manager. onCreate takes a SavedStateHandleHolder from that manager when the
 * application hosts a Hilt component, and onDestroy clears it. Unlike onDestroy, onCreate is not
 * final, so subclasses may override it but must call super.
 */
package cz.o2.domobilu.activities;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

abstract class Hilt_RbtSearchActivity extends SearchActivity implements GeneratedComponentManagerHolder {

    /**
     * Written at most once, under componentManagerLock. It is volatile so that the unlocked read
     * in componentManager() sees a complete manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_RbtSearchActivity() {
        // Injection therefore happens as soon as a context exists, ahead of code that follows
        // super.onCreate.
        addOnContextAvailableListener(new Hilt_RbtSearchActivity$1(this));
    }

    /**
     * Lazily creates the component manager for this activity.
     *
     * @return the activity component manager.
     */
    public final ActivityComponentManager componentManager() {
        // The second null test inside the lock stops two racing threads from each creating a
        // manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    /** Returns the generated component for this activity. */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The inherited factory becomes the delegate of Hilt's activity factory.
        return DefaultViewModelFactories.getActivityFactory(
            this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Overrides must call this, or the holder set-up below is skipped.
     */
    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a Hilt-enabled application no holder is fetched, and savedStateHandleHolder
        // stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Pass the view model creation extras to the holder
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Null when onCreate did not obtain a holder.
        if (this.savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
