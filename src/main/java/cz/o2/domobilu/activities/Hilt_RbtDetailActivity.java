/*
 * Base class that ties Hilt injection into the DetailActivity lifecycle for RbtDetailActivity. The
 * constructor registers a context listener that injects members through the component that
 * componentManager() creates lazily. In onCreate, when the application hosts a Hilt component, the
 * same manager supplies a SavedStateHandleHolder, and onDestroy clears it. The default view-model
 * factory is wrapped so Hilt can supply view models.
 */
package cz.o2.domobilu.activities;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import cz.o2.active.entities.Item;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_RbtDetailActivity<T extends Item> extends DetailActivity<T> implements GeneratedComponentManagerHolder {

    /**
     * Written at most once, under componentManagerLock. It is volatile so that the unlocked first
     * read in componentManager() sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set by the context listener before injecting, so injection runs once per instance.
     */
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_RbtDetailActivity() {
        // Registering in the constructor makes injection happen when the context arrives, before
        // code that runs after super.onCreate reads injected fields.
        addOnContextAvailableListener(new Hilt_RbtDetailActivity$1(this));
    }

    /**
     * Lazily creates the component manager for this activity.
     *
     * @return the activity component manager.
     */
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the second null test inside the lock stops two threads from each
        // building a manager.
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
        // Hilt's activity factory is built around the inherited factory, which is passed in as its
        // delegate.
        return DefaultViewModelFactories.getActivityFactory(
            this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a Hilt-enabled application yields a holder. Otherwise savedStateHandleHolder stays
        // null, which onDestroy checks for.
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

        // Null when onCreate skipped the holder because the application is not a
        // GeneratedComponentManager.
        if (this.savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
