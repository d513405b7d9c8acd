// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which no registry serves here: payment is a
// billing service and is not rebuilt. Google Pay is never ready and every payment request fails (answers unpaid).
package com.google.android.gms.wallet;

public final class WalletConstants {
    public static final int ENVIRONMENT_PRODUCTION = 1;
    public static final int ENVIRONMENT_TEST = 3;

    private WalletConstants() {
    }
}
