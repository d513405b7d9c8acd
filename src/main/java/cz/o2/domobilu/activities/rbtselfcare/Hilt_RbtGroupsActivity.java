/*
 * Base for the RbtGroupsActivity screen that adds Hilt injection to BaseActivity. The constructor
 * registers a one-time injection listener that gets its component from an ActivityComponentManager
 * built on first request. The same manager supplies the saved-state holder that onCreate fills
 * with creation extras and onDestroy clears. The default view-model factory is wrapped so that
 * injected view models can be created.
 */
package cz.o2.domobilu.activities.rbtselfcare;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import cz.o2.domobilu.activities.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

abstract class Hilt_RbtGroupsActivity extends BaseActivity implements GeneratedComponentManagerHolder {

  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_RbtGroupsActivity() {
    addOnContextAvailableListener(new Hilt_RbtGroupsActivity$1(this));
  }

  /** This is the component manager tied to the activity lifecycle. */
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the unlocked volatile read avoids taking the lock once a manager
    // exists, and the locked recheck stops duplicate managers.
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

  public SavedStateHandleHolder savedStateHandleHolder;

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // An invalid holder receives this activity's default creation extras, which later
      // saved-state handles for view models depend on.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // The holder stays null if onCreate found that the application was not a
    // GeneratedComponentManager.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
