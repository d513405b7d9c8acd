// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which no registry serves here: payment is a
// billing service and is not rebuilt. Google Pay is never ready and every payment request fails (answers unpaid).
package com.google.android.gms.wallet;

public final class PaymentDataRequest {
    private final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    public static PaymentDataRequest fromJson(String json) {
        return new PaymentDataRequest(json);
    }

    public String toJson() {
        return json;
    }
}
