/*
 * Abstract BroadcastReceiver base that injects its own fields on the first onReceive. It gets the
 * component from the receiving context, casts it to TvChannelActionsReceiver_GeneratedInjector,
 * and injects this instance as a TvChannelActionsReceiver.
 */
package cz.o2.active.clean.tv.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.OnReceiveBytecodeInjectionMarker;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

@OnReceiveBytecodeInjectionMarker
public abstract class Hilt_TvChannelActionsReceiver extends BroadcastReceiver {
  public volatile boolean injected = false;

  public final Object componentLock = new Object();

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    // The flag is checked twice, the second time under componentLock, so injection runs once per
    // instance even when calls overlap; the flag is set only after injection returns, so a
    // throwing injection is retried on the next receive.
    if (!injected) {
      synchronized (componentLock) {
        if (!injected) {
          TvChannelActionsReceiver_GeneratedInjector injector = (TvChannelActionsReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context);
          injector.injectTvChannelActionsReceiver((TvChannelActionsReceiver) this);
          injected = true;
        }
      }
    }
  }
}
