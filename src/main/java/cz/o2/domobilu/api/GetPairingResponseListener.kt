/*
 * Turns the verify-pairing response into a domain Message for a suspended coroutine, or fails that
 * coroutine with ApiException. onResponse parses the body as VerifyPairingResponse on 200 and as
 * CommonResponse otherwise. It stores the message DTO or the error result and returns whether the
 * body was usable. onSuccess maps the stored DTO through toMessage, and onError wraps the stored
 * error, so both read state that onResponse left behind.
 */
package cz.o2.domobilu.api

import cz.o2.active.api.responses.CommonResponse
import cz.o2.active.api.responses.VerifyPairingResponse
import cz.o2.active.application.UserManager
import cz.o2.active.clean.data.network.mapper.toMessage
import cz.o2.active.clean.data.source.remote.common.model.response.MessageDto
import cz.o2.active.clean.domain.repository.common.model.Message
import cz.o2.active.entities.ErrorResult
import cz.o2.active.tools.ResponseListener
import cz.o2.domobilu.tools.Tools
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import okhttp3.Headers
import timber.log.Timber

class GetPairingResponseListener(
        private val continuation: Continuation<Message>,
        userManager: UserManager
) : ResponseListener(userManager) {

    /**
     * Set only from a 200 body without an errorResult; otherwise it stays null.
     */
    var messageDto: MessageDto? = null
    var errorResult: ErrorResult? = null

    /**
     * Resumes only when onResponse stored a message DTO and it maps to a Message.
     */
    override fun onSuccess(resultCode: Int, cached: Boolean) {
        messageDto?.toMessage()?.let {
            continuation.resume(it)
        }
    }

    override fun onResponse(code: Int, responseString: String, headers: Headers, fromCache: Boolean): Boolean {
        try {
            // A 200 body with an errorResult is a failure; the error is kept for onError.
            return if (code == 200) {
                val pairingResponse = Tools.fromJson(responseString, VerifyPairingResponse::class.java, false)
                pairingResponse?.errorResult?.let {
                    errorResult = it
                    Timber.d("Response error: %s", it.code)
                    return false
                }
                messageDto = pairingResponse?.messageDto
                if (messageDto == null) {
                    Timber.d("Missing pairing message in response")
                    return false
                }
                true
            } else {
                // Non-200 bodies are read only for their error result, and the result is always
                // false.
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
        // errorResult can be null when neither body shape carried an error.
        continuation.resumeWithException(ApiException(errorResult))
    }

}
