/*
 * Contract for a sortable media list that exposes a nullable title, a stream of items wrapped in a
 * repository result, a grouping mode held as state and a call that clears the hidden items. Sort
 * order comes from the inherited sorting contract.
 */
package cz.o2.active.clean.domain.repository.library.my

import cz.o2.active.clean.data.repository.common.model.RepositoryResult
import cz.o2.active.clean.domain.repository.medialist.SortMediaListRepository
import cz.o2.active.clean.domain.repository.medialist.model.MediaListItem
import cz.o2.active.clean.presentation.medialist.model.MediaListGroupType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface MyHiddenLibraryRepository : SortMediaListRepository {

    fun observeTitle(): StateFlow<String?>

    fun observeItems(): Flow<RepositoryResult<List<MediaListItem>>>

    /**
     * The lookup does not suspend and its result is nullable, so callers must handle a missing
     * item.
     */
    fun findItemById(id: String): MediaListItem.Item?

    fun observeGroupType(): StateFlow<MediaListGroupType>

    suspend fun setGroupType(groupType: MediaListGroupType)

    suspend fun clearHiddenItems()
}
