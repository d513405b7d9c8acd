/*
 * Declares remote calls that change user settings: the payment method and the book reader type,
 * plus resending a gift SMS notification.
 */
package cz.o2.active.clean.domain.source.remote.user

import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.data.model.result.Result
import cz.o2.active.clean.data.source.remote.user.model.request.SetUserBookReaderTypeRequestDto
import cz.o2.active.clean.data.source.remote.user.model.request.SetUserPaymentMethodRequestDto
import cz.o2.active.clean.data.source.remote.user.model.request.UserResendGiftSmsNotificationRequestDto
import cz.o2.active.clean.data.source.remote.user.model.response.UserResendGiftSmsNotificationResponseDto
import cz.o2.active.clean.data.source.remote.user.model.response.payment.SetUserPaymentMethodResponseDto
import cz.o2.active.clean.data.source.remote.user.model.response.reader.SetUserBookReaderTypeResponseDto

/**
 * Each call suspends and returns either its own response DTO or a network error, never throwing
 * for network failures.
 */
interface UserRemoteDataSource {
    /**
     * The response type is separate from the reader and gift calls.
     */
    suspend fun setPaymentMethod(request: SetUserPaymentMethodRequestDto): Result<SetUserPaymentMethodResponseDto, ErrorType.Network>

    suspend fun setBookReaderType(request: SetUserBookReaderTypeRequestDto): Result<SetUserBookReaderTypeResponseDto, ErrorType.Network>

    /**
     * Request and response both use dedicated DTOs.
     */
    suspend fun resendGiftSmsNotification(request: UserResendGiftSmsNotificationRequestDto): Result<UserResendGiftSmsNotificationResponseDto, ErrorType.Network>
}
