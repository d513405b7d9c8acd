package cz.o2.active.testing;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in for the push token that Play services issue on a device: this host has no Play
 * services, so FirebaseMessaging's token request never succeeds and the app, lacking a token, opens
 * no TV pairing (its QR sign-in). Here the request answers a plain token of this device.
 */
@Implements(value = FirebaseMessaging.class, isInAndroidSdk = false)
public class ShadowFirebaseMessaging {
    @Implementation
    protected Task<String> getToken() {
        return Tasks.forResult("host-push-token");
    }
}
