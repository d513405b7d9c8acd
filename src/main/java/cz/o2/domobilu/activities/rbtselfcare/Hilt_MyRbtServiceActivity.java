/*
 * Base for the MyRbtServiceActivity screen that adds Hilt injection to BaseActivity. The
 * constructor registers a one-time injection listener, which gets its component from a lazily
 * built ActivityComponentManager. The same manager yields the saved-state holder that onCreate
 * prepares with extras and onDestroy clears, and the default view-model factory is wrapped so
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

abstract class Hilt_MyRbtServiceActivity extends BaseActivity implements GeneratedComponentManagerHolder {

  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_MyRbtServiceActivity() {
    addOnContextAvailableListener(new Hilt_MyRbtServiceActivity$1(this));
  }

  /** This is the component manager tied to the activity lifecycle. */
  public final ActivityComponentManager componentManager() {
    // The volatile field and the second null check under componentManagerLock keep concurrent
    // first calls from storing two managers.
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
    // The holder is set only when the application is a GeneratedComponentManager, so it may stay
    // null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Unlike the other screens, this onDestroy is not final, so a subclass that overrides it must
   * call super to keep clearing the holder.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
