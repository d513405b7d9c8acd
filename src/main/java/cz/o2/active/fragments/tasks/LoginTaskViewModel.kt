/*
 * Holds the state of a QR-code login, with pairingResult for the current pairing and sessionResult
 * for the login outcome. On creation it marks the pairing as loading and routes
 * MessagingService.pairingSignal through a LoginTaskCallback into sessionResult. reloadQrCode
 * creates a pairing once MessagingService has all its inputs, recreates it as each one expires,
 * and otherwise waits on the refresh signal. The callback uses the public job fields so that a new
 * request cancels the previous one.
 */
package cz.o2.active.fragments.tasks

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.o2.active.api.responses.Pairing
import cz.o2.active.clean.shared.data.LoadableResult
import cz.o2.active.entities.Session
import cz.o2.active.services.MessagingService
import cz.o2.domobilu.api.ApiException
import cz.o2.domobilu.api.PairingApi
import cz.o2.domobilu.api.UserApi
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class LoginTaskViewModel @Inject constructor(
    val userApi: UserApi,
    val pairingApi: PairingApi
) : ViewModel() {

    var reloadJob: Job? = null
    var pairingJob: Job? = null

    val pairingResult = MediatorLiveData<LoadableResult<Pairing>>()
    val sessionResult = MediatorLiveData<LoadableResult<Session>>()

    init {
        pairingResult.value = LoadableResult.Loading
        // A MediatorLiveData only forwards its sources while it has an active observer, so logins
        // happen only while sessionResult is observed.
        sessionResult.addSource(MessagingService.pairingSignal, LoginTaskCallback(this, false))
    }

    fun reloadQrCode() {

        val documentPath = MessagingService.documentPath
        val fcmToken = MessagingService.fcmToken
        val notificationsEnabled = MessagingService.notificationsEnabled

        if (documentPath != null && fcmToken != null && notificationsEnabled != null) {

            reloadJob?.cancel()
            reloadJob = viewModelScope.launch {

                pairingResult.value = LoadableResult.Loading

                try {
                    val pairing =
                        pairingApi.createParing(documentPath, fcmToken, notificationsEnabled)
                    pairingResult.postValue(LoadableResult.Success(pairing))
                    // age is used as seconds: an age of 300 waits 300000 ms, then the recursive
                    // call cancels this finishing job and starts a fresh pairing.
                    delay(pairing.age * 1000L)
                    reloadQrCode()
                } catch (ce: CancellationException) {
                    // ignore
                } catch (e: Exception) {
                    pairingResult.postValue(LoadableResult.Error(e, (e as? ApiException)?.errorResult))
                    // After a failure the pairing is retried every 10 seconds.
                    delay(10000L)
                    reloadQrCode()
                }
            }
        } else {
            // Not ready yet: reload once the refresh signal arrives
            pairingResult.removeSource(MessagingService.refreshSignal)
            // The old source is removed first because MediatorLiveData throws when the same source
            // is added again with a different observer.
            pairingResult.addSource(
                MessagingService.refreshSignal,
                LoginTaskCallback(this, true)
            )
        }
    }
}
