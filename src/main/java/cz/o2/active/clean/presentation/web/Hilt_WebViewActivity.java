/*
 * Base activity that connects WebViewActivity to Hilt. Its constructor registers a
 * context-available listener that injects the activity once, using the component from
 * componentManager(). That method creates the manager lazily under double-checked locking on
 * componentLock. onCreate fetches the SavedStateHandleHolder from the manager when the application
 * is a GeneratedComponentManager, and onDestroy clears whatever holder was stored. View models
 * come from a Hilt-wrapped default factory.
 */
package cz.o2.active.clean.presentation.web;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import cz.o2.active.clean.presentation.common.SimpleComposeActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_WebViewActivity extends SimpleComposeActivity implements
    GeneratedComponentManagerHolder {
  public SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Volatile so that the unsynchronized first null check in componentManager() sees a fully
   * published manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Read and set by the context-available listener to limit injection to a single run.
   */
  public boolean injected = false;

  public Hilt_WebViewActivity() {
    // Injects WebViewActivity once a context is available
    addOnContextAvailableListener(new Hilt_WebViewActivity$1(this));
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Checked again under the lock, so two threads that both pass the first check still create
        // only one manager.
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
    // Passes the superclass's default factory into Hilt's activity factory as the delegate.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // If the application is not a GeneratedComponentManager, the holder stays null and onDestroy
    // then skips clearing it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // An invalid holder is given this activity's default view-model creation extras.
      if (savedStateHandleHolder.isInvalid()) {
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
