/*
 * Abstract Media3 DownloadService base that adds Hilt injection. It creates a single
 * ServiceComponentManager on first use, exposes that manager's component, and in onCreate injects
 * the service once before the parent's onCreate runs.
 */
package com.gardenex.audiobooks.player.service;

import androidx.annotation.CallSuper;
import androidx.media3.exoplayer.offline.DownloadService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

abstract class Hilt_AudiobookDownloadService extends DownloadService implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that a thread seeing it as non-null also sees the fully constructed manager.
   */
  public volatile ServiceComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_AudiobookDownloadService(int foregroundNotificationId, long foregroundNotificationUpdateInterval,
      String channelId, int channelNameResourceId, int channelDescriptionResourceId) {
    super(foregroundNotificationId, foregroundNotificationUpdateInterval, channelId, channelNameResourceId,
        channelDescriptionResourceId);
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking: the outer test skips the lock once the manager exists, and the inner
    // test stops two threads that both saw null from each creating one.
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
  public final void onCreate() {
    // The flag is set before inject is called, so injection runs at most once even if onCreate is
    // entered again.
    if (!injected) {
      injected = true;
      ((AudiobookDownloadService_GeneratedInjector) this.generatedComponent()).inject((AudiobookDownloadService) this);
    }
    // The parent's onCreate starts only after injection has taken place.
    super.onCreate();
  }
}
