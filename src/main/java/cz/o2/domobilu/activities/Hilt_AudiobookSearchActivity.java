/*
 * Base class between SearchActivity and AudiobookSearchActivity that connects the activity to its
 * Hilt component. The constructor adds the injecting listener. componentManager creates the
 * ActivityComponentManager once, and generatedComponent hands it to that listener. onCreate picks
 * up the SavedStateHandleHolder when the application manages components, onDestroy clears it, and
 * the default ViewModel factory is wrapped for Hilt view models.
 */
package cz.o2.domobilu.activities;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

abstract class Hilt_AudiobookSearchActivity extends SearchActivity implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public Hilt_AudiobookSearchActivity() {
    // Adding the listener here makes injection happen during the first super.onCreate, so
    // audiobooksApi is set before loadItems can be called.
    addOnContextAvailableListener(new Hilt_AudiobookSearchActivity$1(this));
  }

  public final ActivityComponentManager componentManager() {
    // Double-checked locking. The volatile field gives a safe unlocked read, and the locked second
    // check ensures only one manager is ever stored.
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

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory falls back to the superclass factory for other view models.
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The holder stays null when the application is not a GeneratedComponentManager; onDestroy
    // checks for that.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Only an invalid holder receives the default creation extras.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    // The superclass teardown runs before the holder is cleared.
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  public SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Set by the listener and never reset.
   */
  public boolean injected = false;
}
