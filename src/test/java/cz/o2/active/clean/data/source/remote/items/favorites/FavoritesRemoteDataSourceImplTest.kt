package cz.o2.active.clean.data.source.remote.items.favorites

import com.gardenex.kit.common.data.model.result.Result
import cz.o2.active.clean.data.source.remote.items.favorites.model.request.AddToFavoritesRequestDto
import cz.o2.active.clean.data.source.remote.items.favorites.model.request.RemoveFromFavoritesRequestDto
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInApp

/**
 * The favourites (the server's wishlist) of the signed-in user, against the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesRemoteDataSourceImplTest {

    @Test
    fun anItemIsAddedListedAndRemoved() = runBlocking {
        StandInApp.signIn("420601000101")
        val source = FavoritesRemoteDataSourceImpl(StandInApp.component.apiClientProvider.get())

        val added = source.addToFavorites(AddToFavoritesRequestDto("eb1-1001")) as Result.Success
        val listed = source.fetchMyFavorites() as Result.Success
        // Removal takes the id of the favourite entry returned by the add, not the item id.
        val removed = source.removeFromFavorites(RemoveFromFavoritesRequestDto(added.data.favoriteItemDto.id))
        val after = source.fetchMyFavorites() as Result.Success

        assertEquals("eb1-1001", added.data.favoriteItemDto.item.id)
        // Only the one added item is listed, so this user starts with no favourites.
        assertEquals(listOf("eb1-1001"), listed.data.favoriteItemsDto.map { it.item.id })
        assertTrue(removed is Result.Success)
        // After removal the list is empty again.
        assertTrue(after.data.favoriteItemsDto.isEmpty())
    }
}
