/*
 * Sends authorized HTTP requests through Ktor and turns every outcome into a Result. The inline
 * request captures the response type as a TypeInfo and hands it to execute. execute builds the
 * request with ApiClientRequestBuilder, picks a client by HTTP method, decodes the body and copies
 * user data and a purchase header into app state. It then maps either an error object in the body
 * or a thrown failure to an error result. handleRequestError reports failures to analytics and
 * clears the stored user on an unauthorized answer.
 */
package cz.o2.active.clean.data.network

import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.data.model.result.Result
import com.gardenex.kit.common.data.network.mapper.toNetworkError
import com.gardenex.kit.common.data.network.model.HttpXHeaderKey
import com.gardenex.kit.common.di.AuthorizedHttpCacheClient
import com.gardenex.kit.common.di.AuthorizedHttpClient
import com.gardenex.kit.common.domain.provider.AnalyticsProvider
import com.gardenex.kit.common.domain.repository.connectivity.ConnectivityRepository

import cz.o2.active.application.UserManager
import cz.o2.active.clean.data.network.mapper.toErrorResult
import cz.o2.active.clean.data.network.model.RequestBody
import cz.o2.active.clean.data.repository.user.mapper.toUserMobileNetworkOperator
import cz.o2.active.clean.data.source.remote.common.model.response.CommonResponseDto
import cz.o2.active.clean.domain.repository.user.UserRepository
import cz.o2.domobilu.application.O2Application

import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.util.StringValues
import io.ktor.util.reflect.TypeInfo
import io.ktor.util.reflect.typeInfo

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class ApiClient @Inject constructor(
    @AuthorizedHttpClient val httpClient: HttpClient,
    @AuthorizedHttpCacheClient val httpCacheClient: HttpClient,
    private val userManager: UserManager,
    private val o2Application: O2Application,
    private val userRepository: UserRepository,
    private val analyticsProvider: AnalyticsProvider,
    val connectivityRepository: ConnectivityRepository
) {

    /**
     * Sends a request to the absolute [url] and decodes the answer as [T]. An error object in the
     * answer, like any thrown failure, comes back as [Result.Error].
     */
    suspend inline fun <reified T : CommonResponseDto> request(
        method: HttpMethod,
        url: String,
        body: RequestBody? = null,
        parameters: StringValues? = null,
    ): Result<T, ErrorType.Network> {
        // The cast only changes the static type: execute returns the supertype, but the body was
        // decoded with the TypeInfo of T.
        @Suppress("UNCHECKED_CAST")
        return execute(typeInfo<T>(), method, url, body, parameters) as Result<T, ErrorType.Network>
    }

    /**
     * GET requests go through the cache client and, when that fails, are served from the cache
     * with [maxStaleCacheControl]. Other methods use the plain client.
     */
    @PublishedApi
    internal suspend fun execute(
        typeInfo: TypeInfo,
        method: HttpMethod,
        url: String,
        body: RequestBody?,
        parameters: StringValues?,
    ): Result<CommonResponseDto, ErrorType.Network> {
        // The builder is a reusable function object, so the cache fallback below can apply the
        // same settings again and then add one header.
        val builder = ApiClientRequestBuilder(method, url, this, body, parameters)
        return try {
            val response = if (method == HttpMethod.Get) {
                try {
                    httpCacheClient.request(builder)
                } catch (e: Exception) {
                    // Cancellation is rethrown so that a cancelled coroutine is not retried
                    // against the cache.
                    if (e is kotlin.coroutines.cancellation.CancellationException) throw e
                    Timber.w(e)
                    try {
                        httpCacheClient.request {
                            builder(this)
                            // With only-if-cached, the request is answered from stored data only,
                            // accepting entries up to 90 days stale.
                            header(HttpHeaders.CacheControl, maxStaleCacheControl)
                        }
                    } catch (cached: Exception) {
                        // If the cache has nothing either, the original network failure is
                        // rethrown rather than the cache error.
                        throw e
                    }
                }
            } else {
                httpClient.request(builder)
            }
            // The body is decoded with the caller's runtime type, which the bound on request keeps
            // a subtype of CommonResponseDto.
            val responseDto = response.call.body(typeInfo) as CommonResponseDto
            // This runs before the error check, so user data and the purchase header are applied
            // even when the body carries an error object.
            updateCommonResponseData(responseDto, response.headers)
            responseDto.error?.toErrorResult() ?: Result.Success(responseDto)
        } catch (e: Throwable) {
            // The URL serves as the analytics event name.
            handleRequestError(e, url)
            e.toNetworkError()
        }
    }

    /**
     * Only HTTP response failures log an event, with their status code. A 401 clears the user only
     * while a session exists. Other exceptions, such as I/O or decoding errors, do nothing here.
     */
    fun handleRequestError(exception: Throwable, eventName: String) {
        exception.apply {
            (this as? ResponseException)?.let {
                val errorStatusCode = it.response.status.value
                analyticsProvider.logEvent(eventName, errorStatusCode, null)
            }
            (this as? ClientRequestException)
                ?.takeIf { it.response.status == HttpStatusCode.Unauthorized }
                ?.takeIf { userManager.hasSession() }
                ?.run { userManager.clearUser() } //clear unauthorized user
        }
    }

    /**
     * Any failure is logged and swallowed, so a bad user block never turns an otherwise successful
     * response into an error.
     */
    private suspend fun updateCommonResponseData(responseDto: CommonResponseDto, headers: Headers) {
        try {
            // update user
            responseDto.user?.let {

                // The operator is mapped once and passed to both the user manager and the
                // repository.
                val operator = it.mobileNetworkOperatorDto.toUserMobileNetworkOperator()

                userManager.applyUserUpdate(
                    it.networkMsisdn,
                    it.msisdn,
                    it.alias,
                    it.eTag,
                    it.zentazaEmail,
                    operator,
                    it.tracking,
                    it.cz
                )

                userRepository.saveMobileNetworkOperator(operator)
            }

            //save disable purchase
            o2Application.setDisabledPurchaseMessage(headers[HttpXHeaderKey.disablePurchase])
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
