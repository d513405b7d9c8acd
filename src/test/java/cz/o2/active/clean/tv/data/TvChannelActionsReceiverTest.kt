/*
 * Sending the launcher's broadcast to the app's own package makes the app insert a preview
 * channel, write its logo and bulk-insert its programs. Robolectric's shadow content resolver
 * records each insert and delete, and the test reads them back from there.
 */
package cz.o2.active.clean.tv.data

import android.content.Intent
import android.media.tv.TvContract
import cz.o2.active.clean.tv.onTv
import cz.o2.active.clean.tv.domain.RefreshDefaultChannelUseCase
import standin.waitFor
import cz.o2.domobilu.application.O2Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Android TV home-screen channel: the launcher's INITIALIZE_PROGRAMS broadcast publishes it with its programs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = O2Application::class, qualifiers = "television")
class TvChannelActionsReceiverTest {

    @After
    fun forgetTheChannelHead() {
        // The cache is held on the class, not the test instance, so it is cleared after each test
        // to keep the next one from starting with this test's channel.
        RefreshDefaultChannelUseCase.clearInMemCache()
    }

    @Test
    fun initializeProgramsPublishesTheChannelWithTheFeaturedAudiobooks() {
        val app = RuntimeEnvironment.getApplication()
        onTv()
        val resolver = shadowOf(app.contentResolver)
        // the logo of the first channel the TV provider stores
        val logo = java.io.ByteArrayOutputStream()
        // Whatever the app writes to that URI lands in this buffer, which must be non-empty at the
        // end.
        resolver.registerOutputStream(TvContract.buildChannelLogoUri(1), logo)

        app.sendBroadcast(Intent(TvContract.ACTION_INITIALIZE_PROGRAMS).setPackage(app.packageName))
        // The test polls until the programs insert is recorded before reading any of the inserts.
        waitFor("the channel's programs") { resolver.insertStatements.any { it.uri == TvContract.PreviewPrograms.CONTENT_URI } }

        val channel = resolver.insertStatements.single { it.uri == TvContract.Channels.CONTENT_URI }.contentValues
        assertEquals(TvContract.Channels.TYPE_PREVIEW, channel.getAsString(TvContract.Channels.COLUMN_TYPE))
        val programs = resolver.insertStatements.single { it.uri == TvContract.PreviewPrograms.CONTENT_URI }.bulkContentValues
        // One row per program, in this order, from a single bulk insert.
        assertEquals(listOf("Pohádky od potoka", "Stín nad zahradou", "Noční vlak"), programs.map { it.getAsString(TvContract.PreviewPrograms.COLUMN_TITLE) })
        // the channel's old programs are removed before the new ones are written
        assertEquals(listOf("1"), resolver.deletedUris.map { it.getQueryParameter("channel") })
        assertTrue(logo.size() > 0)
    }
}
