/*
 * Sends user-account requests through the injected ApiClient, each run on Dispatchers.IO against a
 * path appended to Api.API_URL. The setter calls POST their request DTO as a JSON body. The gift
 * resend and order history calls use GET, with query parameters built from the DTO. Every method
 * hands back the ApiClient's Result, typed with ErrorType.Network, without changing it.
 */
package cz.o2.active.clean.data.source.remote.user

import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.data.model.result.Result
import cz.o2.active.clean.data.network.ApiClient
import cz.o2.active.clean.data.network.model.RequestBody
import cz.o2.active.clean.data.source.remote.user.model.request.SetUserBookReaderTypeRequestDto
import cz.o2.active.clean.data.source.remote.user.model.request.SetUserPaymentMethodRequestDto
import cz.o2.active.clean.data.source.remote.user.model.request.UserOrdersRequestDto
import cz.o2.active.clean.data.source.remote.user.model.request.UserResendGiftSmsNotificationRequestDto
import cz.o2.active.clean.data.source.remote.user.model.response.UserResendGiftSmsNotificationResponseDto
import cz.o2.active.clean.data.source.remote.user.model.response.order.UserOrdersResponseDto
import cz.o2.active.clean.data.source.remote.user.model.response.payment.SetUserPaymentMethodResponseDto
import cz.o2.active.clean.data.source.remote.user.model.response.reader.SetUserBookReaderTypeResponseDto
import cz.o2.active.clean.domain.source.remote.user.UserRemoteDataSource
import cz.o2.domobilu.api.Api
import io.ktor.http.HttpMethod
import io.ktor.util.StringValues
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The class keeps no state beyond the injected ApiClient, so each method is a single request with
 * nothing carried between calls.
 */
class UserRemoteDataSourceImpl @Inject constructor(
    private val apiClient: ApiClient
) : UserRemoteDataSource {

    /**
     * POSTs the reader-type DTO to /user/reader-type, and the type argument names the response
     * type the Result carries.
     */
    override suspend fun setBookReaderType(dto: SetUserBookReaderTypeRequestDto): Result<SetUserBookReaderTypeResponseDto, ErrorType.Network> {
        // withContext moves the network call onto the IO dispatcher and resumes the caller with
        // its Result.
        return withContext(Dispatchers.IO) {
            apiClient.request<SetUserBookReaderTypeResponseDto>(
                method = HttpMethod.Post,
                url = Api.API_URL + "/user/reader-type",
                body = RequestBody.Json(dto),
            )
        }
    }

    /**
     * Uses GET with no body, so the gift id travels only as the giftId query parameter: id abc
     * gives /user/resend-gift?giftId=abc.
     */
    override suspend fun resendGiftSmsNotification(dto: UserResendGiftSmsNotificationRequestDto): Result<UserResendGiftSmsNotificationResponseDto, ErrorType.Network> {
        return withContext(Dispatchers.IO) {
            apiClient.request<UserResendGiftSmsNotificationResponseDto>(
                method = HttpMethod.Get,
                url = Api.API_URL + "/user/resend-gift",
                parameters = StringValues.build {
                    append("giftId", dto.id)
                }
            )
        }
    }


    /**
     * Has the same shape as setBookReaderType, but sends the payment method DTO as JSON to
     * /user/payment-method.
     */
    override suspend fun setPaymentMethod(dto: SetUserPaymentMethodRequestDto): Result<SetUserPaymentMethodResponseDto, ErrorType.Network> {
        return withContext(Dispatchers.IO) {
            apiClient.request<SetUserPaymentMethodResponseDto>(
                method = HttpMethod.Post,
                url = Api.API_URL + "/user/payment-method",
                body = RequestBody.Json(dto),
            )
        }
    }

    /**
     * Declared without override, so callers reach it through this class and not through the
     * UserRemoteDataSource interface. It reads /user/transactions with paging parameters.
     */
    suspend fun getOrders(dto: UserOrdersRequestDto): Result<UserOrdersResponseDto, ErrorType.Network> {
        return withContext(Dispatchers.IO) {
            apiClient.request<UserOrdersResponseDto>(
                method = HttpMethod.Get,
                url = Api.API_URL + "/user/transactions",
                parameters = StringValues.build {
                    // Negative start and non-positive count are left out of the query
                    if (dto.start >= 0) append("start", dto.start.toString())
                    // Example: start 0 with count 0 sends only start=0, while start -1 with count
                    // 20 sends only count=20.
                    if (dto.count > 0) append("count", dto.count.toString())
                }
            )
        }
    }
}
