package cz.o2.active

import android.content.ComponentName
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import android.net.Uri
import cz.o2.active.activities.DeprecatedWebViewActivity
import cz.o2.active.entities.Login
import cz.o2.active.fragments.tasks.LoginTaskFragment
import cz.o2.domobilu.R
import cz.o2.domobilu.application.O2Application
import cz.o2.domobilu.models.Model
import cz.o2.domobilu.models.RbtSelfcareModel
import com.squareup.picasso.PicassoProvider
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/**
 * Test helper: the app under Robolectric, the API stand-in on the port of the app's own base-URL
 * setting, and a user signed in by the SMS code.
 */
object TestApp {
    const val MSISDN = "420601234567"

    /**
     * The app, with what a device gives it and this host does not: Picasso's manifest provider,
     * which hands Picasso.get() its context (as the start command installs it). A signed-in screen
     * connects to the audiobook player's media session service, which this host cannot bind: the
     * connection is refused, as when the service is not available.
     */
    fun app(): O2Application = (RuntimeEnvironment.getApplication() as O2Application).also {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        shadowOf(it).declareComponentUnbindable(ComponentName(it, "com.gardenex.audiobooks.player.service.AudiobookPlayerMediaLibraryService"))
    }

    /**
     * A fresh models database for each test (a @get:Rule): the SQLite models keep their connection
     * and their compiled statements in statics for the whole process, so a test drops all of them
     * (a statement compiled on another connection writes where the models no longer read), and
     * after the test the ones it found are back, so later tests do not read its rows.
     */
    class FreshDatabase : ExternalResource() {
        private var found = arrayOfNulls<Any>(5)

        override fun before() {
            found = arrayOf(Model.database, RbtSelfcareModel.groupStatement, RbtSelfcareModel.groupContactStatement,
                RbtSelfcareModel.profileStatement, RbtSelfcareModel.purchasedRbtStatement)
            set(arrayOfNulls(5))
        }

        override fun after() = set(found)

        private fun set(values: Array<Any?>) {
            Model.database = values[0] as SQLiteDatabase?
            RbtSelfcareModel.groupStatement = values[1] as SQLiteStatement?
            RbtSelfcareModel.groupContactStatement = values[2] as SQLiteStatement?
            RbtSelfcareModel.profileStatement = values[3] as SQLiteStatement?
            RbtSelfcareModel.purchasedRbtStatement = values[4] as SQLiteStatement?
        }
    }

    /** The stand-in on the app's port, shared with the other tests of this run (StandInServer.shared). */
    fun server(): StandInServer = StandInServer.shared(Uri.parse(app().getString(R.string.api_base_url)).port)

    fun signIn(): O2Application {
        val app = app()
        val server = server()
        val fragment = LoginTaskFragment().apply { userApi = app.userApi }
        val login = LoginTaskFragment.SendPinAsyncTask(fragment).execute(MSISDN).get() as Login
        LoginTaskFragment.LoginAsyncTask(fragment).execute(login, server.smsCode(MSISDN)).get()
        check(app.userManager.hasSession())
        return app
    }

    /** A screen of the app (a web page of the service) started for a signed-in user: the dialogs under test open on it. */
    fun signedInScreen(): DeprecatedWebViewActivity {
        val intent = DeprecatedWebViewActivity.createIntent(signIn(), "https://www.library.example/", 0)
        return Robolectric.buildActivity(DeprecatedWebViewActivity::class.java, intent).setup().get()
    }
}
