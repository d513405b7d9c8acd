/*
 * Base class for ContactDetailActivity that wires in Hilt: it injects the activity once its
 * context becomes available, creates the component manager lazily, supplies Hilt's view model
 * factory, and holds the saved-state handle holder from onCreate until onDestroy.
 */
package cz.o2.domobilu.activities.rbtselfcare;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

abstract class Hilt_ContactDetailActivity extends WithProfilesActivity implements GeneratedComponentManagerHolder {

    /**
     * volatile together with componentLock gives double-checked creation in componentManager, so
     * concurrent first calls build a single manager.
     */
    public volatile ActivityComponentManager activityComponentManager;

    public SavedStateHandleHolder savedStateHolder;

    public final Object componentLock = new Object();

    /**
     * Keeps injection to once per instance even if the listener fires again.
     */
    public boolean injected = false;

    public Hilt_ContactDetailActivity() {
        super();
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public final void onContextAvailable(Context context) {
                if (!injected) {
                    injected = true;
                    ((ContactDetailActivity_GeneratedInjector) generatedComponent())
                            .injectContactDetailActivity((ContactDetailActivity) Hilt_ContactDetailActivity.this);
                }
            }
        });

    }

    /**
     * Returns the generated component.
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager componentManager() {
        if (activityComponentManager == null) {
            synchronized (componentLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return activityComponentManager;
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only an application acting as a Hilt component manager gets a saved-state holder;
        // otherwise savedStateHolder stays null and onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder receives this activity's default view model creation extras.
            if (savedStateHolder.isInvalid()) {
                savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (savedStateHolder != null) {
            savedStateHolder.clear();
        }
    }
}
