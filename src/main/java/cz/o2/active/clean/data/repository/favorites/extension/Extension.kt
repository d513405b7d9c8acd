/*
 * Replaces the favorites state with a newly fetched remote list, converted by
 * mapToListRepositoryResult with the downloaded-audiobooks use case.
 */
package cz.o2.active.clean.data.repository.favorites.extension

import com.gardenex.kit.media.domain.audiobook.usecase.GetAllDownloadedAudiobookMediaItemsUseCase
import cz.o2.active.clean.data.repository.common.model.RepositoryResult
import cz.o2.active.clean.data.repository.favorites.mapper.mapToListRepositoryResult
import cz.o2.active.clean.domain.repository.favorites.model.Favorite
import cz.o2.active.clean.domain.source.remote.items.favorites.FavoritesRemoteDataSource
import kotlinx.coroutines.flow.MutableStateFlow

internal suspend fun updateFromSource(
    flow: MutableStateFlow<RepositoryResult<List<Favorite>>>,
    source: FavoritesRemoteDataSource,
    useCase: GetAllDownloadedAudiobookMediaItemsUseCase
) {
    // Assigning the whole value means collectors of flow receive one new result per call instead
    // of an incremental update.
    flow.value = source.fetchMyFavorites().mapToListRepositoryResult(useCase)
}
