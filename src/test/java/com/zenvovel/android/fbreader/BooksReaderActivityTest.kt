/*
 * Runs the book reader activity inside the Hilt-built application under Robolectric, on an EPUB
 * written before each test. open builds a fresh activity on the same file each time, so a second
 * open shows what the first one stored, such as the page and the text settings. In the read-aloud
 * test the activity only sends service intents; the test starts the player service with those
 * intents itself, the Robolectric TextToSpeech shadow acts as the device engine, and the shared
 * mediator and repository from the singleton component give the state that the test waits on.
 */
package com.zenvovel.android.fbreader

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.speech.tts.TextToSpeech
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.gardenex.tts.domain.manager.model.SpeakingProgress
import com.gardenex.tts.domain.manager.model.TextToSpeechPlayerState
import com.gardenex.tts.domain.manager.model.Utterance
import com.gardenex.tts.domain.player.model.TextToSpeechBook
import com.gardenex.tts.domain.repository.model.TextToSpeechSpeechRate
import com.gardenex.tts.service.TextToSpeechBookPlayerService
import com.zenvovel.R
import com.zenvovel.android.fbreader.preferences.SimpleSettingsFragment
import cz.o2.domobilu.application.DaggerO2Application_HiltComponents_SingletonC
import cz.o2.domobilu.application.O2Application
import standin.waitFor
import java.io.File
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BooksReaderActivityTest {

    /**
     * The cast holds only when Robolectric runs the test with the app's own Application class.
     */
    private val app get() = RuntimeEnvironment.getApplication() as O2Application

    /** The speech session that the app's component hands every reader (a singleton). */
    private val mediator get() =
        (app.generatedComponent() as DaggerO2Application_HiltComponents_SingletonC.SingletonCImpl).bookTextToSpeechMediatorProvider.get()

    private lateinit var epub: File

    @Before
    fun writeBook() {
        epub = TestBooks.writeEpub(app)
    }

    /**
     * setup takes the activity through create, start and resume, so the views are laid out when it
     * is returned; the id 42 is what the read-aloud test later finds in the service intent.
     */
    private fun open(path: String = epub.path) = Robolectric.buildActivity(
        BooksReaderActivity::class.java,
        BooksReaderActivity.createIntent(app, "42", path, "Test Book", "Part one", null, "cs", false, null),
    ).setup().get()

    private fun BooksReaderActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun bookOpensAtItsStoredPageAndTurns() {
        val activity = open()
        assertTrue(activity.text(R.id.page_text).startsWith("First"))
        // The page label is text_current formatted with 1, so the book opens on its first page,
        // where the previous button is disabled.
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
        // With no file at the path, the activity finishes during setup and shows
        // reader_cannot_open as a toast.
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
        // The menu item shows a dialog fragment through a transaction; idling the main looper lets
        // it commit before the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle()
        val settings = activity.supportFragmentManager.findFragmentByTag("SimpleSettingsFragment") as SimpleSettingsFragment
        val dialog = settings.requireDialog()

        dialog.findViewById<ImageButton>(R.id.fontPlusButton).performClick()
        // One tap on font plus adds 2 sp, converted to pixels with the display metrics; at a scale
        // of 1.5 that is 3 px.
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

    /** The next command the app sent the read-aloud service. */
    private fun readingCommand(): Intent = generateSequence { shadowOf(app).nextStartedService }
        .first { it.component?.className == TextToSpeechBookPlayerService::class.java.name }

    /** The device's speech engine answers the app's binding. */
    private fun engineAnswers() {
        // Robolectric never calls the init listener itself, so the engine counts as ready only
        // after this call and the looper work that follows it.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun readAloud_buttonShows_tapSpeaksTheShownPage_rateComesBackFromTheSystem_speechLastsPastTheSettings() {
        // The shadow engine treats a locale as available only after it has been added.
        ShadowTextToSpeech.addLanguageAvailability(Locale.forLanguageTag("cs"))
        val activity = open()
        val button = activity.findViewById<View>(R.id.tts_button)
        engineAnswers()
        assertTrue(button.isShown)

        // a tap on the book just opened reads its shown page, through the player service
        button.findViewById<View>(R.id.icon).performClick()
        // The tap only sends an intent, which Robolectric records instead of running, so the test
        // reads it and starts the service itself.
        val open = readingCommand()
        assertEquals("ACTION_OPEN", open.action)
        @Suppress("DEPRECATION")
        assertEquals("42", open.getParcelableExtra<TextToSpeechBook>("TEXT_TO_SPEECH_BOOK")!!.id)
        // create and startCommand with start id 1 run the service on the open intent; later
        // commands reuse this instance with ids 2 and 3.
        val service = Robolectric.buildService(TextToSpeechBookPlayerService::class.java, open).create().startCommand(0, 1)
        val engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        waitFor("the shown page spoken") { engine.spokenTextList.any { it.startsWith("First") } }

        // the spoken text moves to the second chapter: its page is shown
        val second = activity.getReader().tableOfContents!!.Root.subtrees()[1].Reference!!
        val position = Utterance.Text.Position(second, 0, 0)
        // Emitting progress on the mediator's events moves the reader to that position; idling
        // lets the activity's collector redraw the page.
        mediator.events.tryEmit(SpeakingProgress(position, position))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.text(R.id.page_text).contains("Second"))
        // a tap pauses the reading
        button.findViewById<View>(R.id.icon).performClick()
        service.get().onStartCommand(readingCommand().also { assertEquals("ACTION_PAUSE", it.action) }, 0, 2)
        waitFor("the pause") { mediator.playerState.value is TextToSpeechPlayerState.Paused }

        // the system rate, then a chosen one again
        assertTrue(shadowOf(activity).clickMenuItem(R.id.reader_menu_tts_settings))
        shadowOf(Looper.getMainLooper()).idle()
        val settings = activity.supportFragmentManager.findFragmentByTag("TextToSpeechSettingsDialogFragment") as DialogFragment
        // check_box toggles the system rate: the first click stores RATE_SYSTEM, the second stores
        // RATE_NORMAL and enables the seek bar again.
        val systemRate = settings.requireDialog().findViewById<CheckBox>(R.id.check_box)
        val repository = (app.generatedComponent() as DaggerO2Application_HiltComponents_SingletonC.SingletonCImpl)
            .textToSpeechRepositoryProvider.get()
        systemRate.performClick()
        // loadSettings is a suspend call, so runBlocking reads it inside the polled condition.
        waitFor("the system rate") { runBlocking { repository.loadSettings() } == TextToSpeechSpeechRate.RATE_SYSTEM }
        systemRate.performClick()
        waitFor("a chosen rate") { runBlocking { repository.loadSettings() } == TextToSpeechSpeechRate.RATE_NORMAL }
        assertTrue(settings.requireDialog().findViewById<View>(R.id.speech_rate_seek_bar).isEnabled)

        // reading works again once the settings are closed
        settings.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        // the engine's last answers and the settings' delayed work have run; the reading stays paused
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor("the pause kept") { mediator.playerState.value is TextToSpeechPlayerState.Paused }
        // Clearing the last text means the final wait sees only what is spoken after the new tap.
        engine.clearLastSpokenText()
        button.findViewById<View>(R.id.icon).performClick()
        // A tap while paused sends ACTION_OPEN again and not a separate resume action.
        service.get().onStartCommand(readingCommand().also { assertEquals("ACTION_OPEN", it.action) }, 0, 3)
        waitFor("the book spoken again") { engine.lastSpokenText != null }
    }

    @Test
    fun contentsEntryChosenOnTheContentsScreenIsShown() {
        val activity = open()
        assertTrue(shadowOf(activity).clickMenuItem(R.id.reader_menu_contents))
        // The contents screen is started for a result, and its request carries reference 0 while
        // the book is on its first page.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.zenvovel.action.TABLE_OF_CONTENTS", started.intent.action)
        assertEquals(0, started.intent.getIntExtra("fbreader:toc:ref", -1))

        val second = activity.getReader().tableOfContents!!.Root.subtrees()[1].Reference!!
        // receiveResult calls onActivityResult directly, so the page can be checked straight away.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("fbreader:toc:ref", second))
        assertTrue(activity.text(R.id.page_text).contains("Second"))
        // going back from the contents screen leaves the page as it was
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        assertTrue(activity.text(R.id.page_text).contains("Second"))
    }
}
