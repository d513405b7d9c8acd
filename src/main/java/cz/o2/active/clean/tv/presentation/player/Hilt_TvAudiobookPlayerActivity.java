/*
 * Base activity that adds Hilt injection to an AppCompat activity. The constructor registers a
 * listener that injects once the context is available, through a component manager created lazily
 * under componentLock. When the application holds a generated component, onCreate takes the
 * saved-state holder from that manager and fills in missing view-model creation extras; onDestroy
 * clears it.
 */
package cz.o2.active.clean.tv.presentation.player;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_TvAudiobookPlayerActivity extends AppCompatActivity implements
        GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();


    public SavedStateHandleHolder savedStateHolder;

    public boolean injected = false;

    /**
     * Creates an injection-aware activity.
     */

    public Hilt_TvAudiobookPlayerActivity() {
        addOnContextAvailableListener(new Hilt_TvAudiobookPlayerActivity$1(this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }


    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile read skips the lock once a manager exists, and the
        // second check inside the lock keeps two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }


    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHolder = componentManager().getSavedStateHandleHolder();
            // Extras are set only when the holder reports itself invalid, so a valid holder keeps
            // what it already has.
            if (savedStateHolder.isInvalid()) {
                savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The holder stays null if onCreate skipped the Hilt branch.
        if (savedStateHolder != null) {
            savedStateHolder.clear();
        }
    }
}
