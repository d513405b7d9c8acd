/*
 * Paging source type for user orders, keyed by Int page values.
 */
package cz.o2.active.clean.domain.source.remote.user.paging

import androidx.paging.PagingSource
import cz.o2.active.clean.domain.repository.user.model.UserOrder

abstract class UserOrdersPagingSource : PagingSource<Int, UserOrder>()
