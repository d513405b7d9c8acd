/*
 * Contract for a tabbed library. It keeps the selected tab and a map of tab titles as state flows.
 * Items are observed per media list type, one type can be set as current, and single items are
 * looked up within a given type. Grouping mode and the inherited sort order are state flows with
 * suspending setters.
 */
package cz.o2.active.clean.domain.repository.library.my

import cz.o2.active.clean.data.repository.common.model.RepositoryResult
import cz.o2.active.clean.domain.repository.medialist.SortMediaListRepository
import cz.o2.active.clean.domain.repository.medialist.model.MediaListItem
import cz.o2.active.clean.presentation.library.model.MyLibraryTab
import cz.o2.active.clean.presentation.medialist.model.MediaItemListType
import cz.o2.active.clean.presentation.medialist.model.MediaListGroupType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface MyLibraryRepository : SortMediaListRepository {

    /**
     * Any tab's title in the map may be null.
     */
    fun observeTabTitles(): StateFlow<Map<MyLibraryTab, String?>>

    fun observeTab(): StateFlow<MyLibraryTab>

    suspend fun setTab(tab: MyLibraryTab)

    fun observeItemList(type: MediaItemListType): Flow<RepositoryResult<List<MediaListItem>>>

    suspend fun setItemListType(type: MediaItemListType)

    fun findItemInList(
        id: String,
        type: MediaItemListType
    ): MediaListItem.Item?

    fun observeGroupType(): StateFlow<MediaListGroupType>

    suspend fun setGroupType(groupType: MediaListGroupType)
}
