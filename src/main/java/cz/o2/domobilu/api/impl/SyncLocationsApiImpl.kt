/*
 * Turns the callback-based Downloader into a suspend call that uploads a SyncLocationsPayload as
 * Gson JSON. It returns the parsed SyncLocationsResponse, or null on failure. An anonymous
 * ResponseListener parses a 200 body in onResponse and stores it. onSuccess then resumes the
 * coroutine with the stored value, and onError resumes it with null.
 */
package cz.o2.domobilu.api.impl

import com.google.gson.Gson
import com.gardenex.kit.common.domain.Downloader
import cz.o2.active.api.payloads.SyncLocationsPayload
import cz.o2.active.api.responses.SyncLocationsResponse
import cz.o2.active.application.UserManager
import cz.o2.active.tools.ResponseListener
import cz.o2.domobilu.api.Api
import cz.o2.domobilu.api.SyncLocationsApi
import cz.o2.domobilu.tools.Tools
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import okhttp3.Headers
import timber.log.Timber

/**
 * Implementation of [SyncLocationsApi] interface.
 *
 * @param gson Gson parser
 * @param downloader Download service
 *
 * @see cz.o2.domobilu.api.SyncLocationsApi
 */
internal class SyncLocationsApiImpl @Inject constructor(
    private val gson: Gson,
    private val downloader: Downloader,
    private val userManager: UserManager
) : Api(), SyncLocationsApi {

    override suspend fun syncLocations(payload: SyncLocationsPayload) =
        suspendCoroutine<SyncLocationsResponse?> { continuation ->
            val listener = object : ResponseListener(userManager) {
                var result: SyncLocationsResponse? = null

                // Returns true only when the code is 200 and the body parses; a non-200 code or a
                // parse exception returns false and leaves result null.
                override fun onResponse(code: Int, body: String, headers: Headers, data: Boolean) =
                    if (code == 200) {
                        try {
                            result = Tools.fromJson(body, SyncLocationsResponse::class.java, false)
                            true
                        } catch (e: Exception) {
                            Timber.e(e, "Error sync locations")
                            false
                        }
                    } else {
                        false
                    }

                // Resumes with whatever onResponse stored, which is null if it never succeeded.
                override fun onSuccess(code: Int, data: Boolean) = continuation.resume(result)

                override fun onError(code: Int) = continuation.resume(null)
            }

            // If serialization or download throws synchronously, the coroutine resumes with null,
            // so the suspended caller still gets a result.
            try {
                val payloadAsString = gson.toJson(payload)
                downloader.download(SYNC_LOCATIONS_URL, listener, payloadAsString)
            } catch (e: Exception) {
                continuation.resume(null)
            }
        }
}

/**
 * Sync endpoint URL, rebuilt from Api.API_URL on each read.
 */
private val SYNC_LOCATIONS_URL get() = Api.API_URL + "/sync/"
