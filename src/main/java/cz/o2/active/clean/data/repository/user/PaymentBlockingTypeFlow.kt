/*
 * Narrows a stream of user preferences to the payment blocking type, and a null value passes
 * through unchanged.
 */
package cz.o2.active.clean.data.repository.user

import cz.o2.active.clean.data.source.local.preferences.user.UserPreferences
import cz.o2.active.clean.domain.repository.user.model.UserPaymentBlockingType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

class PaymentBlockingTypeFlow(private val flow: Flow<UserPreferences>) : Flow<UserPaymentBlockingType?> {
    override suspend fun collect(collector: FlowCollector<UserPaymentBlockingType?>) {
        // PaymentMethodFlow reads this same field and treats any non-null value as blocking
        // carrier billing.
        flow.map { it.paymentBlockingType }.collect(collector)
    }
}
