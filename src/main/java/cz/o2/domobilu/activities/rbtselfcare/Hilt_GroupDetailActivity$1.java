/*
 * Listener held by Hilt_GroupDetailActivity that injects the GroupDetailActivity instance the
 * first time a context becomes available. It sets the host's injected flag before injecting, so
 * any later calls return without injecting again.
 */
package cz.o2.domobilu.activities.rbtselfcare;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_GroupDetailActivity$1 implements OnContextAvailableListener {
  public final Hilt_GroupDetailActivity host;

  public Hilt_GroupDetailActivity$1(Hilt_GroupDetailActivity host) {
    this.host = host;
  }

  @Override
  public final void onContextAvailable(Context context) {
    Hilt_GroupDetailActivity host = this.host;
    if (host.injected) {
      return;
    }
    host.injected = true;
    ((GroupDetailActivity_GeneratedInjector) host.generatedComponent()).injectGroupDetailActivity((GroupDetailActivity) host);
  }
}
