/*
 * Hilt base for the library activity. A listener added in the constructor injects the activity
 * once via generatedComponent, backed by an ActivityComponentManager created on first use. When
 * the application is a GeneratedComponentManager, onCreate stores the manager's
 * SavedStateHandleHolder and supplies default creation extras if it is invalid. onDestroy clears
 * it after the superclass, and both lifecycle methods stay open for subclasses.
 */
package cz.o2.active.clean.presentation.library;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import cz.o2.active.clean.presentation.medialist.viewmodel.activity.MediaListActivityViewModel;
import cz.o2.active.clean.presentation.medialist.viewmodel.activity.SortMediaListActivityViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import org.jetbrains.annotations.NotNull;

public abstract class Hilt_MyLibraryActivity<VB extends ViewBinding> extends BaseMyLibraryActivity<VB> implements GeneratedComponentManagerHolder {
  public SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Volatile so that a manager published inside the lock is seen by readers outside it.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_MyLibraryActivity() {
    // The constructor adds the listener so it is in place before the context becomes available.
    addOnContextAvailableListener(new Hilt_MyLibraryActivity$1(this));
  }

  @Override
  @NotNull
  public MediaListActivityViewModel getActivityViewModel() {
    // Each getter delegates to getViewModel and returns its result as the type the getter
    // declares.
    return getViewModel();
  }

  @Override
  @NotNull
  public SortMediaListActivityViewModel getSortViewModel() {
    return getViewModel();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ActivityComponentManager componentManager() {
    // Double-checked locking creates exactly one manager even when two threads find it null at the
    // same time.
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
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Application applicationContext = getApplication();
    // For a non-Hilt application the holder is never assigned and stays null.
    boolean isHiltApplication = applicationContext instanceof GeneratedComponentManager;
    if (isHiltApplication) {
      ActivityComponentManager componentManager = componentManager();
      savedStateHandleHolder = componentManager.getSavedStateHandleHolder();
      // Extras are applied only while the holder reports itself invalid.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The null check covers the case where onCreate skipped the holder for a non-Hilt application.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
