/*
 * Completes the login-with-pairing call: it parses the response into a Session and resumes the
 * waiting coroutine, or fails it with ApiException. onResponse stores the session or the server's
 * error result and returns whether the body was usable. onSuccess also clears the OTP number saved
 * by LoginTaskFragment, and then hands over the stored session. onError wraps whatever error was
 * stored.
 */
package cz.o2.domobilu.api

import cz.o2.active.api.responses.CommonResponse
import cz.o2.active.api.responses.SessionResponse
import cz.o2.active.application.UserManager
import cz.o2.active.entities.ErrorResult
import cz.o2.active.entities.Session
import cz.o2.active.fragments.tasks.LoginTaskFragment
import cz.o2.active.tools.ResponseListener
import cz.o2.domobilu.tools.Tools
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import okhttp3.Headers
import timber.log.Timber

class LoginPairingResponseListener(
        private val continuation: Continuation<Session>,
        userManager: UserManager
) : ResponseListener(userManager) {

    /**
     * Filled only from a 200 SessionResponse that has no errorResult.
     */
    var session: Session? = null
    var errorResult: ErrorResult? = null

    /**
     * The shared OTP number is cleared before resuming, so it is gone by the time the caller has
     * the session. session must already be set by onResponse, or the !! throws.
     */
    override fun onSuccess(resultCode: Int, cached: Boolean) {
        LoginTaskFragment.saveLastOtpMsisdn(null)
        continuation.resume(session!!)
    }

    override fun onResponse(code: Int, responseString: String, headers: Headers, fromCache: Boolean): Boolean {
        try {
            // A 200 body is read as SessionResponse. An errorResult in it, or a missing session,
            // makes the response a failure.
            return if (code == 200) {
                val sessionResponse = Tools.fromJson(responseString, SessionResponse::class.java, false)
                sessionResponse?.errorResult?.let {
                    errorResult = it
                    Timber.d("Response error: %s", it.code)
                    return false
                }
                session = sessionResponse?.session
                if (session == null) {
                    Timber.d("Missing pairing session")
                    return false
                }
                true
            } else {
                // Any other status is read as CommonResponse just to keep its error result, and is
                // always false.
                val commonResponse = Tools.fromJson(responseString, CommonResponse::class.java, false)
                commonResponse?.errorResult?.let {
                    errorResult = it
                    Timber.d("Response error: %s", it.code)
                }
                return false
            }
        } catch (e: Exception) {
            // Exceptions are logged and reported as failure, so onError runs with the error
            // collected so far, possibly null.
            Timber.e(e,"Error login with pairing")
            return false
        }
    }

    override fun onError(errorResultCode: Int) {
        // A null errorResult is passed through unchanged when no error body was parsed.
        continuation.resumeWithException(ApiException(errorResult))
    }

}
