/*
 * Converts favorites data between layers: one function turns a Favorite's wrapped entity into the
 * matching MediaListItem variant, and the other turns a network Result of favorites into a
 * RepositoryResult. On success, the network mapper builds Favorite objects from the DTOs and
 * passes each entity through ItemApi.prepareItem. It then copies disc data from downloaded
 * audiobooks onto audiobook favorites with the same id. Network error types are translated into
 * repository error types, and the function is suspend because it queries the downloaded-audiobook
 * use case.
 */
package cz.o2.active.clean.data.repository.favorites.mapper

import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.data.model.result.Result
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.media.domain.audiobook.usecase.GetAllDownloadedAudiobookMediaItemsUseCase
import cz.o2.active.clean.data.repository.common.mapper.toErrorDesc
import cz.o2.active.clean.data.repository.common.model.RepositoryResult
import cz.o2.active.clean.data.source.remote.items.favorites.model.response.MyFavoritesResponseDto
import cz.o2.active.clean.domain.repository.favorites.model.Favorite
import cz.o2.active.clean.domain.repository.medialist.model.MediaListItem
import cz.o2.active.entities.Audiobook
import cz.o2.active.entities.Book
import cz.o2.active.entities.Magazine
import cz.o2.active.entities.Rbt
import cz.o2.domobilu.api.ItemApi

/**
 * Chooses the MediaListItem subtype by the runtime class of the wrapped entity. The subtitle
 * argument and the favorite's addedTime go into every variant, and any entity that is not an Rbt,
 * Book, Magazine or Audiobook throws NotImplementedError. After construction, `also` stores the
 * original entity on the result's item property.
 */
fun Favorite.toMediaListItem(subtitle: StringDesc?): MediaListItem.Item {
    // Binding the property to a local value lets each branch use the smart-cast entity type.
    return when (val item = item) {
        is Rbt -> {
            MediaListItem.Item.Rbt(
                id = item.id, title = item.title, lastUsage = item.lastUsage,
                coverUrl = item.coverUrl, coverRatio = item.coverRatio,
                publishDate = item.publishDate, defaultCoverId = item.defaultCoverId,
                needRefresh = item.needRefresh(), isPurchased = item.isPurchased,
                isDownloaded = item.isDownloaded,
                isHiddenInLibrary = item.isHiddenInLibrary,
                isHideableFromLibrary = item.isHideableFromLibrary,
                subtitle = subtitle,
                addedToFavoritesTime = addedTime
            )
        }
        is Book -> {
            MediaListItem.Item.Book(
                id = item.id, title = item.title, lastUsage = item.lastUsage,
                coverUrl = item.coverUrl, coverRatio = item.coverRatio,
                publishDate = item.publishDate, defaultCoverId = item.defaultCoverId,
                needRefresh = item.needRefresh(), isPurchased = item.isPurchased,
                isDownloaded = item.isDownloaded,
                isHiddenInLibrary = item.isHiddenInLibrary,
                isHideableFromLibrary = item.isHideableFromLibrary,
                subtitle = subtitle,
                addedToFavoritesTime = addedTime
            )
        }
        is Magazine -> {
            // Unlike the other variants, the entity's own subtitle goes into releaseTitle, while
            // the subtitle argument fills subtitle.
            MediaListItem.Item.Magazine(
                id = item.id, title = item.title, lastUsage = item.lastUsage,
                coverUrl = item.coverUrl, coverRatio = item.coverRatio,
                publishDate = item.publishDate, defaultCoverId = item.defaultCoverId,
                needRefresh = item.needRefresh(), isPurchased = item.isPurchased,
                isDownloaded = item.isDownloaded,
                isHiddenInLibrary = item.isHiddenInLibrary,
                isHideableFromLibrary = item.isHideableFromLibrary,
                subtitle = subtitle,
                addedToFavoritesTime = addedTime,
                releaseTitle = item.subtitle
            )
        }
        is Audiobook -> {
            // The publish date is read through getPublishDate() here rather than through a
            // publishDate property.
            MediaListItem.Item.Audiobook(
                id = item.id, title = item.title, lastUsage = item.lastUsage,
                coverUrl = item.coverUrl, coverRatio = item.coverRatio,
                publishDate = item.getPublishDate(), defaultCoverId = item.defaultCoverId,
                needRefresh = item.needRefresh(), isPurchased = item.isPurchased,
                isDownloaded = item.isDownloaded,
                isHiddenInLibrary = item.isHiddenInLibrary,
                isHideableFromLibrary = item.isHideableFromLibrary,
                subtitle = subtitle,
                addedToFavoritesTime = addedTime
            )
        }
        else ->
            throw NotImplementedError()
    }.also { it.item = item }
}

suspend fun Result<MyFavoritesResponseDto, ErrorType.Network>.mapToListRepositoryResult(
    getAllDownloadedAudiobookMediaItemsUseCase: GetAllDownloadedAudiobookMediaItemsUseCase
): RepositoryResult<List<Favorite>> {
    // Success yields a list that may be empty. Error yields a repository error and no list.
    return when (this) {
        is Result.Success -> {
            val list = data.favoriteItemsDto.map { dtoItem ->
                Favorite(
                    id = dtoItem.id,
                    addedTime = dtoItem.addedTime,
                    item = dtoItem.item
                )
            }
            // This runs on every entity before the disc data is merged.
            list.forEach { ItemApi.prepareItem(it.item) }

            // The downloaded audiobooks are fetched on every success, even when no favorite is an
            // audiobook.
            val allAudiobooks = getAllDownloadedAudiobookMediaItemsUseCase.getAllDownloadedMediaItems(Audiobook::class.java)
            // Copy disc data of downloaded audiobooks onto the matching favorites
            if (list.isNotEmpty() && list.any { it.item is Audiobook }) {
                // Each downloaded audiobook updates only the first favorite whose item id matches.
                // For example, with downloaded ids 7 and 9, an audiobook favorite 7 and a book
                // favorite 9, only favorite 7 gets discs, because the `is Audiobook` check skips
                // the book.
                allAudiobooks.forEach { disc ->
                    val item = list.firstOrNull { it.item.id == disc.id }?.item
                    if (item is Audiobook) {
                        item.setDiscsFrom(disc)
                    }
                }
            }

            RepositoryResult.Success(list)
        }
        is Result.Error -> {
            // A General error keeps its throwable, and an Underlying error becomes a plain
            // description via toErrorDesc. Unavailable maps to NetworkUnavailable, and any other
            // network error becomes General with a new, empty Throwable.
            val errorType = when (type) {
                is ErrorType.Network.General -> {
                    ErrorType.Repository.General((type as ErrorType.Network.General).throwable)
                }
                is ErrorType.Network.Underlying<*> -> {
                    ErrorType.Repository.Plain((type as ErrorType.Network.Underlying<*>).toErrorDesc())
                }
                is ErrorType.Network.Unavailable -> {
                    ErrorType.Repository.NetworkUnavailable
                }
                else -> {
                    ErrorType.Repository.General(Throwable())
                }
            }
            RepositoryResult.Error(type = errorType)
        }
    }
}
