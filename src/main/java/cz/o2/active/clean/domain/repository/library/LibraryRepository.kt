package cz.o2.active.clean.domain.repository.library

import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.data.model.result.Result

import cz.o2.active.clean.domain.repository.medialist.model.MediaListSortOrder
import cz.o2.active.clean.presentation.library.model.MyLibraryTab
import cz.o2.active.clean.presentation.medialist.model.MediaListGroupType
import cz.o2.active.entities.Item

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Suppresses the static-analysis limit on the number of functions declared in one interface.
 */
@Suppress("TooManyFunctions")
interface LibraryRepository {

    /**
     * The sort order of the library.
     */
    fun getSortOrderFlow(): Flow<MediaListSortOrder>

    /**
     * The sort order of a sub-library (one group's items).
     */
    fun getGroupsFlow(): Flow<MediaListSortOrder>

    /**
     * The group type of the library.
     */
    fun getItemsFlow(): Flow<MediaListGroupType>

    /**
     * Emits the items of each successful hide or reveal.
     */
    fun getRefreshEvents(): SharedFlow<List<Item>>

    fun getTabFlow(): Flow<MyLibraryTab>

    suspend fun hide(itemIds: List<String>): Result<List<Item>, ErrorType.Network>

    suspend fun reveal(itemIds: List<String>): Result<List<Item>, ErrorType.Network>

    suspend fun updateLibraryLastTab(tab: MyLibraryTab)

    suspend fun updateSubLibrarySortOrder(order: MediaListSortOrder)

    suspend fun updateLibrarySortOrder(order: MediaListSortOrder)

    suspend fun updateLibraryGroupType(type: MediaListGroupType)
}
