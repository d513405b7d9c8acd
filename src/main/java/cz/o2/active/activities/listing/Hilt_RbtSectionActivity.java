/*
 * Hilt base for the generic RBT section activity, parameterized by the item type of its section
 * listing. A listener added in the constructor injects fields exactly once through the lazily
 * created activity component. The view-model factory is wrapped by Hilt, and the saved-state
 * holder fetched in onCreate lives until onDestroy. onCreate and onDestroy are not final, so
 * overriding subclasses must call super for the holder setup and cleanup to run.
 */
package cz.o2.active.activities.listing;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import cz.o2.active.entities.Item;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_RbtSectionActivity<T extends Item> extends AbstractSectionActivity<T> implements GeneratedComponentManagerHolder {
    public SavedStateHandleHolder savedStateHandleHolder;
    public volatile ActivityComponentManager componentManager;
    /**
     * Guards only the first creation of componentManager; once it is set, readers go through the
     * volatile field without locking.
     */
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_RbtSectionActivity() {
        addOnContextAvailableListener(new Hilt_RbtSectionActivity$1(this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped for a non-Hilt application, leaving savedStateHandleHolder null so onDestroy
        // does nothing.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            if (holder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
