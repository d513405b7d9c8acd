/*
 * Checks the connectivity repository by calling, by hand, the network callback it registers with
 * the shadowed ConnectivityManager. It also checks the locale repository under a Czech device
 * locale set through Robolectric qualifiers. The first test expects a network with both Wi-Fi and
 * cellular transports to count as Wi-Fi, and its loss to count as offline. The second expects the
 * country to start as Czechia and to change when set.
 */
package com.gardenex.kit.common.data

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.gardenex.kit.common.data.locale.receiver.LocaleRepositoryImpl
import com.gardenex.kit.common.data.repository.connectivity.ConnectivityRepositoryImpl
import com.gardenex.kit.common.domain.repository.connectivity.model.ConnectionState
import com.gardenex.kit.common.model.locale.LocaleCountry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The connection state the app's requests and downloads check, and the locale country that turns
 * foreign mode off.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectivityAndLocaleTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun defaultNetworkChangesAreFollowed_wifiWinsOverCellular_aLostNetworkIsOffline() {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        // the application's own start may have registered callbacks already: take the one the repository adds
        val before = shadowOf(connectivityManager).networkCallbacks.toSet()
        val repository = ConnectivityRepositoryImpl(connectivityManager)
        // single() fails unless the repository's constructor registered exactly one new callback,
        // which the test then drives directly.
        val callback = (shadowOf(connectivityManager).networkCallbacks - before).single()
        val network = ShadowNetwork.newInstance(7)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // The capabilities are registered for the network before onAvailable, so they are in place
        // when the callback fires.
        shadowOf(connectivityManager).setNetworkCapabilities(network, capabilities)

        callback.onAvailable(network)
        assertEquals(ConnectionState.Online.Wifi, repository.observeConnectionState().value)
        assertTrue(repository.isOnline())

        callback.onLost(network)
        assertEquals(ConnectionState.Offline, repository.observeConnectionState().value)
        assertFalse(repository.isOnline())
    }

    @Test
    @Config(qualifiers = "cs-rCZ")
    fun czechLocaleIsTheSelectedCountry_aChangedCountryIsPublished() {
        val repository = LocaleRepositoryImpl(context)
        assertEquals(LocaleCountry.Czechia, repository.getLocaleCountry().value)
        assertTrue(repository.isLocaleSelected())

        // Setting Germany publishes it on the same state flow and turns isLocaleSelected false,
        // whereas Czechia gave true.
        repository.setLocaleCountry(LocaleCountry.Germany)
        assertEquals(LocaleCountry.Germany, repository.getLocaleCountry().value)
        assertFalse(repository.isLocaleSelected())
    }
}
