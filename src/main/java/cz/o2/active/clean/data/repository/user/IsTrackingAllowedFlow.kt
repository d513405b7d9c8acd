/*
 * Narrows a stream of user preferences to the tracking consent flag, which stays nullable, so an
 * unset choice passes through as null.
 */
package cz.o2.active.clean.data.repository.user

import cz.o2.active.clean.data.source.local.preferences.user.UserPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

class IsTrackingAllowedFlow(private val flow: Flow<UserPreferences>) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        flow.map { it.isTrackingAllowed }.collect(collector)
    }
}
