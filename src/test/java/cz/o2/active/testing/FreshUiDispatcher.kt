package cz.o2.active.testing

import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Host set-up of each test, not app code (Robolectric's lifecycle plugin, registered in
 * META-INF/services): Compose runs its main-thread work through one process-wide dispatcher, which
 * marks a post to the main looper as pending until that post runs. Between tests Robolectric empties
 * the main looper, so a post pending as a test ends never runs, the mark stays, and no later test's
 * composition recomposes. On a device the looper is never emptied; here the dispatcher is cleared of
 * the previous test's work and marks before each test.
 */
class FreshUiDispatcher : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val type = AndroidUiDispatcher::class.java
        val main = type.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        if (!main.isInitialized()) return
        val dispatcher = (main.value as CoroutineContext)[CoroutineDispatcher] as AndroidUiDispatcher
        synchronized(type.getDeclaredField("lock").apply { isAccessible = true }.get(dispatcher)) {
            (type.getDeclaredField("toRunTrampolined").apply { isAccessible = true }.get(dispatcher) as MutableCollection<*>).clear()
            (type.getDeclaredField("toRunOnFrame").apply { isAccessible = true }.get(dispatcher) as MutableCollection<*>).clear()
            for (mark in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
                type.getDeclaredField(mark).apply { isAccessible = true }.setBoolean(dispatcher, false)
            }
        }
    }
}
