package cz.o2.domobilu.tools;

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
}
