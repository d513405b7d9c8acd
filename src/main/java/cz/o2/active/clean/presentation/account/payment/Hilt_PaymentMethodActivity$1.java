/*
 * Context-available listener for Hilt_PaymentMethodActivity: it casts the activity's generated
 * component to the generated injector interface and passes it the activity, cast to
 * PaymentMethodActivity, for member injection.
 */
package cz.o2.active.clean.presentation.account.payment;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_PaymentMethodActivity$1 implements OnContextAvailableListener {
  public final Hilt_PaymentMethodActivity activity;

  public Hilt_PaymentMethodActivity$1(Hilt_PaymentMethodActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context componentActivity) {
    // The injected flag lives on the activity, so a repeated callback skips injection.
    if (!activity.injected) {
      activity.injected = true;
      ((PaymentMethodActivity_GeneratedInjector) activity.generatedComponent()).injectPaymentMethodActivity((PaymentMethodActivity) activity);
    }
  }
}
