/*
 * Remote user operations include a paged stream of orders and updates to the payment method and
 * book reader type. Each update returns a Job, and a suspending call keyed by an id reports its
 * failures as network errors.
 */
package cz.o2.active.clean.domain.repository.user

import androidx.paging.PagingData
import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.data.model.result.Result
import cz.o2.active.clean.domain.repository.user.model.UserBookReaderType
import cz.o2.active.clean.domain.repository.user.model.UserOrder
import cz.o2.active.clean.domain.repository.user.model.UserPaymentMethod
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

interface UserRemoteRepository {

    fun getOrders(): Flow<PagingData<UserOrder>>

    /**
     * The returned Job lets the caller wait for the update or cancel it.
     */
    fun updatePaymentMethod(method: UserPaymentMethod): Job

    fun updateBookReader(type: UserBookReaderType): Job

    /**
     * Sends the SMS of the gift [id] to its recipient again.
     */
    suspend fun verifyCode(id: String): Result<Unit, ErrorType.Network>
}
