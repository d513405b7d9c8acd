/*
 * Adds sort order to a media list through a suspending setter and a state flow that always holds a
 * current order.
 */
package cz.o2.active.clean.domain.repository.medialist

import cz.o2.active.clean.domain.repository.medialist.model.MediaListSortOrder
import kotlinx.coroutines.flow.StateFlow

interface SortMediaListRepository : MediaListRepository {

    suspend fun setSortOrder(sortOrder: MediaListSortOrder)

    fun observeSortOrder(): StateFlow<MediaListSortOrder>
}
