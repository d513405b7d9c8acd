/*
 * Exposes a stream of user preferences as a stream of just their book reader data.
 */
package cz.o2.active.clean.data.repository.user

import cz.o2.active.clean.data.source.local.preferences.user.UserPreferences
import cz.o2.active.clean.domain.repository.user.model.UserBookReaderData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

class BookReaderDataFlow(private val flow: Flow<UserPreferences>) : Flow<UserBookReaderData> {
    override suspend fun collect(collector: FlowCollector<UserBookReaderData>) {
        // Each collection collects the wrapped flow again, so each preferences emission yields one
        // reader data value.
        flow.map { it.bookReaderData }.collect(collector)
    }
}
