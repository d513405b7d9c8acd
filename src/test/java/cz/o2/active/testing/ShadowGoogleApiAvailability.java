package cz.o2.active.testing;

import android.content.Context;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in for the Play services that a TV or tablet has: this host has none, so their check
 * fails and the login gate never offers its QR sign-in. Here the check answers that they are
 * available; {@link ShadowFirebaseMessaging} gives the push token they would issue.
 */
@Implements(value = GoogleApiAvailability.class, isInAndroidSdk = false)
public class ShadowGoogleApiAvailability {
    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
