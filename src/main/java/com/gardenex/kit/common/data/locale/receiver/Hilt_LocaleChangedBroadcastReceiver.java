/*
 * Base broadcast receiver that fills the fields of a LocaleChangedBroadcastReceiver from the Hilt
 * component on its first onReceive. Subclasses must call super.onReceive, as @CallSuper requires,
 * before they use any injected field.
 */
package com.gardenex.kit.common.data.locale.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.OnReceiveBytecodeInjectionMarker;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

@OnReceiveBytecodeInjectionMarker
public abstract class Hilt_LocaleChangedBroadcastReceiver extends BroadcastReceiver {
    public volatile boolean injected = false;
    public final Object lock = new Object();

    @Override
    @CallSuper
    public void onReceive(Context context, Intent intent) {
        // A volatile flag is double-checked under lock, so overlapping broadcasts inject at most
        // once and later calls skip locking. The cast below means only
        // LocaleChangedBroadcastReceiver may extend this class.
        if (!this.injected) {
            synchronized (this.lock) {
                if (!this.injected) {
                    ((LocaleChangedBroadcastReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).inject((LocaleChangedBroadcastReceiver) this);
                    // The flag is set only after inject returns, so an injection that throws is
                    // tried again on the next broadcast.
                    this.injected = true;
                }
            }
        }
    }
}
