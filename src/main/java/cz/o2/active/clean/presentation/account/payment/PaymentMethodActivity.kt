/*
 * Hosts the payment method screen: an activity that reports a fixed screen name and renders
 * PaymentMethodScreenContainer as its Compose content.
 */
package cz.o2.active.clean.presentation.account.payment

import androidx.compose.runtime.Composable
import cz.o2.active.clean.presentation.account.payment.compose.PaymentMethodScreenContainer
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PaymentMethodActivity : Hilt_PaymentMethodActivity() {

    override fun getScreenName(): String =
        "nastaveni"

    @Composable
    override fun Content() {
        PaymentMethodScreenContainer()
    }
}
