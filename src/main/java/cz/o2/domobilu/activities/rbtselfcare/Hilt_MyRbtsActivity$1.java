/*
 * Listener that Hilt_MyRbtsActivity registers at construction. It injects the MyRbtsActivity
 * instance through the activity component the first time a context is available, and sets the
 * injected flag first so that later calls do nothing.
 */
package cz.o2.domobilu.activities.rbtselfcare;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_MyRbtsActivity$1 implements OnContextAvailableListener {
  public final Hilt_MyRbtsActivity host;

  public Hilt_MyRbtsActivity$1(Hilt_MyRbtsActivity host) {
    this.host = host;
  }

  @Override
  public final void onContextAvailable(Context context) {
    Hilt_MyRbtsActivity host = this.host;
    if (host.injected) {
      return;
    }
    host.injected = true;
    ((MyRbtsActivity_GeneratedInjector) host.generatedComponent())
      .injectMyRbtsActivity((MyRbtsActivity) host);
  }
}
