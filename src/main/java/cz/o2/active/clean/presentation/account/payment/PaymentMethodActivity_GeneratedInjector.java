/*
 * Hilt entry point in the activity component; its one method performs member injection.
 * Hilt_PaymentMethodActivity$1 casts the generated component to this interface and calls that
 * method.
 */
package cz.o2.active.clean.presentation.account.payment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PaymentMethodActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PaymentMethodActivity_GeneratedInjector {
  void injectPaymentMethodActivity(PaymentMethodActivity unused);
}
