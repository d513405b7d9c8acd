/*
 * Narrows a stream of user preferences to the stored mobile network operator, emitting again on
 * each upstream value.
 */
package cz.o2.active.clean.data.repository.user

import cz.o2.active.clean.data.source.local.preferences.user.UserPreferences
import cz.o2.active.clean.domain.repository.user.model.UserMobileNetworkOperator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class MobileNetworkOperatorFlow(
        private val upstream: Flow<UserPreferences>
) : Flow<UserMobileNetworkOperator?> {
    override suspend fun collect(collector: FlowCollector<UserMobileNetworkOperator?>) {
        // A null operator is emitted as is, and nothing is filtered or deduplicated.
        upstream.collect { collector.emit(it.mobileNetworkOperator) }
    }
}
