/*
 * Listener that the Contacts activity registers in its constructor. When a context first becomes
 * available, it sets the host's injected flag and has the activity component inject the Contacts
 * instance. Later calls do nothing.
 */
package cz.o2.domobilu.activities.rbtselfcare;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_Contacts$1 implements OnContextAvailableListener {
  public final Hilt_Contacts host;

  public Hilt_Contacts$1(Hilt_Contacts host) {
    this.host = host;
  }

  @Override
  public final void onContextAvailable(Context context) {
    Hilt_Contacts host = this.host;
    if (host.injected) {
      return;
    }
    host.injected = true;
    ((Contacts_GeneratedInjector) host.generatedComponent()).injectContacts((Contacts) host);
  }
}
