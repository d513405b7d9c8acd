package com.gardenex.tts.service;

import androidx.annotation.CallSuper;
import androidx.lifecycle.LifecycleService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt base of TextToSpeechBookPlayerService: a LifecycleService (the service runs its work in
 * lifecycleScope) injected from the ServiceComponent in onCreate.
 */
public abstract class Hilt_TextToSpeechBookPlayerService extends LifecycleService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_TextToSpeechBookPlayerService() {
    super();
  }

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

  @CallSuper
  @Override
  public void onCreate() {
    if (!injected) {
      injected = true;
      ((TextToSpeechBookPlayerService_GeneratedInjector) this.generatedComponent()).injectTextToSpeechBookPlayerService((TextToSpeechBookPlayerService) this);
    }
    super.onCreate();
  }
}
