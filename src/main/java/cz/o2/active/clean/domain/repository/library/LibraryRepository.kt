package cz.o2.active.clean.domain.repository.library

import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.data.model.result.Result

import cz.o2.active.clean.domain.repository.medialist.model.MediaListSortOrder
import cz.o2.active.clean.presentation.library.model.MyLibraryTab
import cz.o2.active.clean.presentation.medialist.model.MediaListGroupType
import cz.o2.active.entities.ItemInterface

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Suppresses the static-analysis limit on the number of functions declared in one interface.
 */
@Suppress("TooManyFunctions")
interface LibraryRepository {

    /**
     * The flow's value is nullable, so collectors must handle a missing sort order.
     */
    fun getSortOrderFlow(): Flow<MediaListSortOrder?>

    /**
     * The whole map sits in one Result, so a network failure replaces every group at once, not a
     * single group.
     */
    fun getGroupsFlow(): Flow<Result<Map<MediaListGroupType, List<ItemInterface>>, ErrorType.Network>>

    fun getItemsFlow(): Flow<Result<List<ItemInterface>, ErrorType.Network>>

    fun getRefreshEvents(): SharedFlow<Unit>

    fun getTabFlow(): Flow<MyLibraryTab?>

    suspend fun fetchItemsByIds(ids: List<String>): Result<List<ItemInterface>, ErrorType.Network>

    suspend fun loadItemsByIds(ids: List<String>): Result<List<ItemInterface>, ErrorType.Network>

    suspend fun selectTab(tab: MyLibraryTab)

    suspend fun saveSortOrder(sortOrder: MediaListSortOrder)

    suspend fun setSortOrder(sortOrder: MediaListSortOrder)

    suspend fun getGroupItems(groupType: MediaListGroupType)
}
