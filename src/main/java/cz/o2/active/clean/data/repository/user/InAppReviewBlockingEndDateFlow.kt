/*
 * Narrows a stream of user preferences to just the in-app review blocking end date.
 */
package cz.o2.active.clean.data.repository.user

import cz.o2.active.clean.data.source.local.preferences.user.UserPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.LocalDate

private class InAppReviewBlockingEndDateFlow(
        private val upstream: Flow<UserPreferences>
) : Flow<LocalDate?> {

    override suspend fun collect(collector: FlowCollector<LocalDate?>) {
        // Emits once per upstream value, including repeats and nulls, with no deduplication.
        upstream.collect { collector.emit(it.inAppReviewBlockingEndDate) }
    }
}
