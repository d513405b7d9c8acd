/*
 * Turns the create-pairing HTTP response into a Pairing for a suspended coroutine, or fails that
 * coroutine with ApiException. onResponse parses the body and stores either the pairing or the
 * server's error result, and returns whether the body was usable. onSuccess and onError then read
 * those stored fields, so they depend on onResponse having run first.
 */
package cz.o2.domobilu.api

import cz.o2.active.api.responses.CommonResponse
import cz.o2.active.api.responses.Pairing
import cz.o2.active.api.responses.PairingResponse
import cz.o2.active.application.UserManager
import cz.o2.active.entities.ErrorResult
import cz.o2.active.tools.ResponseListener
import cz.o2.domobilu.tools.Tools
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import okhttp3.Headers
import timber.log.Timber

class CreatePairingResponseListener(
        private val continuation: Continuation<Pairing>,
        userManager: UserManager
) : ResponseListener(userManager) {

    var pairing: Pairing? = null
    /**
     * Stays null when a non-200 body has no parsable error, or when parsing throws; onError then
     * wraps null.
     */
    var errorResult: ErrorResult? = null

    /**
     * pairing must have been stored by onResponse before this runs; otherwise the !! throws instead of
     * resuming.
     */
    override fun onSuccess(resultCode: Int, cached: Boolean) {
        continuation.resume(pairing!!)
    }

    override fun onResponse(code: Int, responseString: String, headers: Headers, fromCache: Boolean): Boolean {
        try {
            // Only a 200 body is read as PairingResponse. A 200 body that carries an errorResult
            // still counts as a failure.
            return if (code == 200) {
                val pairingResponse = Tools.fromJson(responseString, PairingResponse::class.java, false)
                pairingResponse?.errorResult?.let {
                    errorResult = it
                    Timber.d("Response error: %s", it.code)
                    return false
                }
                pairing = pairingResponse?.pairing
                if (pairing == null) {
                    Timber.d("Missing pairing in response")
                    return false
                }
                true
            } else {
                // For any other code, the body is parsed only to capture its error result, and the
                // result is always false.
                val commonResponse = Tools.fromJson(responseString, CommonResponse::class.java, false)
                commonResponse?.errorResult?.let {
                    errorResult = it
                    Timber.d("Response error: %s", it.code)
                }
                return false
            }
        } catch (e: Exception) {
            Timber.e(e,"Error creating pairing")
            return false
        }
    }

    override fun onError(errorResultCode: Int) {
        // errorResult may be null here, for example when a 500 body had no error object.
        continuation.resumeWithException(ApiException(errorResult))
    }

}
