package cz.o2.domobilu.activities

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import standin.StandInApp
import java.time.Duration

/** Runs the main looper until [done] holds; the screens' API calls answer from other threads. */
internal fun waitFor(what: String, seconds: Long = 15, done: () -> Boolean) {
    val end = System.nanoTime() + Duration.ofSeconds(seconds).toNanos()
    while (!done()) {
        check(System.nanoTime() < end) { "timed out waiting for $what" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
}

/**
 * Waits until the app's foreign mode has settled: on until the locale (Czechia) or the server's
 * answer for the signed-in user shows the user at home.
 */
internal fun foreignModeSettles(on: Boolean) {
    val foreignMode = StandInApp.component.foreignModeRepository.get().getForeignModeState()
    waitFor("foreign mode $on") { foreignMode.value == on }
}
