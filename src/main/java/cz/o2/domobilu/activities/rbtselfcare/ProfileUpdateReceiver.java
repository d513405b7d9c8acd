/*
 * Passes each broadcast it receives, with its intent, to the owning WithProfilesActivity's
 * onProfileUpdated, which starts a fresh background read of the profiles.
 */
package cz.o2.domobilu.activities.rbtselfcare;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ProfileUpdateReceiver extends BroadcastReceiver {
    public final WithProfilesActivity activity;
    
    public ProfileUpdateReceiver(WithProfilesActivity activity) {
        this.activity = activity;
    }

    @Override public final void onReceive(Context context, Intent intent) {
        this.activity.onProfileUpdated(intent);
    }
}
