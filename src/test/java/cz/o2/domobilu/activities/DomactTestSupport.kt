package cz.o2.domobilu.activities

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import com.gardenex.kit.common.MemoryCache
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import standin.StandInApp
import standin.waitFor

/** The text views under this view, in layout order. */
internal fun View.textViews(): List<TextView> = when (this) {
    is TextView -> listOf(this)
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).textViews() }
    else -> emptyList()
}

/**
 * Waits until the app's foreign mode has settled: on until the locale (Czechia) or the server's
 * answer for the signed-in user shows the user at home.
 */
internal fun foreignModeSettles(on: Boolean) {
    val foreignMode = StandInApp.component.foreignModeRepository.get().getForeignModeState()
    waitFor("foreign mode $on") { foreignMode.value == on }
}

/**
 * Closes the screens a test started (a @get:Rule): a started screen is registered on the
 * process-wide EventBus and LocalBroadcastManager until it stops, so a screen left open would
 * receive the events of the tests that follow. Each goes through pause, stop and destroy. The
 * process-wide MemoryCache, where the screens keep the items, pages and categories they loaded,
 * is put back as the test found it.
 */
class ScreensClosed : ExternalResource() {
    private var cached: Map<String, Any> = emptyMap()

    override fun before() {
        cached = MemoryCache.cache.snapshot()
    }

    override fun after() {
        val monitor = ActivityLifecycleMonitorRegistry.getInstance()
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        for (activity in monitor.getActivitiesInStage(Stage.RESUMED)) instrumentation.callActivityOnPause(activity)
        for (activity in monitor.getActivitiesInStage(Stage.PAUSED) + monitor.getActivitiesInStage(Stage.STARTED)) {
            instrumentation.callActivityOnStop(activity)
        }
        for (activity in monitor.getActivitiesInStage(Stage.STOPPED) + monitor.getActivitiesInStage(Stage.CREATED)) {
            instrumentation.callActivityOnDestroy(activity)
        }
        shadowOf(Looper.getMainLooper()).idle()
        MemoryCache.cache.evictAll()
        cached.forEach { (key, value) -> MemoryCache.cache.put(key, value) }
    }
}
