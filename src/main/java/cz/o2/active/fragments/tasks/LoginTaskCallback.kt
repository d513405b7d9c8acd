/*
 * Reacts to the messaging signals that LoginTaskViewModel subscribes to, working on that
 * ViewModel's shared LiveData and job fields. In pairing mode it checks an incoming notification
 * against the current successful pairing, then logs in through the pairing API, saves the session
 * and reports Loading, Success or Error into sessionResult. In refresh mode it detaches itself
 * from the refresh signal and asks the ViewModel to create a new pairing.
 */
package cz.o2.active.fragments.tasks

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import cz.o2.active.api.payloads.PairingLoginPayload
import cz.o2.active.clean.shared.data.LoadableResult
import cz.o2.active.clean.shared.data.dataOrNull
import cz.o2.active.services.MessagingService
import cz.o2.active.services.PairingNotificationData
import cz.o2.domobilu.api.ApiException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginTaskCallback(

    private val viewModel: LoginTaskViewModel,

    private val isRefresh: Boolean

) : Observer<Any?> {

    override fun onChanged(data: Any?) {

        when {

            !isRefresh -> {

                // A null value passes this nullable cast, and the null check below then makes the
                // signal do nothing.
                val notificationData = data as PairingNotificationData?

                // Dont do anything with invalid pairings
                viewModel.pairingResult.value?.dataOrNull()?.also { pairing ->

                    if (notificationData != null && pairing.id == notificationData.pairingId) {

                        viewModel.sessionResult.value = LoadableResult.Loading

                        // Cancelling the earlier job first means only the latest matching
                        // notification's login can write sessionResult.
                        viewModel.pairingJob?.cancel()
                        viewModel.pairingJob = viewModel.viewModelScope.launch {
                            try {
                                val session = viewModel.pairingApi.login(
                                    notificationData.pairingId,
                                    PairingLoginPayload(
                                        pairing.pairingToken,
                                        notificationData.loginToken
                                    )
                                )

                                // Save current session
                                withContext(Dispatchers.IO) {
                                    viewModel.userApi.loginWithSession(session)
                                }

                                viewModel.sessionResult.value = LoadableResult.Success(session)
                            } catch (e: Exception) {
                                // Rethrowing lets coroutine cancellation, such as the cancel
                                // above, end the job without being reported as a login error.
                                if (e is CancellationException) throw e
                                viewModel.sessionResult.value = LoadableResult.Error(
                                    e,
                                    (e as? ApiException)?.errorResult
                                )
                            }
                        }
                    }
                }
            }

            else -> {
                // Refresh signal: stop listening and reload the QR code
                viewModel.pairingResult.removeSource(MessagingService.refreshSignal)
                // The callback removes itself first so later refresh emissions do not reload
                // again; reloadQrCode adds a new one if its inputs are still missing.
                viewModel.reloadQrCode()
            }
        }
    }
}
