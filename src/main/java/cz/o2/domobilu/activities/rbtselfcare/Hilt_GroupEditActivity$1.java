/*
 * Listener that the GroupEditActivity registers in its constructor. When a context first arrives,
 * it sets the host's injected flag and then has the activity component inject the
 * GroupEditActivity instance. Repeat calls return early.
 */
package cz.o2.domobilu.activities.rbtselfcare;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_GroupEditActivity$1 implements OnContextAvailableListener {
  public final Hilt_GroupEditActivity host;

  public Hilt_GroupEditActivity$1(Hilt_GroupEditActivity host) {
    this.host = host;
  }

  @Override
  public final void onContextAvailable(Context context) {
    Hilt_GroupEditActivity host = this.host;
    if (host.injected) {
      return;
    }
    host.injected = true;
    ((GroupEditActivity_GeneratedInjector) host.generatedComponent()).injectGroupEditActivity((GroupEditActivity) host);
  }
}
