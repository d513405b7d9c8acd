/*
 * Base for the audiobook migration service that lazily creates a ServiceComponentManager and, in
 * onCreate, injects the service through its entry point. The injected flag keeps injection to one
 * run per instance.
 */
package cz.o2.active.clean.migration.service;

import androidx.annotation.CallSuper;
import androidx.lifecycle.LifecycleService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_AudiobookDataMigrationService extends LifecycleService implements GeneratedComponentManagerHolder {
  public volatile ServiceComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_AudiobookDataMigrationService() {
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking with the volatile field means concurrent callers share one manager,
    // built only on the first call.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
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
  @CallSuper
  public final void onCreate() {
    if (!injected) {
      injected = true;
      ((AudiobookDataMigrationService_GeneratedInjector) generatedComponent()).injectAudiobookDataMigrationService((AudiobookDataMigrationService) this);
    }
    // Injection comes first so fields are set before LifecycleService's create handling runs.
    super.onCreate();
  }
}
