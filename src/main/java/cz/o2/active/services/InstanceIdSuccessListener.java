package cz.o2.active.services;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnSuccessListener;

import cz.o2.domobilu.application.O2Application;

/**
 * type 0 handles a new instance id (the messaging document path); any other type is a new FCM
 * token.
 */
public final class InstanceIdSuccessListener implements OnSuccessListener {
    public final O2Application application;

    public InstanceIdSuccessListener(O2Application o2Application, int type) {
        super();
        this.type = type;
        this.application = o2Application;
    }

    @Override
    public final void onSuccess(Object result) {
        // A result that is not a String throws ClassCastException here.
        String value = (String) result;
        switch (this.type) {
            case 0:
                // Store the new instance id only when it changed
                if (TextUtils.equals(MessagingService.documentPath, value)) {
                    return;
                } else {
                    MessagingService.documentPath = value;
                    Context context = application;
                    // Stored in memory and persisted before listeners are notified.
                    context.getSharedPreferences("MessagingService", Context.MODE_PRIVATE).edit().putString("instanceId2", MessagingService.documentPath).apply();
                    MessagingService.syncTokenToBackend(context);
                    return;
                }
            default:
                MessagingService.setFcmToken(application, value);
        }
    }

    public final int type;
}
