/*
 * Calls the server's pairing endpoints through the callback-based Downloader. Each suspend call
 * wraps one download in suspendCoroutine and gives the continuation to a listener, which resumes
 * it with the parsed result or an ApiException. loadPairing runs getPairing in its own coroutine
 * and passes the resulting message on to MessagesApi. Its failures go to observers through
 * errorEvents, not to the caller. cancelParing sends its request without waiting for an answer.
 */
package cz.o2.domobilu.api

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.gardenex.kit.common.domain.Downloader
import cz.o2.active.api.payloads.PairingCancelPayload
import cz.o2.active.api.payloads.PairingLoginPayload
import cz.o2.active.api.payloads.PairingPayload
import cz.o2.active.api.responses.Pairing
import cz.o2.active.application.UserManager
import cz.o2.active.clean.domain.repository.common.model.Message
import cz.o2.active.clean.shared.data.Event
import cz.o2.active.entities.ErrorResult
import cz.o2.active.entities.Session
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class PairingApi (private val gson: Gson, private val downloader: Downloader, private val userManager: UserManager, private val messagesApi: MessagesApi) : Api() {

    companion object {

        /**
         * Lives in the companion and takes the instance explicitly; it passes no body argument to
         * download, unlike the other calls.
         */
        internal suspend fun getPairing(pairingApi: PairingApi, pairingId: String): Message {
            return suspendCoroutine { continuation ->
                Timber.i("Loading pairing: %s", pairingId)
                val responseListener = GetPairingResponseListener(continuation, pairingApi.userManager)
                // A throw while building the URL or starting the download fails the coroutine at
                // once, without going through the listener.
                try {
                    val url = Api.API_URL + "/pairing/" + pairingId
                    pairingApi.downloader.download(url, responseListener)
                } catch (e: Exception) {
                    continuation.resumeWithException(e)
                }
            }
        }

    }

    /**
     * Each failed loadPairing posts one Event holding the ApiException's error result; it is null
     * for any other exception.
     */
    val errorEvents = MutableLiveData<Event<ErrorResult?>>()

    suspend fun createParing(instanceId: String, state: String, code: Boolean, ): Pairing {
        return suspendCoroutine { continuation ->
            Timber.i("Creating pairing for instance: %s", instanceId)
            val responseListener = CreatePairingResponseListener(continuation, userManager)
            try {
                // The signature input joins the two strings with the Boolean's text. For example,
                // instance "a", state "b" and code true give "abtrue". A null hash makes !! throw,
                // and the catch below turns that into a failed coroutine.
                val signature = sha256Encode(instanceId + state + code)!!
                val payload = PairingPayload(instanceId, state, code, signature)

                val url = Api.API_URL + "/pairing/"
                downloader.download(url, responseListener, gson.toJson(payload))
            } catch (e: Exception) {
                continuation.resumeWithException(e)
            }
        }
    }

    fun loadPairing(pairingId: String) {
        // Each call creates a new scope on the main dispatcher, not bound to any lifecycle.
        // getPairing suspends there rather than blocking.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val message = getPairing(this@PairingApi, pairingId)
                // A successfully loaded message is handed to messagesApi.enqueueFirst.
                messagesApi.enqueueFirst(message)
            } catch (e: Exception) {
                // postValue is used, so observers get the error event on the main thread even if
                // this runs elsewhere.
                val errorResult = (e as? ApiException)?.errorResult
                errorEvents.postValue(Event(errorResult))
            }
        }
    }

    suspend fun login(pairingId: String, payload: PairingLoginPayload): Session {
        return suspendCoroutine { continuation ->
            Timber.i("Login with pairing: %s", pairingId)
            val responseListener = LoginPairingResponseListener(continuation, userManager)
            try {
                // The login endpoint is the pairing resource plus "/login", and the payload is
                // sent as Gson JSON.
                val url = Api.API_URL + "/pairing/" + pairingId + "/login"
                downloader.download(url, responseListener, gson.toJson(payload))
            } catch (e: Exception) {
                continuation.resumeWithException(e)
            }
        }
    }

    /**
     * Cancels a pairing nobody finished; the answer is not waited for.
     */
    fun cancelParing(pairingId: String, payload: PairingCancelPayload) {
        Timber.i("Cancel pairing: %s", pairingId)
        try {
            val url = Api.API_URL + "/pairing/" + pairingId + "/cancel"
            // CancelParingResponseListener discards whatever the server answers.
            downloader.download(url, CancelParingResponseListener(userManager), gson.toJson(payload))
        } catch (e: Exception) {
            // Only exceptions thrown while starting the request reach here, and they are just
            // logged.
            Timber.e(e)
        }
    }
}
