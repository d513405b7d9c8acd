package cz.o2.active.testing

import androidx.lifecycle.LiveData
import cz.o2.active.services.MessagingService
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Host set-up of each test, not app code (Robolectric's lifecycle plugin, registered in
 * META-INF/services): MessagingService keeps its refresh and pairing signals in process-wide
 * LiveData, which a device's process starts empty. Here each test's app starts in the same process:
 * a refresh signal left from an earlier test's push token would reach the next login screen at once,
 * while that app's token is still missing, and its wait for the token would answer itself without
 * end. Before each test the signals are set back to "no value yet".
 */
class FreshMessagingSignals : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val type = LiveData::class.java
        val data = type.getDeclaredField("mData").apply { isAccessible = true }
        val version = type.getDeclaredField("mVersion").apply { isAccessible = true }
        val notSet = type.getDeclaredField("NOT_SET").apply { isAccessible = true }.get(null)
        for (signal in listOf(MessagingService.refreshSignal, MessagingService.pairingSignal)) {
            data.set(signal, notSet)
            version.setInt(signal, -1)
        }
    }
}
