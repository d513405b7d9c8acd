/*
 * Injects a BookSearchActivity with its dependencies and sits between SearchActivity and that
 * concrete activity. The constructor registers a listener that, once a context exists, obtains the
 * activity component through componentManager() and injects this instance. generatedComponent()
 * and the view-model factory both use that one lazily built manager. onCreate gives the
 * saved-state holder its creation extras and onDestroy clears it.
 */
package cz.o2.domobilu.activities;

import android.content.Context;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

abstract class Hilt_BookSearchActivity extends SearchActivity implements GeneratedComponentManagerHolder {

    /**
     * Volatile so that a manager built inside the lock is seen fully constructed by callers that
     * pass the unlocked null check.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Once true, any later context callback on this instance skips injection.
     */
    public boolean injected = false;

    public Hilt_BookSearchActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public final void onContextAvailable(Context context) {
                // Injects the activity once, as soon as its context is available.
                if (!injected) {
                    injected = true;
                    BookSearchActivity_GeneratedInjector injector = ((BookSearchActivity_GeneratedInjector) generatedComponent());
                    // This cast throws ClassCastException unless the concrete instance is a
                    // BookSearchActivity.
                    BookSearchActivity unsafeCasted = ((BookSearchActivity) Hilt_BookSearchActivity.this);
                    injector.injectBookSearchActivity(unsafeCasted);
                }
            }
        });
    }

    // Lazily creates the component manager using double-checked locking.
    public final ActivityComponentManager componentManager() {
        if (activityComponentManager == null) {
            synchronized (componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return activityComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public SavedStateHandleHolder savedStateHandleHolder;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Combines this activity with the superclass's default factory through
        // DefaultViewModelFactories, and the result replaces the plain default for view models
        // requested here.
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the application holds no component manager, no holder is fetched, the field stays
        // null and onDestroy skips clearing.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Extras are set only while the holder reports itself invalid, so a holder that
            // already has extras keeps them.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
