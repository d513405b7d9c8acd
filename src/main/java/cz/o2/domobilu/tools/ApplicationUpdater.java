package cz.o2.domobilu.tools;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import cz.o2.domobilu.api.ApplicationApi;

public class ApplicationUpdater {

    /**
     * Twelve hours in milliseconds, negated: 1000 * 60 * 60 * 12 = 43,200,000, so the default is
     * -43,200,000, which still fits in int arithmetic.
     */
    public long refreshOffset = -(1000 * 60 * 60 * 12);

    @NonNull
    public final ApplicationApi api;

    public ApplicationUpdater(@NonNull ApplicationApi api) {
        this.api = api;
    }

    /**
     * Checks for a newer application version at most once in twelve hours; refreshOffset holds the
     * time of the last check.
     */
    public void updateApplicationInfo() {
        long now = SystemClock.elapsedRealtime();
        if (now - refreshOffset >= 1000 * 60 * 60 * 12) {
            refreshOffset = now;
            api.checkForUpdate();
        }
    }
}
