/*
 * Narrows the hidden library items to one group chosen by the caller. Magazines match by
 * periodical id; books and audiobooks match by series or by author, depending on the group type.
 * It reuses LoadHiddenLibraryItemsUseCase, so it makes the same remote fetch and download
 * reconciliation, and errors pass through with their type.
 */
package cz.o2.active.clean.data.repository.library.usecase

import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.data.model.result.Result
import cz.o2.active.clean.presentation.medialist.model.MediaListGroupType
import cz.o2.active.entities.Audiobook
import cz.o2.active.entities.Book
import cz.o2.active.entities.ItemInterface
import cz.o2.active.entities.Magazine
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadHiddenSubLibraryItemsUseCase @Inject constructor(
    private val loadHiddenLibraryItemsUseCase: LoadHiddenLibraryItemsUseCase
) {

    suspend operator fun invoke(filter: List<String>, type: MediaListGroupType): Result<List<ItemInterface>, ErrorType.Network> {
        return withContext(Dispatchers.IO) {
            when (val result = loadHiddenLibraryItemsUseCase()) {
                is Result.Success -> {
                    val filteredItems = result.data.filter {
                        // The magazine check comes before the group type, so a magazine is matched
                        // by periodical id under any type, even NONE; a list made only of
                        // magazines never reaches the exception.
                        if (it is Magazine) {
                            filter.contains(it.periodical?.id)
                        } else {
                            when (type) {
                                // One matching id is enough: with filter [s1, s2], an item of
                                // series s2 is kept, and an item with no series is dropped.
                                MediaListGroupType.BY_SERIES -> {
                                    when (it) {
                                        is Book -> filter.contains(it.series?.id)
                                        is Audiobook -> filter.contains(it.getSeries()?.id)
                                        else -> false
                                    }
                                }
                                // Here every filter id must be among the item's authors: with
                                // filter [a1, a2], a book by a1 alone is dropped. An empty filter
                                // keeps every book and audiobook.
                                MediaListGroupType.BY_AUTHOR -> {
                                    when (it) {
                                        is Book -> it.authors.map { author -> author.id }.containsAll(filter)
                                        is Audiobook -> it.getAuthors().orEmpty().map { author -> author.id }.containsAll(filter)
                                        else -> false
                                    }
                                }
                                // This throws only when a non-magazine item reaches it. The
                                // exception leaves invoke as thrown, not as Result.Error, and an
                                // empty result never triggers it.
                                MediaListGroupType.NONE -> throw IllegalStateException("SubLibrary is intended for group items only")
                                else -> false
                            }
                        }
                    }
                    Result.Success(filteredItems)
                }
                is Result.Error -> Result.Error(result.type)
            }
        }
    }
}
