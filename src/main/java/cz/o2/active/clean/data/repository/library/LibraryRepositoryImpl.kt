/*
 * Keeps the library screen's settings (last tab, grouping, and two sort orders) in one DataStore
 * and exposes each as a Flow that is read from that store's data. Writes go through updateData, so
 * every mapped flow sees the new value on its next emission. Hide and reveal call the remote
 * source first. Only on success do they delete each returned item's download, pass the list to the
 * downloaded-media use case, and emit it on a shared event flow for listeners to refresh.
 */
package cz.o2.active.clean.data.repository.library

import androidx.datastore.core.DataStore
import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.data.model.result.Result
import cz.o2.active.clean.data.repository.item.common.mapper.deleteDownloadedItem
import cz.o2.active.clean.data.repository.library.batch.mapper.mapLibraryItemsResult
import cz.o2.active.clean.data.repository.library.batch.usecase.UpdateDownloadedMediaItemsUseCase
import cz.o2.active.clean.data.source.local.preferences.library.LibraryPreferences
import cz.o2.active.clean.data.source.remote.items.library.model.request.LibraryHideRevealItemsRequestDto
import cz.o2.active.clean.domain.repository.library.LibraryRepository
import cz.o2.active.clean.domain.repository.medialist.model.MediaListSortOrder
import cz.o2.active.clean.domain.source.remote.items.library.LibraryRemoteDataSource
import cz.o2.active.clean.presentation.library.model.MyLibraryTab
import cz.o2.active.clean.presentation.medialist.model.MediaListGroupType
import cz.o2.active.entities.Item
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class LibraryRepositoryImpl @Inject constructor(
    @cz.o2.active.clean.di.LibraryPreferences private val libraryPreferences: DataStore<LibraryPreferences>,
    private val libraryRemoteDataSource: LibraryRemoteDataSource,
    private val updateDownloadedMediaItemsUseCase: UpdateDownloadedMediaItemsUseCase,
) : LibraryRepository {

    /**
     * Each flow maps the whole preferences object without deduplication, so a flow can re-emit an
     * unchanged value when a different field is updated.
     */
    private val lastTabFlow = libraryPreferences.data.map { it.libraryLastTab }
    private val groupTypeFlow = libraryPreferences.data.map { it.libraryGroupType }
    private val mediaTypeFlow = libraryPreferences.data.map { it.librarySortOrder }
    private val mediaOrderFlow = libraryPreferences.data.map { it.subLibrarySortOrder }

    /**
     * Default settings mean no replay and no buffer. emit suspends until every current collector
     * has taken the list, and lists emitted while nobody collects are dropped.
     */
    private val eventsFlow = MutableSharedFlow<List<Item>>()

    /**
     * Runs on Dispatchers.IO. A non-success result is returned as is, before any local download or
     * event side effects take place.
     */
    override suspend fun reveal(itemIds: List<String>): Result<List<Item>, ErrorType.Network> = withContext(Dispatchers.IO) {
        val result = libraryRemoteDataSource.revealItems(
            LibraryHideRevealItemsRequestDto(
                itemIds = itemIds
            )
        ).mapLibraryItemsResult()
        if (result !is Result.Success) {
            return@withContext result
        }
        // Local cleanup and the use-case update happen before the emit, so collectors refresh
        // against state that already reflects the change.
        result.data.forEach { item ->
            item.deleteDownloadedItem()
        }
        updateDownloadedMediaItemsUseCase(result.data)
        eventsFlow.emit(result.data)
        result
    }

    override suspend fun updateLibraryGroupType(type: MediaListGroupType) {
        // updateData applies the transform to the current stored value, and copy replaces only the
        // group type.
        libraryPreferences.updateData {
            it.copy(libraryGroupType = type)
        }
    }

    /**
     * Returns the flow of subLibrarySortOrder, not the group type.
     */
    override fun getGroupsFlow(): Flow<MediaListSortOrder> {
        return mediaOrderFlow
    }

    /**
     * Returns the flow of libraryGroupType.
     */
    override fun getItemsFlow(): Flow<MediaListGroupType> {
        return groupTypeFlow
    }

    override fun getRefreshEvents(): SharedFlow<List<Item>> = eventsFlow

    /**
     * Same sequence as reveal; only the remote call differs.
     */
    override suspend fun hide(itemIds: List<String>): Result<List<Item>, ErrorType.Network> = withContext(Dispatchers.IO) {
        val result = libraryRemoteDataSource.hideItems(
            LibraryHideRevealItemsRequestDto(
                itemIds = itemIds
            )
        ).mapLibraryItemsResult()
        if (result !is Result.Success) {
            return@withContext result
        }
        result.data.forEach { item ->
            item.deleteDownloadedItem()
        }
        updateDownloadedMediaItemsUseCase(result.data)
        eventsFlow.emit(result.data)
        result
    }

    override suspend fun updateLibrarySortOrder(order: MediaListSortOrder) {
        libraryPreferences.updateData {
            it.copy(librarySortOrder = order)
        }
    }

    /**
     * Returns the flow of librarySortOrder.
     */
    override fun getSortOrderFlow(): Flow<MediaListSortOrder> {
        return mediaTypeFlow
    }

    override suspend fun updateSubLibrarySortOrder(order: MediaListSortOrder) {
        libraryPreferences.updateData {
            it.copy(subLibrarySortOrder = order)
        }
    }

    override suspend fun updateLibraryLastTab(tab: MyLibraryTab) {
        libraryPreferences.updateData {
            it.copy(libraryLastTab = tab)
        }
    }

    /**
     * Emits the stored last tab and re-reads it after every updateLibraryLastTab call.
     */
    override fun getTabFlow(): Flow<MyLibraryTab> {
        return lastTabFlow
    }
}
