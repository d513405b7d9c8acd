// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which no registry serves here: payment is a
// billing service and is not rebuilt. Google Pay is never ready and every payment request fails (answers unpaid).
package com.google.android.gms.wallet;

public final class IsReadyToPayRequest {
    private final String json;

    private IsReadyToPayRequest(String json) {
        this.json = json;
    }

    public static IsReadyToPayRequest fromJson(String json) {
        return new IsReadyToPayRequest(json);
    }

    public String toJson() {
        return json;
    }
}
