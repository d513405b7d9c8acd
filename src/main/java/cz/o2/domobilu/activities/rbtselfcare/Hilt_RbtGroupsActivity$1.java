/*
 * Listener that Hilt_RbtGroupsActivity registers in its constructor. On the first available
 * context, it sets the injected flag and then has the activity component inject the
 * RbtGroupsActivity instance. Repeat calls return immediately.
 */
package cz.o2.domobilu.activities.rbtselfcare;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_RbtGroupsActivity$1 implements OnContextAvailableListener {
  public final Hilt_RbtGroupsActivity host;

  public Hilt_RbtGroupsActivity$1(Hilt_RbtGroupsActivity host) {
    this.host = host;
  }

  @Override
  public final void onContextAvailable(Context context) {
    Hilt_RbtGroupsActivity host = this.host;
    if (host.injected) {
      return;
    }
    host.injected = true;
    ((RbtGroupsActivity_GeneratedInjector) host.generatedComponent())
      .injectRbtGroupsActivity((RbtGroupsActivity) host);
  }
}
