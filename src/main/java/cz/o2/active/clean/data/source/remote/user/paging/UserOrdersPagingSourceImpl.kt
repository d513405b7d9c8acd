package cz.o2.active.clean.data.source.remote.user.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.data.model.result.Result

import cz.o2.active.clean.data.paging.model.PagingErrorThrowable
import cz.o2.active.clean.data.repository.common.mapper.toErrorDesc
import cz.o2.active.clean.data.repository.user.mapper.toUserOrder
import cz.o2.active.clean.data.source.remote.user.UserRemoteDataSourceImpl
import cz.o2.active.clean.data.source.remote.user.model.request.UserOrdersRequestDto
import cz.o2.active.clean.domain.repository.user.model.UserOrder
import cz.o2.active.clean.domain.source.remote.user.paging.UserOrdersPagingSource

import timber.log.Timber

/**
 * Custom implementation of the user orders paging source.
 */
class UserOrdersPagingSourceImpl(
    val remoteDataSource: UserRemoteDataSourceImpl
) : UserOrdersPagingSource() {

    /**
     * Size of a single data page.
     */
    val pageSize = 20

    /**
     * Distance from the end of loaded data at which the next page is requested.
     */
    val prefetchDistance = pageSize

    /**
     * Amount of records requested during initial load.
     */
    val initialLoadSize = pageSize / 2

    /**
     * The key is an item offset, so the anchor position, rounded down to a multiple of the page
     * size, serves as the refresh key. It is null before any item is accessed, and load then
     * starts at 0.
     */
    override fun getRefreshKey(state: PagingState<Int, UserOrder>): Int? {
        return state.anchorPosition?.let { it / pageSize * pageSize }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, UserOrder> {
        try {
            // A missing key means the first load, which starts at offset 0. Keys count items, not
            // pages.
            val pageIndex = params.key ?: 0

            // Load data from the remote data source.
            return when (val result = remoteDataSource.getOrders(UserOrdersRequestDto(pageIndex, pageSize))) {
                is Result.Success -> {
                    // Map data to domain model.
                    val orders = result.data.ordersDto.map { it.toUserOrder() }

                    // One page back, never below 0. For example, key 40 gives 20, key 10 gives 0,
                    // and key 0 gives null because there is nothing before it.
                    val prevKey = if (pageIndex > 0) (pageIndex - pageSize).coerceAtLeast(0) else null
                    // A page shorter than pageSize marks the end. If the last page holds exactly
                    // 20 orders, one more request follows; it returns an empty list and ends
                    // paging.
                    val nextKey = if (orders.size < pageSize) null else pageIndex + pageSize

                    LoadResult.Page(orders, prevKey, nextKey)
                }
                is Result.Error -> {
                    // Each error type maps to a PagingErrorThrowable, so the UI can tell
                    // network-unavailable from other failures.
                    LoadResult.Error(
                        when (val type = result.type) {
                            is ErrorType.Network.Unavailable -> {
                                // Show explicit message for network connectivity issue.
                                PagingErrorThrowable.NetworkUnavailable
                            }
                            is ErrorType.Network.Underlying<*> -> {
                                // Map the underlying error to a plain error description.
                                PagingErrorThrowable.Plain(type.toErrorDesc())
                            }
                            is ErrorType.Network.General -> {
                                // Pass the general error along with its cause.
                                PagingErrorThrowable.General(type.throwable)
                            }
                            else -> {
                                // Any other network error is handled using the general mechanism.
                                PagingErrorThrowable.General(Throwable())
                            }
                        }
                    )
                }
            }
        } catch (e: Exception) {
            // Error occurred during the paging source loading - handle this using general mechanism.
            Timber.e(e)
            // Any thrown exception becomes an error result instead of escaping from load.
            return LoadResult.Error(e)
        }
    }

}
