package cz.o2.active.clean.data.repository.favorites

import cz.o2.active.clean.data.repository.common.model.RepositoryResult
import cz.o2.active.clean.data.repository.medialist.usecase.GetMediaListSubtitleUseCase
import cz.o2.active.clean.domain.repository.medialist.model.MediaListSortOrder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInApp

/**
 * My favourites sorted, as the favourites screen's repository lists them from the stand-in: by
 * title (Czech collation) either way, and the chosen order is still there for the next screen.
 */
@RunWith(RobolectricTestRunner::class)
class MyFavoritesRepositoryImplTest {

    private fun repository() = StandInApp.component.let {
        MyFavoritesRepositoryImpl(it.sharedPreferencesTwo.get(), it.favoritesRepository.get(), GetMediaListSubtitleUseCase(it.userManager.get()))
    }

    /**
     * Blocks until the flow offers a success holding all three items and returns their titles in
     * list order.
     */
    private fun titles(repository: MyFavoritesRepositoryImpl) = runBlocking {
        withTimeout(10_000) {
            // The flow may emit loading or partial results first, so it waits for a success of
            // size 3. The 10 s timeout stops a missing emission from hanging the test.
            val result = repository.getFavoriteItems().first { it is RepositoryResult.Success && it.data.size == 3 }
            (result as RepositoryResult.Success).data.map { it.title }
        }
    }

    @Test
    fun favouritesAreSortedByTitleAndTheOrderIsKept() = runBlocking {
        StandInApp.signIn("420601000812")
        val favorites = StandInApp.component.favoritesRepository.get()
        listOf("eb1-1001", "ab1-2003", "eb1-1003").forEach { favorites.addFavorite(it) }
        val repository = repository()

        repository.setSortOrder(MediaListSortOrder.ALPHABETICAL_ASC)
        // Ascending gives J, N, S. The descending check below expects the exact reverse.
        assertEquals(listOf("Jak rostou stromy", "Noční vlak", "Stín nad zahradou"), titles(repository))

        repository.setSortOrder(MediaListSortOrder.ALPHABETICAL_DESC)
        assertEquals(listOf("Stín nad zahradou", "Noční vlak", "Jak rostou stromy"), titles(repository))

        // A new instance still reports DESC, so the chosen order is kept in what both instances
        // share and not only in the first repository.
        assertEquals(MediaListSortOrder.ALPHABETICAL_DESC, repository().observeSortOrder().value)
    }
}
