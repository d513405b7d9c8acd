package cz.o2.active.clean.data.source.remote.user.paging

import androidx.paging.PagingSource
import cz.o2.active.clean.data.source.remote.user.UserRemoteDataSourceImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInApp

/**
 * The user's orders, loaded page by page as the orders screen does, against the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class UserOrdersPagingSourceImplTest {

    @Test
    fun ordersArePagedByTwentyNewestFirst() = runBlocking {
        StandInApp.signIn("420601000403")
        repeat(20) { StandInApp.server.markPaid("420601000403", "rb1-4001", 39) }
        StandInApp.server.markPaid("420601000403", "ab1-2001", 129)
        val source = UserOrdersPagingSourceImpl(UserRemoteDataSourceImpl(StandInApp.component.apiClientProvider.get()))

        // A refresh with no key starts at the beginning. The load size passed is 10, yet the page
        // below holds 20 orders.
        val first = source.load(PagingSource.LoadParams.Refresh(null, 10, false)) as PagingSource.LoadResult.Page
        val second = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 10, false)) as PagingSource.LoadResult.Page

        assertEquals(20, first.data.size)
        // Newest first: the last purchase, the audiobook at 129, leads the first page.
        assertEquals(listOf("ab1-2001"), first.data.first().products.map { it.id })
        assertEquals(129, first.data.first().price.amount)
        assertNull(first.prevKey)
        // The next page starts at offset 20, after the twenty orders shown.
        assertEquals(20, first.nextKey)
        assertEquals(1, second.data.size)
        // The second page's previous key is 0, the first page's offset, and it has no next key
        // because only 1 of 21 orders remains.
        assertEquals(0, second.prevKey)
        assertNull(second.nextKey)
    }
}
