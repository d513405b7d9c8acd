/*
 * Base activity that adds Hilt injection and saved-state support to a SimpleComposeActivity. Its
 * constructor registers a listener that injects through generatedComponent, which lazily creates
 * one ActivityComponentManager per instance. The default view model factory wraps the superclass
 * factory with Hilt's activity factory. onCreate obtains a SavedStateHandleHolder from the
 * manager, and onDestroy clears it afterwards.
 */
package cz.o2.active.clean.presentation.help;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import cz.o2.active.clean.presentation.common.SimpleComposeActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_HelpActivity extends SimpleComposeActivity implements GeneratedComponentManagerHolder {
  /**
   * Remains null unless onCreate ran with an application that is a GeneratedComponentManager,
   * which is why onDestroy checks for null.
   */
  public SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Declared volatile so a reader outside the lock never sees a partly constructed manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_HelpActivity() {
    addOnContextAvailableListener(new Hilt_HelpActivity$1(this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Rechecking inside the lock keeps two threads that both passed the outer check from each
        // creating a manager.
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory()
    );
  }

  @CallSuper
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate( savedInstanceState);
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // New extras are set only when the holder reports itself invalid; a valid holder skips
      // setExtras.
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
