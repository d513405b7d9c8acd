/*
 * Abstract Media3 MediaLibraryService base that adds Hilt injection: it lazily builds one
 * ServiceComponentManager under a lock and injects the service once in onCreate, before the
 * parent's onCreate.
 */
package com.gardenex.audiobooks.player.service;

import androidx.annotation.CallSuper;
import androidx.media3.session.MediaLibraryService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

abstract class Hilt_AudiobookPlayerMediaLibraryService extends MediaLibraryService implements GeneratedComponentManagerHolder {
  public volatile ServiceComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_AudiobookPlayerMediaLibraryService() {}

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public final ServiceComponentManager componentManager() {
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
  @CallSuper
  public void onCreate() {
    if (!injected) {
      injected = true;
      ((AudiobookPlayerMediaLibraryService_GeneratedInjector) this.generatedComponent()).inject((AudiobookPlayerMediaLibraryService) this);
    }
    super.onCreate();
  }
}
