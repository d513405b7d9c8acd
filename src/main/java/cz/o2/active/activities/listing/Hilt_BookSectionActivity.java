/*
 * Hilt base of BookSectionActivity above AbstractSectionActivity. The constructor's listener
 * injects booksApi once the context exists. componentManager builds one ActivityComponentManager
 * on first use, generatedComponent reads the component from it, and the onCreate and onDestroy
 * overrides fetch and clear the saved-state holder for view models.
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

public abstract class Hilt_BookSectionActivity<T extends Item> extends AbstractSectionActivity<T> implements GeneratedComponentManagerHolder {
  public SavedStateHandleHolder savedStateHandleHolder;

  /**
   * volatile, so the manager created under the lock is seen complete by threads that skip the
   * lock.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_BookSectionActivity() {
    addOnContextAvailableListener(new Hilt_BookSectionActivity$1(this));
  }

  @Override

  public final ActivityComponentManager componentManager() {
    // The first check avoids the lock on later calls; the second, under componentLock, keeps a
    // racing thread from creating a second manager.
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
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is kept as the delegate of Hilt's activity factory, which creates the
    // view models.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // The holder is read only when the application is a Hilt component manager; otherwise it stays
    // null for onDestroy.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // If the holder is invalid, it is given the activity's default view model creation extras.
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
