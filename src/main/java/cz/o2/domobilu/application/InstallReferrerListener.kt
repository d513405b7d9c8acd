/*
 * Reads the install referrer once the client's setup finishes, then ends the connection and passes
 * the referrer string, or null, to exponeaApi.trackInstallReferrer.
 */
package cz.o2.domobilu.application

import android.os.RemoteException
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import timber.log.Timber

class InstallReferrerListener(
    val client: InstallReferrerClient,
    val application: O2Application
) :
    InstallReferrerStateListener {

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // Stays null when the response code is not OK or the query throws RemoteException, and
        // that null is still tracked.
        var installReferrer: String? = null
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            val response: ReferrerDetails
            try {
                response = client.installReferrer
                installReferrer = response.installReferrer
            } catch (ex: RemoteException) {
                Timber.e(ex)
            }
        }

        // Runs on every path, including failed setup, before tracking.
        client.endConnection()
        application.exponeaApi.trackInstallReferrer(installReferrer)
    }

    override fun onInstallReferrerServiceDisconnected() {
        // A lost connection is ignored.
    }
}
