package cz.o2.active.clean.data.repository.favorites

import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.data.model.result.Result
import com.gardenex.kit.media.domain.audiobook.usecase.GetAllDownloadedAudiobookMediaItemsUseCase
import cz.o2.active.clean.data.repository.common.mapper.mapSuccess
import cz.o2.active.clean.data.repository.common.mapper.onSuccess
import cz.o2.active.clean.data.repository.common.mapper.safeValue
import cz.o2.active.clean.data.repository.common.mapper.updateFromSuccess
import cz.o2.active.clean.data.repository.common.model.RepositoryResult
import cz.o2.active.clean.data.repository.favorites.extension.updateFromSource
import cz.o2.active.clean.data.source.remote.items.favorites.model.request.AddToFavoritesRequestDto
import cz.o2.active.clean.data.source.remote.items.favorites.model.request.RemoveFromFavoritesRequestDto
import cz.o2.active.clean.domain.repository.favorites.FavoritesRepository
import cz.o2.active.clean.domain.repository.favorites.model.Favorite
import cz.o2.active.clean.domain.source.remote.items.favorites.FavoritesRemoteDataSource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * Default [FavoritesRepository] implementation.
 */
class FavoritesRepositoryImpl @Inject constructor(
    private val favoritesRemoteDataSource: FavoritesRemoteDataSource,
    private val getAllDownloadedAudiobooksUseCase: GetAllDownloadedAudiobookMediaItemsUseCase
) : FavoritesRepository{

    // Holds already fetched favorites, the MutableStateFlow is used as cache.
    private val favoritesState =
        MutableStateFlow<RepositoryResult<List<Favorite>>>(RepositoryResult.Loading)

    /**
     * onStart runs for every new collector, so each collection refreshes the cache. A StateFlow
     * never completes on its own, so onCompletion runs only when a collector is cancelled or
     * fails. The next collector then starts from Loading again.
     */
    private val completionFlow = favoritesState.onStart {
        // Runs before the collector receives its first cached value.
        updateFromSource(favoritesState, favoritesRemoteDataSource, getAllDownloadedAudiobooksUseCase)
    }.onCompletion {
        // When the flow get completed reset the loading state.
        favoritesState.value = RepositoryResult.Loading
    }

    /**
     * Fetches all available favorites.
     */
    override fun getFavorites(): Flow<RepositoryResult<List<Favorite>>> = completionFlow

    /**
     * Adds provided [itemId] item to the favorites.
     */
    override suspend fun addFavorite(itemId: String): Result<Favorite, ErrorType.Network> =
        withContext(Dispatchers.IO) {
            // The cache changes only after the remote call succeeds, and the new favorite goes at
            // the front of the list. On an error, the result is returned and the cache is left as
            // it was.
            favoritesRemoteDataSource
                .addToFavorites(AddToFavoritesRequestDto(itemId))
                .mapSuccess { response -> response.favoriteItemDto.let { Favorite(it.id, it.addedTime, it.item) } }
                .onSuccess { favoritesState.updateFromSuccess { listOf(it) + this } }
        }

    /**
     * Removes provided [favoriteId] from the favorites.
     */
    override suspend fun removeFavorite(favoriteId: Int): Result<Unit, ErrorType.Network> =
        withContext(Dispatchers.IO) {
            // Removal matches on the favorite id, not the item id. A failed call leaves the cache
            // untouched.
            favoritesRemoteDataSource
                .removeFromFavorites(RemoveFromFavoritesRequestDto(favoriteId))
                .mapSuccess { }
                .onSuccess { favoritesState.updateFromSuccess { filterNot { it.id == favoriteId } } }
        }

    /**
     * Finds favorite [Item] with the [itemId].
     *
     * @return [Favorite] with id [itemId] or null when such item isn't favorite item.
     */
    override fun findFavorite(itemId: String): Favorite? =
        favoritesState.safeValue?.firstOrNull { it.item.id == itemId }

    /**
     * Updates the cached favorites from the data sources.
     */
    override suspend fun reload() {
        // This reloads the cache through the same refresh that collection triggers.
        updateFromSource(favoritesState, favoritesRemoteDataSource, getAllDownloadedAudiobooksUseCase)
    }
}
