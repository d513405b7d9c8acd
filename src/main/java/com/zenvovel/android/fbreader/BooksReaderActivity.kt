package com.zenvovel.android.fbreader

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.util.TypedValue
import android.view.MenuItem
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.zenvovel.R
import com.gardenex.tts.domain.controller.BookTextToSpeechController
import com.gardenex.tts.domain.manager.model.TextToSpeechPlayerState
import com.gardenex.tts.domain.player.model.TextToSpeechBook
import com.zenvovel.android.fbreader.helper.BooksReaderActivityJavaHelper
import com.zenvovel.android.fbreader.preferences.SimpleSettingsFragment
import com.zenvovel.android.fbreader.preferences.TextToSpeechSettingsDialogFragment
import com.zenvovel.android.fbreader.preferences.listener.DialogSettingsListener
import com.zenvovel.databinding.ActivityReaderBinding
import cz.o2.domobilu.OnRemotePositionCallback
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.geometerplus.android.fbreader.api.FBReaderIntents
import org.geometerplus.fbreader.Paths
import org.geometerplus.fbreader.book.LibraryService
import org.geometerplus.fbreader.fbreader.BooksReader
import org.geometerplus.fbreader.fbreader.ViewOptions
import org.geometerplus.fbreader.plugin.base.PluginBooksReaderActivity
import org.geometerplus.zlibrary.text.view.ZLTextFixedPosition
import org.geometerplus.zlibrary.ui.android.library.ZLAndroidLibrary
import org.zenvovel.reader.ReaderUtils
import org.zenvovel.reader.android.view.AndroidFontUtil

/**
 * Reads a downloaded e-book page by page. The table of contents and the quick text settings are
 * reached from the options menu.
 */
@AndroidEntryPoint
class BooksReaderActivity : Hilt_BooksReaderActivity(), DialogSettingsListener,
    SimpleSettingsFragment.OnSimpleSettingsListener, OnRemotePositionCallback {

    companion object {
        const val EXTRA_ID = "com.zenvovel.android.fbreader.ID"
        const val EXTRA_PATH = "com.zenvovel.android.fbreader.PATH"
        const val EXTRA_TITLE = "com.zenvovel.android.fbreader.TITLE"
        const val EXTRA_SUBTITLE = "com.zenvovel.android.fbreader.SUBTITLE"
        const val EXTRA_COVER = "com.zenvovel.android.fbreader.COVER"
        const val EXTRA_LANGUAGE = "com.zenvovel.android.fbreader.LANGUAGE"
        const val EXTRA_IS_MAGAZINE = "com.zenvovel.android.fbreader.IS_MAGAZINE"
        const val EXTRA_PASSWORD = "com.zenvovel.android.fbreader.PASSWORD"

        /** ShowTOCAction starts the table of contents for a result under this code. */
        private const val REQUEST_TABLE_OF_CONTENTS = 5

        @JvmStatic
        fun createIntent(
            context: Context,
            id: String,
            path: String,
            title: String?,
            subtitle: String?,
            cover: String?,
            language: String?,
            isMagazine: Boolean,
            password: String?,
        ): Intent = Intent(context, BooksReaderActivity::class.java)
            .putExtra(EXTRA_ID, id)
            .putExtra(EXTRA_PATH, path)
            .putExtra(EXTRA_TITLE, title)
            .putExtra(EXTRA_SUBTITLE, subtitle)
            .putExtra(EXTRA_COVER, cover)
            .putExtra(EXTRA_LANGUAGE, language)
            .putExtra(EXTRA_IS_MAGAZINE, isMagazine)
            .putExtra(EXTRA_PASSWORD, password)
    }

    @Inject
    lateinit var textToSpeechController: BookTextToSpeechController

    private lateinit var reader: BooksReader
    private lateinit var binding: ActivityReaderBinding
    private lateinit var textToSpeechBook: TextToSpeechBook

    override fun getReader(): BooksReader = reader

    override fun isMagazineMode(): Boolean = intent.getBooleanExtra(EXTRA_IS_MAGAZINE, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ReaderUtils.init(this)
        val library = LibraryService.getInstance(this)
        reader = BooksReader(ZLAndroidLibrary.Instance(), Paths.systemInfo(this), library, false)
        addActions()

        binding = ActivityReaderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = intent.getStringExtra(EXTRA_TITLE)

        val book = library.getBookByFile(this, intent.getStringExtra(EXTRA_PATH))?.apply {
            externalId = intent.getStringExtra(EXTRA_ID)
            setTitle(intent.getStringExtra(EXTRA_TITLE))
            subtitle = intent.getStringExtra(EXTRA_SUBTITLE)
            coverUrl = intent.getStringExtra(EXTRA_COVER)
            setLanguage(intent.getStringExtra(EXTRA_LANGUAGE))
        }
        // A magazine (PDF) is read by the PDF plugin's reader, to which the book is handed on.
        if (book != null && isMagazineMode()) {
            startActivity(Intent(this, PluginBooksReaderActivity::class.java).also { FBReaderIntents.putBookExtra(it, book) })
            finish()
            return
        }
        // A missing or unreadable file closes the reader with a message.
        if (book == null || !reader.openBook(book, null, null, null)) {
            Toast.makeText(this, R.string.reader_cannot_open, Toast.LENGTH_LONG).show()
            finish()
            return
        }
        // The opened page is the book's position, which read-aloud starts from.
        reader.storePosition()
        binding.previousPageButton.setOnClickListener { turnPage(-1) }
        binding.nextPageButton.setOnClickListener { turnPage(1) }
        applyViewOptions()
        showPage()
        observeTextToSpeech(book.primaryLocale)
    }

    /**
     * The read-aloud button speaks from the stored position (the current page's start) or pauses;
     * while the book is read aloud the pages follow the spoken text.
     */
    @Suppress("DEPRECATION")
    private fun observeTextToSpeech(locale: java.util.Locale) {
        val book = reader.currentBook
        textToSpeechBook =
            TextToSpeechBook(book.externalId, book.path, book.title ?: "", locale, book.subtitle, book.coverUrl)
        binding.ttsButton.setOnClickListener {
            if (textToSpeechController.isSpeaking()) {
                textToSpeechController.pause()
            } else {
                textToSpeechController.play(textToSpeechBook, null)
            }
        }
        // The engine starts when the book opens; once it is ready for the book's language the button shows.
        textToSpeechController.prepare(textToSpeechBook)
        BooksReaderActivityJavaHelper.observeTextToSpeechPlayerStateChanges(this, locale, textToSpeechController) { state ->
            if (state is TextToSpeechPlayerState.NotSpeaking || state is TextToSpeechPlayerState.Paused) {
                binding.ttsButton.isVisible = true
            }
            binding.ttsButton.updateState(state, textToSpeechBook)
        }
        BooksReaderActivityJavaHelper.observeTextToSpeechSpeakingProgress(this, textToSpeechController) { progress ->
            val start = progress.startTextPosition
            val position = ZLTextFixedPosition(start.paragraphIndex, start.elementIndex, start.charIndex)
            val view = reader.getCurrentView()
            if (view.getPageIndex(position) != view.currentPage) {
                view.gotoPosition(position)
                reader.storePosition()
                showPage()
            }
        }
    }

    /** Shows the page in the stored font, line height, colour profile and brightness. */
    private fun applyViewOptions() {
        val options = reader.ViewOptions
        val text = binding.pageText
        text.typeface = AndroidFontUtil.systemTypeface(options.FontFamily.value, false, false)
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.FontSize.value.toFloat())
        text.setLineSpacing(0f, options.LineSpace.value / 100f)
        val background = when (options.ColorProfileName.value) {
            "cream" -> R.color.reader_profile_cream
            "sepia" -> R.color.reader_profile_sepia
            "black" -> R.color.reader_profile_black
            else -> R.color.reader_profile_white
        }
        binding.root.setBackgroundColor(ContextCompat.getColor(this, background))
        text.setTextColor(if (background == R.color.reader_profile_black) 0xFFE0E0E0.toInt() else 0xFF000000.toInt())
        // 0 leaves the brightness to the system
        val brightness = ZLAndroidLibrary.Instance().ScreenBrightnessLevelOption.value
        window.attributes = window.attributes.apply {
            screenBrightness =
                if (brightness > 0) brightness / 100f else WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        }
    }

    private fun showTextSettings() {
        val options = reader.ViewOptions
        SimpleSettingsFragment().apply {
            arguments = bundleOf(
                "brightness" to ZLAndroidLibrary.Instance().ScreenBrightnessLevelOption.value,
                "font_family" to options.FontFamily.value,
                "line_height" to options.LineSpace.value,
                "color_profile" to options.ColorProfileName.value,
            )
        }.show(supportFragmentManager, "SimpleSettingsFragment")
    }

    override fun onSetBrightness(brightness: Int) {
        ZLAndroidLibrary.Instance().ScreenBrightnessLevelOption.value = brightness
        applyViewOptions()
    }

    override fun setFontFamily(fontFamily: String) {
        reader.ViewOptions.FontFamily.value = fontFamily
        applyViewOptions()
    }

    override fun setLineHeight(lineHeight: Int) {
        reader.ViewOptions.LineSpace.value = lineHeight
        applyViewOptions()
    }

    /** Each step makes the text 2 sp larger or smaller. */
    override fun changeFontSize(change: Int) {
        val size = reader.ViewOptions.FontSize
        size.value = size.value + 2 * change
        applyViewOptions()
    }

    override fun onSetColorProfile(colorProfile: String) {
        reader.ViewOptions.ColorProfileName.value = colorProfile
        applyViewOptions()
    }

    override fun onResetDefaults() {
        val options = reader.ViewOptions
        options.FontFamily.value = ViewOptions.DEFAULT_FONT_FAMILY
        options.FontSize.value = ViewOptions.DEFAULT_FONT_SIZE
        options.LineSpace.value = ViewOptions.DEFAULT_LINE_SPACE
        options.ColorProfileName.value = ViewOptions.DEFAULT_COLOR_PROFILE
        ZLAndroidLibrary.Instance().ScreenBrightnessLevelOption.value = 0
        applyViewOptions()
    }

    private fun turnPage(delta: Int) {
        val view = reader.getCurrentView()
        view.gotoPage(view.currentPage + delta)
        reader.storePosition()
        showPage()
    }

    private fun showPage() {
        val view = reader.getCurrentView()
        binding.pageText.text = view.pageText
        binding.pageNumber.text = getString(R.string.text_current, view.currentPage + 1) + " " +
            getString(R.string.text_all, view.pagesNumber)
        binding.previousPageButton.isEnabled = view.canScrollBackward()
        binding.nextPageButton.isEnabled = view.canScrollForward()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(Menu.NONE, R.id.reader_menu_contents, Menu.NONE, R.string.reader_contents)
        menu.add(Menu.NONE, R.id.reader_menu_text_settings, Menu.NONE, R.string.reader_text_settings)
        menu.add(Menu.NONE, R.id.reader_menu_tts_settings, Menu.NONE, R.string.reader_tts_settings)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.reader_menu_contents)?.isVisible = isActionVisible(ACTION_SHOW_TOC)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.reader_menu_contents -> runAction(ACTION_SHOW_TOC)
            R.id.reader_menu_text_settings -> showTextSettings()
            R.id.reader_menu_tts_settings -> TextToSpeechSettingsDialogFragment
                .newInstance(reader.currentBook.primaryLocale)
                .show(supportFragmentManager, "TextToSpeechSettingsDialogFragment")
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val reference = data?.getIntExtra("fbreader:toc:ref", -1) ?: -1
        // The chosen entry's paragraph becomes the current page.
        if (requestCode == REQUEST_TABLE_OF_CONTENTS && resultCode == RESULT_OK && reference >= 0) {
            reader.getCurrentView().gotoPosition(ZLTextFixedPosition(reference, 0, 0))
            reader.storePosition()
            showPage()
        }
    }

    override fun onDismissSettings() {
        showPage()
    }

    // The position sync offers the position saved on another device through these three.

    override fun showAlertDialog(alertDialog: AlertDialog?) {
        alertDialog?.show()
    }

    override fun getPageNumber(paragraphIndex: Int, elementIndex: Int, charIndex: Int): Int =
        reader.getCurrentView().getPageIndex(ZLTextFixedPosition(paragraphIndex, elementIndex, charIndex)) + 1

    override fun updateLocalPositionByRemote(paragraphIndex: Int, elementIndex: Int, charIndex: Int) {
        reader.getCurrentView().gotoPosition(ZLTextFixedPosition(paragraphIndex, elementIndex, charIndex))
        reader.storePosition()
        showPage()
    }
}
