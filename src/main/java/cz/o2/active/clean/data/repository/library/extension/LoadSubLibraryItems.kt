/*
 * Loads the part of the library that belongs to a group of ids. Books and audiobooks are loaded as
 * the whole library on the IO dispatcher and then filtered in memory by series or authors.
 * Magazines are fetched per periodical, using the first id of the group. They fall back to
 * downloaded issues of that periodical when the network is unavailable and a session exists.
 * Hidden items are dropped on every path, and other types throw NotImplementedError.
 */
package cz.o2.active.clean.data.repository.library.extension

import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.data.model.result.Result
import cz.o2.active.clean.data.repository.item.common.mapper.deleteDownloadedItem
import cz.o2.active.clean.data.repository.library.usecase.LoadSubLibraryItemsUseCase
import cz.o2.active.clean.data.source.remote.items.library.model.request.LibraryPeriodicalItemsRequestDto
import cz.o2.active.clean.presentation.medialist.model.MediaListGroupType
import cz.o2.active.entities.Audiobook
import cz.o2.active.entities.Book
import cz.o2.active.entities.Item
import cz.o2.active.entities.Magazine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads items for [mediaGroupType] for groups with ids [group].
 */
internal suspend inline fun <reified T: Item> loadSubLibraryItems(
    useCase: LoadSubLibraryItemsUseCase,
    group: List<String>,
    mediaGroupType: MediaListGroupType
): Result<List<T>, ErrorType.Network> {
    return when (T::class) {
        Book::class,
        Audiobook::class -> {
            filterSubLibraryResult(
                withContext(Dispatchers.IO) {
                    loadMagazinesFromLibrary<T>(useCase.loadLibraryItemsUseCase)
                },
                group, mediaGroupType
            )
        }
        Magazine::class -> {
            // Only the first id is used; an empty group throws IllegalStateException.
            val magazineId = group.firstOrNull() ?: error("Ids list must contain at least one id")

            when (val result =
                useCase.libraryRemoteDataSource.getPeriodicalItems(
                    LibraryPeriodicalItemsRequestDto(magazineId)
                )) {
                is Result.Success -> {
                    val items = result.data.itemsDto.apply { forEach { it.deleteDownloadedItem() } }
                        .mapNotNull { if (it.isHiddenInLibrary) null else it as T }

                    return Result.Success(items)
                }
                is Result.Error -> {
                    val hasSession = useCase.userManager.hasSession()
                    if (result.type == ErrorType.Network.Unavailable &&
                        hasSession
                    ) {
                        useCase.downloadedMagazinesUseCase(
                            Magazine::class.java).filter {
                            // The fallback keeps only downloaded issues of the requested
                            // periodical, so issues of other magazines never appear here.
                            it.periodical.id == magazineId
                        }.mapNotNull {
                            if (it.isHiddenInLibrary) null else it as T
                        }.let {
                            when {
                                // An empty list after filtering returns the original error rather
                                // than an empty success.
                                it.isNotEmpty() -> return Result.Success(it)
                                else -> return result
                            }
                        }
                    } else {
                        return result
                    }
                }
            }
        }
        else -> throw NotImplementedError()
    }
}

/**
 * Filters the item list from whole library according to passed [mediaGroupType] and [group] ids.
 */
private fun <T> filterSubLibraryResult(
    result: Result<List<T>, ErrorType.Network>,
    group: List<String>,
    mediaGroupType: MediaListGroupType
): Result<List<T>, ErrorType.Network> {
    return when (result) {
        is Result.Success -> {
            // Magazines match on periodical id whatever the group type; other items are matched by
            // series or authors below.
            result.data.filter { item ->
                when (item) {
                    is Magazine -> {
                        group.contains(item.periodical.id)
                    }
                    else -> {
                        when (mediaGroupType) {
                            // NONE throws only when a non-magazine item is reached, so an empty
                            // list passes without the check.
                            MediaListGroupType.NONE ->
                                error("SubLibrary is intended for group items only")

                            // With group [s1], a book in series s1 is kept, and a book with no
                            // series gives false through the elvis fallback.
                            MediaListGroupType.BY_SERIES -> {
                                when (item) {
                                    is Book -> item.series?.id?.let { id ->
                                        group.contains(id)
                                    } ?: false
                                    is Audiobook -> item.series?.id?.let { id ->
                                        group.contains(id)
                                    } ?: false
                                    else -> false
                                }
                            }
                            // containsAll needs every group id among the item's authors. With
                            // group [a1, a2], a book by a1 alone is dropped, while one by a1, a2
                            // and a3 is kept. An empty group keeps every book and audiobook.
                            MediaListGroupType.BY_AUTHOR -> {
                                when (item) {
                                    is Book -> item.authors.map {
                                        it.id
                                    }.containsAll(group)
                                    is Audiobook -> item.authors.map {
                                        it.id
                                    }.containsAll(group)
                                    else -> false
                                }
                            }
                            else -> {
                                // other group types match no items
                                false
                            }
                        }
                    }
                }
            }.let {
                Result.Success(it)
            }
        }
        is Result.Error -> {
            // The error is rewrapped with the same type.
            Result.Error(result.type)
        }
    }
}
