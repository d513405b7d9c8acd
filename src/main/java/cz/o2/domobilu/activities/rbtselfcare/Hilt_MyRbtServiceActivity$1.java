/*
 * Listener that Hilt_MyRbtServiceActivity registers at construction. When a context first becomes
 * available, it sets the host's injected flag and then has the activity component inject the
 * MyRbtServiceActivity instance. Because the flag is checked first, later calls skip injection.
 */
package cz.o2.domobilu.activities.rbtselfcare;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_MyRbtServiceActivity$1 implements OnContextAvailableListener {
  public final Hilt_MyRbtServiceActivity host;

  public Hilt_MyRbtServiceActivity$1(Hilt_MyRbtServiceActivity host) {
    this.host = host;
  }

  @Override
  public final void onContextAvailable(Context context) {
    Hilt_MyRbtServiceActivity host = this.host;
    if (host.injected) {
      return;
    }
    host.injected = true;
    ((MyRbtServiceActivity_GeneratedInjector) host.generatedComponent())
      .injectMyRbtServiceActivity((MyRbtServiceActivity) host);
  }
}
