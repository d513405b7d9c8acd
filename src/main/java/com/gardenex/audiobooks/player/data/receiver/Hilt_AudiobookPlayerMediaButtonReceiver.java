/*
 * Base broadcast receiver that injects its subclass on the first onReceive, using the singleton
 * component reached through the context. Subclasses must call super.onReceive, as CallSuper
 * requires, before they use injected members.
 */
package com.gardenex.audiobooks.player.data.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.OnReceiveBytecodeInjectionMarker;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

@OnReceiveBytecodeInjectionMarker
public abstract class Hilt_AudiobookPlayerMediaButtonReceiver extends BroadcastReceiver {
  public volatile boolean injected;

  public final Object componentLock;

  public Hilt_AudiobookPlayerMediaButtonReceiver() {
    injected = false;
    componentLock = new Object();
  }

  @Override
  @CallSuper
  public void onReceive(Context context, Intent intent) {
    // Double-checked locking: once the volatile flag is set, the lock is skipped, and the recheck
    // under componentLock keeps two concurrent broadcasts from injecting twice.
    if (injected == false) {
      synchronized (componentLock) {
        if (injected == false) {
          ((AudiobookPlayerMediaButtonReceiver_GeneratedInjector) (BroadcastReceiverComponentManager.generatedComponent(context)))
              .injectReceiver(((AudiobookPlayerMediaButtonReceiver) this));
          injected = true;
        }
      }
    }
  }
}
