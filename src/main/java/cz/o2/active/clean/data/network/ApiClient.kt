package cz.o2.active.clean.data.network

import com.gardenex.kit.common.data.network.model.HttpXHeaderKey
import com.gardenex.kit.common.di.AuthorizedHttpCacheClient
import com.gardenex.kit.common.di.AuthorizedHttpClient
import com.gardenex.kit.common.domain.provider.AnalyticsProvider
import com.gardenex.kit.common.domain.repository.connectivity.ConnectivityRepository

import cz.o2.active.application.UserManager
import cz.o2.active.clean.data.repository.user.mapper.toUserMobileNetworkOperator
import cz.o2.active.clean.data.source.remote.common.model.response.CommonResponseDto
import cz.o2.active.clean.domain.repository.user.UserRepository
import cz.o2.domobilu.application.O2Application

import io.ktor.client.HttpClient
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.http.Headers
import io.ktor.http.HttpStatusCode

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
     * Logs the HTTP status for any response error, and on 401 clears the user only while a session
     * exists.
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
     * Failures are only logged, so a bad user payload or header never fails the request that
     * carried it.
     */
    private suspend fun updateCommonResponseData(responseDto: CommonResponseDto, headers: Headers) {
        try {
            // update user
            responseDto.user?.let {

                val operator = it.mno?.toUserMobileNetworkOperator()

                userManager.applyUserUpdate(
                    sessionId = it.sessionId,
                    phone = it.phone,
                    email = it.email,
                    hasLanding = it.hasLanding,
                    hasPasswordSet = it.hasPasswordSet,
                    operator = operator,
                    city = it.city,
                    userName = it.userName
                )

                // Runs after the user update, only when the response holds a user.
                userRepository.saveMobileNetworkOperator(it.mno.toUserMobileNetworkOperator())
            }

            //save disable purchase
            o2Application.setDisabledPurchaseMessage(headers[HttpXHeaderKey.disablePurchase])
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
