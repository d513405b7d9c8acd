/*
 * Keeps user settings in step between a local user repository and the remote data source by
 * writing each change locally first, stamped with the current time, then sending it to the
 * backend. On success the values the backend returns overwrite the local copy. On a bad request or
 * an underlying network error, a snapshot taken before the local write is restored and a long
 * toast is shown. Updates run in their own coroutine on the main dispatcher and return its Job, so
 * callers don't suspend. Orders come straight from an injected pager, and code verification is a
 * suspend call on the IO dispatcher.
 */
package cz.o2.active.clean.data.repository.user

import android.widget.Toast

import androidx.paging.Pager

import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.data.model.result.Result
import com.gardenex.kit.common.presentation.toast.ToastPresenter

import cz.o2.active.R
import cz.o2.active.clean.data.repository.user.mapper.toUserBookReaderData
import cz.o2.active.clean.data.source.remote.user.model.request.SetUserBookReaderTypeRequestDto
import cz.o2.active.clean.data.source.remote.user.model.request.SetUserPaymentMethodRequestDto
import cz.o2.active.clean.data.source.remote.user.model.request.UserResendGiftSmsNotificationRequestDto
import cz.o2.active.clean.domain.repository.user.UserRemoteRepository
import cz.o2.active.clean.domain.repository.user.UserRepository
import cz.o2.active.clean.domain.repository.user.model.UserBookReaderData
import cz.o2.active.clean.domain.repository.user.model.UserBookReaderType
import cz.o2.active.clean.domain.repository.user.model.UserOrder
import cz.o2.active.clean.domain.repository.user.model.UserPaymentMethod
import cz.o2.active.clean.domain.source.remote.user.UserRemoteDataSource

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock

import timber.log.Timber

class UserRemoteRepositoryImpl @Inject constructor(
    private val toastPresenter: ToastPresenter,
    private val userRepository: UserRepository,
    private val userOrdersPager: Pager<Int, UserOrder>,
    private val userRemoteDataSource: UserRemoteDataSource,
) : UserRemoteRepository {

    /**
     * Exposes the pager's flow as is, so paging configuration and source are set where the Pager
     * is built.
     */
    override fun getOrders() = userOrdersPager.flow

    /**
     * Each call builds a new main-dispatcher scope, so the returned Job is the only handle for
     * cancelling the update.
     */
    override fun updateBookReader(type: UserBookReaderType) = CoroutineScope(Dispatchers.Main).launch {

        // Snapshot taken before the local write so it can be restored if the backend fails.
        val oldBookReaderData = userRepository.getBookReaderData()

        // Save book reader type in local source with current date and time
        if (!userRepository.setBookReaderType(type, Clock.System.now()))
            // Timber.w returns Unit, which becomes the block's result, and the backend is never
            // contacted when the local write is refused.
            return@launch Timber.w("Set bookReaderType local call was rejected.")

        // Send new bookReader to backend
        when (val result = userRemoteDataSource.setBookReaderType(SetUserBookReaderTypeRequestDto(type.toDto()))) {
            is Result.Success -> result.data.bookReaderDataDto.toUserBookReaderData()
                .also { userRepository.saveBookReaderData(it) }
            is Result.Error -> if (result.type == ErrorType.Network.BadRequest || result.type is ErrorType.Network.Underlying<*>) {
                // Rolls back to the type and time from the snapshot; any other error type keeps
                // the new local value and shows no toast.
                userRepository.setBookReaderTypeDate(oldBookReaderData.readerType, oldBookReaderData.readerTypeTime)
                toastPresenter.showToast(
                    R.string.unexpected_error_toast_message,
                    Toast.LENGTH_LONG
                )
            }
        }
    }

    override fun updatePaymentMethod(method: UserPaymentMethod) = CoroutineScope(Dispatchers.Main).launch {

        // Both snapshots take the first emitted value before the local write, so they hold the
        // state prior to this change.
        val oldUserData = userRepository.observeUserData().first()
        val oldPaymentMethodTime = userRepository.observePaymentMethodTime().first()

        // Save payment method data in local source with current date and time
        if (!userRepository.updatePaymentMethodDate(method, Clock.System.now()))
            // A refused local write ends the job before any request is sent.
            return@launch Timber.w("Set paymentMethod local call was rejected.")

        // Send new paymentMethod to backend
        when (val result = userRemoteDataSource.setPaymentMethod(SetUserPaymentMethodRequestDto(method.toDto()))) {
            is Result.Success -> result.data.paymentMethodResponseDto.apply {
                // Replaces the local value with the backend's method and time; an unknown or null
                // method from the backend maps to null here.
                userRepository.updatePaymentMethodDate(
                    paymentMethodDto.toUserPaymentMethod(),
                    paymentMethodTime
                )
            }
            is Result.Error -> if (result.type == ErrorType.Network.BadRequest || result.type is ErrorType.Network.Underlying<*>) {
                // Restores the whole user-data snapshot with the previous method time; any other
                // error type keeps the new local method.
                userRepository.savePaymentMethod(oldUserData, oldPaymentMethodTime)
                toastPresenter.showToast(
                    R.string.unexpected_error_toast_message,
                    Toast.LENGTH_LONG
                )
            }
        }
    }

    /**
     * Sends the id to the gift SMS resend endpoint, drops any response payload, and passes through
     * only success or the error type.
     */
    override suspend fun verifyCode(id: String): Result<Unit, ErrorType.Network> = withContext(Dispatchers.IO) {
        when (val result =
            userRemoteDataSource.resendGiftSmsNotification(UserResendGiftSmsNotificationRequestDto(id))) {
            is Result.Success -> Result.Success(Unit)
            is Result.Error -> Result.Error(result.type)
        }
    }

}
