/*
 * Listener held by Hilt_RbtDefaultActivity. The first time a context becomes available, it sets
 * the host's injected flag and then asks the activity component to inject the RbtDefaultActivity
 * instance. The injected flag makes any later call a no-op.
 */
package cz.o2.domobilu.activities.rbtselfcare;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_RbtDefaultActivity$1 implements OnContextAvailableListener {
  public final Hilt_RbtDefaultActivity host;

  public Hilt_RbtDefaultActivity$1(Hilt_RbtDefaultActivity host) {
    this.host = host;
  }

  @Override
  public final void onContextAvailable(Context context) {
    Hilt_RbtDefaultActivity host = this.host;
    if (host.injected) {
      return;
    }
    host.injected = true;
    ((RbtDefaultActivity_GeneratedInjector) host.generatedComponent())
      .injectRbtDefaultActivity((RbtDefaultActivity) host);
  }
}
