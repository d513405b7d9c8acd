/*
 * Derives the effective payment method from each preferences emission by applying the operator and
 * blocking rules, rather than passing the stored value straight through. Any non-null blocking
 * type counts as blocked, whatever its value.
 */
package cz.o2.active.clean.data.repository.user

import cz.o2.active.clean.data.source.local.preferences.user.UserPreferences
import cz.o2.active.clean.domain.repository.user.model.UserMobileNetworkOperator
import cz.o2.active.clean.domain.repository.user.model.UserPaymentMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

class PaymentMethodFlow(private val flow: Flow<UserPreferences>) : Flow<UserPaymentMethod> {

    override suspend fun collect(collector: FlowCollector<UserPaymentMethod>) {
        flow.map {
            val blockingType = it.paymentBlockingType
            var paymentMethod = it.paymentMethod

            // Without a stored method, carrier billing is the default only for unblocked O2 users;
            // a blocked user can never keep carrier billing.
            if (paymentMethod == null) {
                paymentMethod = if (it.mobileNetworkOperator == UserMobileNetworkOperator.O2 && blockingType == null)
                    UserPaymentMethod.CARRIER
                else
                    UserPaymentMethod.CARD
            } else if (paymentMethod == UserPaymentMethod.CARRIER && blockingType != null) {
                // For example, a stored CARRIER with any blocking type set is reported as CARD,
                // and the stored preference itself is left unchanged.
                paymentMethod = UserPaymentMethod.CARD
            }

            // A stored CARD is emitted as it is, regardless of operator or blocking.
            paymentMethod
        }.collect(collector)
    }
}
