package cz.o2.domobilu.tools;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cz.o2.active.application.UserManager;
import cz.o2.domobilu.api.MessagesApi;

/**
 * Supports access messages from API.
 */
public class MessagesUpdater {

    public long lastFetchTime;
    @NonNull
    public final MessagesApi api;

    public MessagesUpdater(@NonNull MessagesApi api, @NonNull UserManager userManager) {
        this.api = api;

        // lastFetchTime goes back to 0 on login, on a user change, or when a session starts with
        // no previous one. Replacing one session with another keeps the value.
        userManager.addListener(new UserManager.Listener() {
            @Override
            public void onUserLoggedIn() {
                lastFetchTime = 0;
            }

            @Override
            public void onUserChanged() {
                lastFetchTime = 0;
            }

            @Override
            public void onSessionChanged(@Nullable String old) {
                if (old == null) lastFetchTime = 0;
            }
        });
    }

    /**
     * Loads the user's messages at most once in five minutes; lastFetchTime holds the time of the
     * last load, and 0 (after a login or a user change) loads on the next call.
     */
    public void updateMessages(@NonNull UserManager userManager) {
        long now = SystemClock.elapsedRealtime();
        if (lastFetchTime == 0 || now - lastFetchTime >= 1000 * 60 * 5) {
            lastFetchTime = now;
            api.loadMessages(userManager.userMsisdn);
        }
    }
}
