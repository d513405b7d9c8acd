package com.zenvovel.android.fbreader

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.gardenex.tts.domain.manager.model.SpeakingProgress
import com.gardenex.tts.domain.manager.model.TextToSpeechPlayerState
import com.gardenex.tts.domain.manager.model.Utterance
import com.gardenex.tts.domain.player.model.TextToSpeechBook
import com.zenvovel.R
import com.zenvovel.android.fbreader.preferences.SimpleSettingsFragment
import cz.o2.domobilu.application.DaggerO2Application_HiltComponents_SingletonC
import cz.o2.domobilu.application.O2Application
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BooksReaderActivityTest {

    private val app get() = RuntimeEnvironment.getApplication() as O2Application

    /** The speech session that the app's component hands every reader (a singleton). */
    private val mediator get() =
        (app.generatedComponent() as DaggerO2Application_HiltComponents_SingletonC.SingletonCImpl).bookTextToSpeechMediatorProvider.get()

    private lateinit var epub: File

    @Before
    fun writeBook() {
        epub = TestBooks.writeEpub(app)
    }

    private fun open(path: String = epub.path) = Robolectric.buildActivity(
        BooksReaderActivity::class.java,
        BooksReaderActivity.createIntent(app, "42", path, "Test Book", "Part one", null, "cs", false, null),
    ).setup().get()

    private fun BooksReaderActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun bookOpensAtItsStoredPageAndTurns() {
        val activity = open()
        assertTrue(activity.text(R.id.page_text).startsWith("First"))
        assertTrue(activity.text(R.id.page_number).startsWith(app.getString(R.string.text_current, 1)))
        assertFalse(activity.findViewById<TextView>(R.id.previous_page_button).isEnabled)

        activity.findViewById<TextView>(R.id.next_page_button).performClick()
        val second = activity.text(R.id.page_text)
        assertFalse(second.startsWith("First"))
        assertTrue(activity.findViewById<TextView>(R.id.previous_page_button).isEnabled)

        // the turned page is where the book opens next time
        assertEquals(second, open().text(R.id.page_text))
    }

    @Test
    fun missingBookClosesTheReaderWithAMessage() {
        val activity = open(File(app.filesDir, "missing.epub").path)
        assertTrue(activity.isFinishing)
        assertEquals(app.getString(R.string.reader_cannot_open), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun quickSettingsChangeTheShownPage() {
        val activity = open()
        val page = activity.findViewById<TextView>(R.id.page_text)
        val size = page.textSize
        assertTrue(shadowOf(activity).clickMenuItem(R.id.reader_menu_text_settings))
        shadowOf(Looper.getMainLooper()).idle()
        val settings = activity.supportFragmentManager.findFragmentByTag("SimpleSettingsFragment") as SimpleSettingsFragment
        val dialog = settings.requireDialog()

        dialog.findViewById<ImageButton>(R.id.fontPlusButton).performClick()
        val twoSp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 2f, activity.resources.displayMetrics)
        assertEquals(size + twoSp, page.textSize, 0.01f)

        dialog.findViewById<View>(R.id.colorProfileBlackToggleButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            ContextCompat.getColor(activity, R.color.reader_profile_black),
            (activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).background as ColorDrawable).color,
        )
        // the settings stay for the next opening
        assertEquals(size + twoSp, open().findViewById<TextView>(R.id.page_text).textSize, 0.01f)
    }

    @Test
    fun readAloudSpeaksTheBookAndThePagesFollowTheSpeech() {
        val activity = open()
        activity.findViewById<View>(R.id.tts_button).findViewById<View>(R.id.icon).performClick()

        val started = shadowOf(app).nextStartedService
        assertEquals("ACTION_OPEN", started.action)
        @Suppress("DEPRECATION")
        val book = started.getParcelableExtra<TextToSpeechBook>("TEXT_TO_SPEECH_BOOK")!!
        assertEquals("42", book.id)
        assertEquals(epub.path, book.path)
        assertTrue(mediator.playerState.value is TextToSpeechPlayerState.Preparing)

        // while it is being read, the button pauses
        activity.findViewById<View>(R.id.tts_button).findViewById<View>(R.id.icon).performClick()
        assertEquals("ACTION_PAUSE", shadowOf(app).nextStartedService.action)

        // the spoken text moves to the second chapter: its page is shown
        shadowOf(Looper.getMainLooper()).idle()
        val second = activity.getReader().tableOfContents!!.Root.subtrees()[1].Reference!!
        val position = Utterance.Text.Position(second, 0, 0)
        mediator.events.tryEmit(SpeakingProgress(position, position))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.text(R.id.page_text).contains("Second"))
    }

    @Test
    fun contentsEntryChosenOnTheContentsScreenIsShown() {
        val activity = open()
        assertTrue(shadowOf(activity).clickMenuItem(R.id.reader_menu_contents))
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.zenvovel.action.TABLE_OF_CONTENTS", started.intent.action)
        assertEquals(0, started.intent.getIntExtra("fbreader:toc:ref", -1))

        val second = activity.getReader().tableOfContents!!.Root.subtrees()[1].Reference!!
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("fbreader:toc:ref", second))
        assertTrue(activity.text(R.id.page_text).contains("Second"))
        // going back from the contents screen leaves the page as it was
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        assertTrue(activity.text(R.id.page_text).contains("Second"))
    }
}
