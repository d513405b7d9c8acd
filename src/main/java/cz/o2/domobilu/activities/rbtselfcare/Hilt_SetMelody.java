/*
 * Injects SetMelody's dependencies once the activity has a context. A listener added in the
 * constructor takes the component from a lazily built ActivityComponentManager and passes the
 * activity to SetMelody_GeneratedInjector. The same manager gives onCreate a
 * SavedStateHandleHolder, which receives view-model creation extras while it is invalid and is
 * cleared in onDestroy.
 */
package cz.o2.domobilu.activities.rbtselfcare;

import android.content.Context;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import cz.o2.domobilu.activities.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

abstract class Hilt_SetMelody extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that a caller skipping the lock still sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Keeps the listener from injecting twice into the same instance.
     */
    public boolean injected = false;
    /**
     * Stays null unless onCreate ran under an Application that is a GeneratedComponentManager.
     */
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_SetMelody() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public final void onContextAvailable(Context context) {
                if (!Hilt_SetMelody.this.injected) {
                    Hilt_SetMelody.this.injected = true;
                    ((SetMelody_GeneratedInjector) Hilt_SetMelody.this.generatedComponent()).injectSetMelody((SetMelody) Hilt_SetMelody.this);
                }
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // Created lazily; the lock keeps concurrent callers from creating two managers
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so view models bound to the component can be built, while
        // other view models are left to the wrapped factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is fetched and stored only inside this condition, and its extras are set only
        // while it reports itself invalid.
        if ((getApplication() instanceof GeneratedComponentManager) && (savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null here means onCreate never stored a holder, so there is nothing to clear.
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
