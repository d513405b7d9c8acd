// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which no registry serves here: payment is a
// billing service and is not rebuilt. Google Pay is never ready and every payment request fails (answers unpaid).
package com.google.android.gms.wallet;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {
    private final int environment;

    PaymentsClient(int environment) {
        this.environment = environment;
    }

    /** Google Pay is not available on this device: the task succeeds with false. */
    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(false);
    }

    /** No payment can be made: the task fails. */
    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        return Tasks.forException(new IllegalStateException("Google Pay is not available (environment " + environment + ")"));
    }
}
