package cz.o2.active.clean.data.source.remote.items.library

import com.gardenex.kit.common.data.model.result.Result
import cz.o2.active.clean.data.source.remote.items.common.model.ItemDto
import cz.o2.active.clean.data.source.remote.items.library.model.request.LibraryHideRevealItemsRequestDto
import cz.o2.active.clean.data.source.remote.items.library.model.request.LibraryItemsRequestDto
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInApp

/**
 * The user's library and its hidden items, against the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LibraryRemoteDataSourceImplTest {

    @Test
    fun ownedItemsAreListedByTypeAndCanBeHiddenAndRevealed() = runBlocking {
        StandInApp.signIn("420601000201")
        StandInApp.server.markPaid("420601000201", "eb1-1001", 199)
        StandInApp.server.markPaid("420601000201", "ab1-2001", 129)
        val source = StandInApp.component.getLibraryRemoteDataSource()

        // Each type request returns only items of that type: the e-book for BOOK and the audiobook
        // for AUDIOBOOK.
        val books = source.getItems(LibraryItemsRequestDto(ItemDto.Type.BOOK)) as Result.Success
        val audiobooks = source.getItems(LibraryItemsRequestDto(ItemDto.Type.AUDIOBOOK)) as Result.Success
        source.hideItems(LibraryHideRevealItemsRequestDto(listOf("eb1-1001")))
        val hidden = source.getLibraryItems() as Result.Success
        source.revealItems(LibraryHideRevealItemsRequestDto(listOf("eb1-1001")))
        val hiddenAfterReveal = source.getLibraryItems() as Result.Success

        assertEquals(listOf("eb1-1001"), books.data.itemsDto.map { it.id })
        assertEquals(listOf("ab1-2001"), audiobooks.data.itemsDto.map { it.id })
        // getLibraryItems lists the hidden items: exactly eb1-1001 after hiding, and none after
        // revealing.
        assertEquals(listOf("eb1-1001"), hidden.data.itemsDto.map { it.id })
        assertEquals(emptyList<String>(), hiddenAfterReveal.data.itemsDto.map { it.id })
    }

    @Test
    fun aNewUsersLibraryIsEmpty() = runBlocking {
        // A different number with no markPaid calls, so this user owns nothing.
        StandInApp.signIn("420601000202")
        val source = StandInApp.component.getLibraryRemoteDataSource()

        val magazines = source.getItems(LibraryItemsRequestDto(ItemDto.Type.MAGAZINE)) as Result.Success

        assertEquals(emptyList<Any>(), magazines.data.itemsDto)
    }
}
