/*
 * Listener that the GroupAddContacts activity registers in its constructor. On the first available
 * context, it sets the host's injected flag, then asks the activity component to inject the
 * GroupAddContacts instance. Any later call returns at once.
 */
package cz.o2.domobilu.activities.rbtselfcare;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_GroupAddContacts$1 implements OnContextAvailableListener {
  public final Hilt_GroupAddContacts host;

  public Hilt_GroupAddContacts$1(Hilt_GroupAddContacts host) {
    this.host = host;
  }

  @Override
  public final void onContextAvailable(Context context) {
    Hilt_GroupAddContacts host = this.host;
    if (host.injected) {
      return;
    }
    host.injected = true;
    ((GroupAddContacts_GeneratedInjector) host.generatedComponent()).injectGroupAddContacts((GroupAddContacts) host);
  }
}
