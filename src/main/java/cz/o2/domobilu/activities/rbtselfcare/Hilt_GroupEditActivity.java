/*
 * Base for the GroupEditActivity screen that adds Hilt injection to BaseActivity. The constructor
 * registers a listener that injects the activity a single time, with a component from an
 * ActivityComponentManager created on first request. That manager also supplies a saved-state
 * holder: onCreate gives it extras and onDestroy clears it. The default view-model factory is
 * wrapped so that injected view models resolve.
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

abstract class Hilt_GroupEditActivity extends BaseActivity implements GeneratedComponentManagerHolder {

  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_GroupEditActivity() {
    addOnContextAvailableListener(new Hilt_GroupEditActivity$1(this));
  }

  /** This is the component manager tied to the activity lifecycle. */
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: volatile makes the unlocked read see a complete manager, and
    // rechecking inside the lock stops two concurrent callers from each creating one.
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
    // No holder is obtained unless the application is a GeneratedComponentManager, so
    // savedStateHandleHolder can still be null when onDestroy runs.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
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
