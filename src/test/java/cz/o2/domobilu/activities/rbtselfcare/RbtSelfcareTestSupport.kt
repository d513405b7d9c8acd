package cz.o2.domobilu.activities.rbtselfcare

import cz.o2.active.TestApp
import standin.StandInApp
import java.net.HttpURLConnection
import java.net.URL

/** The app with a user signed in at the stand-in who owns [tones]; returns the user's session. */
internal fun signedInOwning(msisdn: String, vararg tones: String): String {
    TestApp.app()
    val session = StandInApp.signIn(msisdn)
    tones.forEach { StandInApp.server.markPaid(msisdn, it, 39) }
    return session
}

/** Sends a self-care change to the stand-in as the user of [session], a form in the body if given; returns the answer. */
internal fun post(session: String, path: String, form: String? = null): String =
    (URL(StandInApp.server.baseUrl() + path).openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        setRequestProperty("Session", session)
        if (form != null) {
            doOutput = true
            setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            outputStream.use { it.write(form.toByteArray()) }
        }
        inputStream.use { String(it.readBytes()) }
    }

/** What the stand-in holds at [path] for the user of [session]. */
internal fun read(session: String, path: String): String =
    URL(StandInApp.server.baseUrl() + path).openConnection().apply {
        setRequestProperty("Session", session)
    }.getInputStream().use { String(it.readBytes()) }
