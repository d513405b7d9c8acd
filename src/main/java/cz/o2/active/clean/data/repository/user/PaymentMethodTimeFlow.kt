/*
 * Narrows a stream of user preferences to the nullable timestamp that savePaymentMethodAndTime
 * writes alongside the payment method.
 */
package cz.o2.active.clean.data.repository.user

import cz.o2.active.clean.data.source.local.preferences.user.UserPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Instant

class PaymentMethodTimeFlow(private val flow: Flow<UserPreferences>) : Flow<Instant?> {
    override suspend fun collect(collector: FlowCollector<Instant?>) {
        flow.map { it.paymentMethodTime }.collect(collector)
    }
}
