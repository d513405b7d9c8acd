package standin

import android.content.ComponentName
import android.net.Uri
import android.os.Looper
import com.gardenex.audiobooks.player.service.AudiobookPlayerMediaLibraryService
import cz.o2.active.api.responses.LoginResponse
import cz.o2.active.api.responses.SessionResponse
import cz.o2.active.entities.Session
import cz.o2.domobilu.R
import cz.o2.domobilu.application.DaggerO2Application_HiltComponents_SingletonC
import cz.o2.domobilu.application.O2Application
import cz.o2.domobilu.tools.Tools
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Test helper for the API tests: the app as Robolectric starts it, its singleton component (the
 * API classes as the program wires them), the API stand-in (stubs/server) on the port of the app's
 * api_base_url, a sign-in by SMS code through it, and waiting for answers that the downloader
 * delivers on the main thread.
 */
internal object StandInApp {

    val app: O2Application get() = RuntimeEnvironment.getApplication() as O2Application

    val component: DaggerO2Application_HiltComponents_SingletonC.SingletonCImpl
        get() = app.generatedComponent() as DaggerO2Application_HiltComponents_SingletonC.SingletonCImpl

    val server: StandInServer
        get() = StandInServer.shared(Uri.parse(app.getString(R.string.api_base_url)).port)

    /** A session for [msisdn], got from the stand-in with the code it sent by SMS. */
    fun smsSession(msisdn: String): Session {
        val base = server.baseUrl()
        val login = Tools.fromJson(URL("${base}user/login?msisdn=$msisdn").readText(), LoginResponse::class.java, false).login
        val code = server.smsCode(msisdn)
        val answer = URL("${base}user/login?loginId=${login.id}&msisdn=$msisdn&code=$code").readText()
        return Tools.fromJson(answer, SessionResponse::class.java, false).session
    }

    /**
     * Signs [msisdn] in: hands its session to the app's UserManager. Returns the session id.
     * A new session makes the audiobook player connect its media browser to the player service;
     * Robolectric would answer that bind with a null component, so the service is declared
     * unbindable here (the API tests play nothing).
     */
    fun signIn(msisdn: String): String {
        shadowOf(app).declareComponentUnbindable(ComponentName(app, AudiobookPlayerMediaLibraryService::class.java))
        val session = smsSession(msisdn)
        component.userManager.get().setSession(session.id, session.downloadToken)
        return session.id
    }

    /** Runs [block] off the main thread and lets the main looper run until it has finished. */
    fun <T> awaitMain(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        val deadline = System.currentTimeMillis() + 10_000
        while (!result.isCompleted) {
            check(System.currentTimeMillis() < deadline) { "no answer within 10 s" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        @Suppress("OPT_IN_USAGE")
        return result.getCompleted()
    }

    /** Starts [call] and waits for the first event of type [E] that it posts on the default EventBus. */
    inline fun <reified E : Any> awaitEvent(noinline call: () -> Unit): E {
        val events = EventCollector()
        EventBus.getDefault().register(events)
        try {
            call()
            val deadline = System.currentTimeMillis() + 10_000
            while (true) {
                shadowOf(Looper.getMainLooper()).idle()
                events.received.filterIsInstance<E>().firstOrNull()?.let { return it }
                check(System.currentTimeMillis() < deadline) { "no ${E::class.simpleName} within 10 s; got ${events.received}" }
                Thread.sleep(5)
            }
        } finally {
            EventBus.getDefault().unregister(events)
        }
    }

    class EventCollector {
        val received: MutableList<Any> = java.util.Collections.synchronizedList(mutableListOf())

        @Subscribe
        fun on(event: Any) {
            received.add(event)
        }
    }
}
