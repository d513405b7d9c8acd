/*
 * Fetches one sub-library straight from the remote source, picking the request by sub-library
 * kind. A magazine sub-library sends a periodical request with only its first id, so it needs at
 * least one id. Book and audiobook sub-libraries fetch every item of that media type, and
 * filterGroup then narrows them on the client. Unlike the hidden variant, no download
 * reconciliation or hidden-flag filtering happens, and errors keep their type.
 */
package cz.o2.active.clean.data.repository.library.usecase

import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.data.model.result.Result
import com.gardenex.kit.media.di.GetDownloadedMagazinesUseCase
import com.gardenex.kit.media.domain.shared.usecase.GetDownloadedTextMediaItemsUseCase
import cz.o2.active.application.UserManager
import cz.o2.active.clean.data.source.remote.items.common.model.ItemDto
import cz.o2.active.clean.data.source.remote.items.library.model.request.LibraryItemsRequestDto
import cz.o2.active.clean.data.source.remote.items.library.model.request.LibraryPeriodicalItemsRequestDto
import cz.o2.active.clean.data.source.remote.items.library.model.response.LibraryItemsResponseDto
import cz.o2.active.clean.domain.source.remote.items.library.LibraryRemoteDataSource
import cz.o2.active.clean.presentation.library.model.MySubLibraryType
import cz.o2.active.clean.presentation.medialist.model.MediaListGroupType
import cz.o2.active.entities.Audiobook
import cz.o2.active.entities.Book
import cz.o2.active.entities.Item
import javax.inject.Inject

class LoadSubLibraryItemsUseCase @Inject constructor(
    @GetDownloadedMagazinesUseCase val downloadedMagazinesUseCase: GetDownloadedTextMediaItemsUseCase,
    val userManager: UserManager,
    val libraryRemoteDataSource: LibraryRemoteDataSource,
    val loadLibraryItemsUseCase: LoadLibraryItemsUseCase
) {

    /**
     * Fetches the library items of one sub-library: the issues of the periodical for magazines,
     * otherwise the library's books or audiobooks of the group's series or authors.
     */
    suspend operator fun invoke(type: MySubLibraryType): Result<LibraryItemsResponseDto, ErrorType.Network> =
        when (type) {
            is MySubLibraryType.Magazine -> libraryRemoteDataSource.getPeriodicalItems(
                LibraryPeriodicalItemsRequestDto(type.ids.first())
            )
            is MySubLibraryType.Book -> libraryRemoteDataSource.getItems(LibraryItemsRequestDto(ItemDto.Type.BOOK))
                .filterGroup(type)
            is MySubLibraryType.Audiobook -> libraryRemoteDataSource.getItems(LibraryItemsRequestDto(ItemDto.Type.AUDIOBOOK))
                .filterGroup(type)
        }

    // Keeps the items whose series is one of the ids, or whose authors include every id.
    private fun Result<LibraryItemsResponseDto, ErrorType.Network>.filterGroup(
        group: MySubLibraryType
    ): Result<LibraryItemsResponseDto, ErrorType.Network> = when (this) {
        is Result.Success -> Result.Success(LibraryItemsResponseDto(data.itemsDto.filter { it.isInGroup(group) }))
        is Result.Error -> Result.Error(type)
    }

    /**
     * Membership follows the group type, not the sub-library kind. Any group type other than
     * series or author throws here, inside filterGroup's filter. So the exception escapes invoke
     * instead of becoming Result.Error, and only when the response holds items.
     */
    private fun Item.isInGroup(type: MySubLibraryType): Boolean = when (type.groupType) {
        // A series match needs just one id: with ids [s1, s2], an item of series s2 is kept.
        MediaListGroupType.BY_SERIES -> when (this) {
            is Book -> series?.id in type.ids
            is Audiobook -> getSeries()?.id in type.ids
            else -> false
        }
        // Every id must appear among the item's authors: with ids [a1, a2], a book by a1 only is
        // dropped. Empty ids keep every book and audiobook.
        MediaListGroupType.BY_AUTHOR -> when (this) {
            is Book -> authors.map { it.id }.containsAll(type.ids)
            is Audiobook -> getAuthors().orEmpty().map { it.id }.containsAll(type.ids)
            else -> false
        }
        else -> throw IllegalStateException("SubLibrary is intended for group items only")
    }
}
