/*
 * Base for the favorites activity, built on the sortable media list activity and adding Hilt
 * support. The constructor registers a one-time injection listener. componentManager builds the
 * ActivityComponentManager on first use, and that manager provides both the component and the
 * SavedStateHandleHolder. onCreate obtains the holder and onDestroy clears it.
 * getActivityViewModel is answered with the sort view model.
 */
package cz.o2.active.clean.presentation.favorites;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import cz.o2.active.clean.presentation.medialist.SortMediaListActivity;
import cz.o2.active.clean.presentation.medialist.viewmodel.activity.MediaListActivityViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import org.jetbrains.annotations.NotNull;

public abstract class Hilt_MyFavoritesActivity<VB extends ViewBinding> extends SortMediaListActivity<VB> implements GeneratedComponentManagerHolder {
    /**
     * Read without the lock first; volatile makes a manager built by another thread visible.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_MyFavoritesActivity() {
        addOnContextAvailableListener(new Hilt_MyFavoritesActivity$1(this));
    }

    @Override
    @NotNull
    public MediaListActivityViewModel getActivityViewModel() {
        // Delegates to getSortViewModel, so callers of the media list base get whatever the sort
        // view model getter returns.
        return getSortViewModel();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // The second check under the lock stops threads that race past the first check
                // from building two managers.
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
        // Without a Hilt application the holder stays null, and onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            savedStateHandleHolder = holder;
            if (holder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
