/*
 * Supplies the shared HTTP client with a user agent, session authorization and extra headers. The
 * user agent and authorization are getters, so each read reflects the current context and session.
 * The header list is built once at construction. It holds the device ID, a device type for TV or
 * tablet, and a first-launch date that is missing unless one is stored or this is the first
 * session.
 */
package cz.o2.active.clean.data.provider

import android.content.Context

import com.gardenex.kit.common.data.network.model.HttpClientAuthorization
import com.gardenex.kit.common.data.network.model.HttpXHeaderKey
import com.gardenex.kit.common.domain.network.HttpClientDataProvider
import com.gardenex.kit.common.extension.getDeviceType
import com.gardenex.kit.common.model.Device

import cz.o2.active.application.UserManager
import cz.o2.active.clean.domain.session.SessionRepository
import cz.o2.active.clean.extension.installationId
import cz.o2.active.clean.extension.userAgent

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class HttpClientDataProviderImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val userManager: UserManager,
    repository: SessionRepository,
) : HttpClientDataProvider {

    override val userAgent: String
        get() = context.userAgent

    /**
     * Null while no session ID is stored, so no authorization is supplied then.
     */
    override val authorization: HttpClientAuthorization?
        get() = userManager.sessionId?.let { sessionId ->
            HttpClientAuthorization(
                "Session" to sessionId,
            )
        }

    override val headers: List<Pair<String, String>> = listOfNotNull(
        "O2K-Device" to context.installationId,
        when (context.getDeviceType()) {
            Device.Tv -> "tv"
            Device.Tablet -> "tablet"
            // Phones send no device type header, because listOfNotNull drops the null pair.
            Device.Phone -> null
        }?.let { deviceType ->
            HttpXHeaderKey.deviceType to deviceType
        },
        context.getFirstLaunch(repository.isFirstSession())
    )
}
