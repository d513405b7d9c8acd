/*
 * Turns a book opened in the FBReader engine into a list of text-to-speech utterances from a
 * chosen position, and saves positions back to the reader. readFrom resolves a start position and
 * walks paragraph cursors element by element. It collects words into a builder, with a parallel
 * per-character position list, and sends each finished paragraph to addChapterText or
 * addSentenceText. Those call addSilence and addSplitText, which ends in addText. The shared
 * lastSilenceMs field links them: addText resets it to 0, and addSilence emits only the part of a
 * pause beyond what was already added, so adjacent pauses merge instead of adding up.
 */
package com.gardenex.tts.data.manager

import android.content.Context
import android.content.ContextWrapper
import com.gardenex.kit.common.model.locale.Locales
import com.gardenex.tts.data.manager.util.LocaleDetectionUtil
import com.gardenex.tts.domain.manager.BooksReaderUtteranceManager
import com.gardenex.tts.domain.manager.model.Utterance
import com.gardenex.tts.domain.mapper.toFixedPosition
import com.gardenex.tts.domain.player.model.TextToSpeechBook
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import org.zenvovel.reader.ReaderUtils
import org.geometerplus.fbreader.Paths
import org.geometerplus.fbreader.book.LibraryService
import org.geometerplus.fbreader.fbreader.BooksReader
import org.geometerplus.zlibrary.text.view.ZLTextControlElement
import org.geometerplus.zlibrary.text.view.ZLTextElement
import org.geometerplus.zlibrary.text.view.ZLTextFixedPosition
import org.geometerplus.zlibrary.text.view.ZLTextParagraphCursor
import org.geometerplus.zlibrary.text.view.ZLTextWord
import org.geometerplus.zlibrary.ui.android.library.ZLAndroidLibrary
import timber.log.Timber

/**
 * Implementation of [BooksReaderUtteranceManager] using FBReader engine.
 */
class BooksReaderUtteranceManagerImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : BooksReaderUtteranceManager {

    /**
     * Silence in ms emitted since the last text utterance; while null, addSilence adds nothing
     * until addText sets it to 0.
     */
    private var lastSilenceMs: Int? = null

    private val booksReader: BooksReader

    init {
        ReaderUtils.init(context)
        // The cast needs the injected context to be a ContextWrapper, or it throws
        // ClassCastException.
        val libraryService = LibraryService.getInstance(context as ContextWrapper)
        booksReader = BooksReader(
            ZLAndroidLibrary.Instance(),
            Paths.systemInfo(context),
            libraryService,
            false
        )
        libraryService.addListener(booksReader)
    }

    override fun readFrom(
        book: TextToSpeechBook,
        position: Utterance.Text.Position?,
        fixedPosition: Utterance.Text.Position?,
        initialSilenceMs: Int
    ): List<Utterance> {
        // Opening the book in the shared reader is a side effect needed by the cursor and
        // table-of-contents calls below; an unknown path yields an empty list and leaves
        // lastSilenceMs unchanged.
        val bookByFile = booksReader.Library.getBookByFile(context as ContextWrapper, book.path)
            ?.also { booksReader.openBook(it, null, null, null) }
            ?: run {
                Timber.d("Book not found: ${book.path}")
                return emptyList()
            }

        // Read position from TTS manager
        val startPosition: ZLTextFixedPosition? = if (position != null) {
            // Find the next word after the last position
            booksReader.getCurrentView().getParagraphCursor(position.paragraphIndex).run {
                ((position.elementIndex + 1) until paragraphLength)
                    .firstOrNull { getElement(it) is ZLTextWord }
                    ?.let { ZLTextFixedPosition(Index, it, 0) }
                    ?: if (!isLast()) ZLTextFixedPosition(Index + 1, 0, 0) else null
            }
        } else {
            // The branch above resumes after a spoken position: position (10, 3) gives the first
            // word at element 4 or later in paragraph 10, else (11, 0, 0), or null in the last
            // paragraph, which ends reading. Without a spoken position, an explicit fixedPosition
            // wins over the reader's stored one.
            fixedPosition?.toFixedPosition()
                // Read position saved by the book reader
                ?: booksReader.getStoredPosition(bookByFile)
        }

        // If the start position is at the beginning, use the first chapter start
        val fixedStartPosition = startPosition
            ?.let { start ->
                if (start.isBeginning) {
                    // At the book start, jumps to the paragraph of the first top-level contents
                    // entry, skipping anything before it; a missing contents tree or a Reference
                    // of -1 keeps the original start.
                    booksReader.tableOfContents?.Root?.subtrees()?.firstOrNull()?.Reference
                        ?.takeIf { it != -1 }
                        ?.let { ZLTextFixedPosition(it, 0, 0) }
                        ?: start
                } else {
                    start
                }
            }

            // Do not read if no position
            ?: return emptyList()

        val paragraphIndex = fixedStartPosition.paragraphIndex
        // The element offset applies only to the first paragraph read; later paragraphs start at
        // element 0.
        val elementIndex = fixedStartPosition.elementIndex

        // Silence is emitted from the start only when resuming after a spoken position; otherwise
        // the null value suppresses pauses until the first text utterance.
        lastSilenceMs = initialSilenceMs.takeIf { position != null }

        var paragraph: ZLTextParagraphCursor? =
            booksReader.getCurrentView().getParagraphCursor(paragraphIndex)

        val builder = StringBuilder()
        val list = mutableListOf<Utterance>()
        // Holds one entry per builder character: a position for each word character and null for
        // each added space. addSplitText slices it by the same indices as the text, so every
        // append to builder must add exactly as many entries.
        var wordPositions = arrayListOf<ZLTextFixedPosition?>()
        val bookLocale = book.locale
        var locale = bookLocale
        var wordCount = 0

        // Reading stops when paragraphs run out, or once at least 50 words and 4 utterances
        // (silences included) exist and no merged clause is pending.
        while (paragraph != null && (wordCount < 50 || list.size < 4 || builder.isNotEmpty())) {
            // Read paragraph till the end
            val start = if (paragraph.Index == paragraphIndex) elementIndex else 0
            val end = paragraph.paragraphLength - 1
            var hasHeading = false
            var lastWord: String? = null
            var lastPosition: ZLTextFixedPosition? = null

            for (i in start..end) {
                when (val element = paragraph.getElement(i)) {
                    is ZLTextControlElement -> {
                        // Start control elements whose kind is 31 to 36 mark the paragraph as a
                        // heading.
                        if (element.IsStart && element.Kind in 31.toShort()..36.toShort()) {
                            hasHeading = true
                        }
                    }
                    is ZLTextWord -> {
                        // Fix uppercase characters in words longer than 4 characters
                        var word = element.string
                        // An all-uppercase word longer than 4 characters, such as "CHAPTER",
                        // becomes "Chapter"; "NATO" stays as it is.
                        if (word.length > 4 && word.uppercase() == word) {
                            word = word[0] + word.substring(1).lowercase()
                        }
                        lastWord = word

                        lastPosition = ZLTextFixedPosition(paragraph.Index, i, 0)
                        builder.append(word)

                        for (j in word.indices) {
                            wordPositions.add(ZLTextFixedPosition(
                                lastPosition.paragraphIndex,
                                lastPosition.elementIndex,
                                lastPosition.charIndex + j
                            ))
                        }

                        wordCount++
                    }
                    // A space is added only right after a word character, which drops leading
                    // spaces and collapses repeated ones.
                    ZLTextElement.HSpace,
                    ZLTextElement.NBSpace -> {
                        // Do not add spaces at the beginning of the sentence
                        if (wordPositions.lastOrNull() != null) {
                            builder.append(" ")
                            wordPositions.add(null)
                        }
                    }
                }
            }

            var skip = false
            // Paragraphs with no words leave the builder and positions untouched and produce no
            // utterance.
            if (lastWord != null) {
                // Check the paragraph language
                locale = if (bookLocale.language != Locales.CZECH.language && paragraph.Index <= 20) {
                    // Detection runs only for non-Czech books within paragraph index 20: lowercase
                    // words of the whole paragraph are joined without spaces up to about
                    // maxMarkerLength characters, and a marker or numeric match switches this
                    // paragraph to Czech.
                    val builderText = StringBuilder()

                    for (i in 0 until paragraph.paragraphLength) {
                        val element = paragraph.getElement(i)

                        if (element !is ZLTextWord) {
                            continue
                        }

                        val text = element.string.lowercase()
                        builderText.append(text)

                        if (builderText.length >= LocaleDetectionUtil.maxMarkerLength) {
                            break
                        }
                    }

                    val localeText: String = builderText.toString()

                    if (localeText.isNotEmpty() &&
                        (LocaleDetectionUtil.blockMarkers.any { it in localeText } ||
                            localeText.matches(LocaleDetectionUtil.numericPattern))
                    ) {
                        Locales.CZECH
                    } else {
                        bookLocale
                    }
                } else {
                    bookLocale
                }

                // Check if it is a heading
                if (!hasHeading && builder.length < 100 && !sentenceEndRegex.matches(lastWord)) {
                    // Short text, under 100 characters, whose last word lacks closing punctuation
                    // is also read as a heading, so a title like "Dark Night" gets heading pauses.
                    hasHeading = true
                }

                // Read heading paragraph or sentence
                if (hasHeading) {
                    val builderText = builder.toString()

                    when {
                        // A bare heading number from 1 to 99 is read with the prefix, e.g. "7"
                        // becomes "Kapitola 7." (11 characters), so 10 copies of the last word
                        // position are added to keep the counts equal.
                        builderText.matches(chapterNumberRegex) -> {
                            // Read the chapter number with a chapter prefix
                            val text = "Kapitola $builderText."
                            for (i in 1..(text.length - builderText.length)) {
                                wordPositions.add(lastPosition)
                            }
                            addChapterText(list, text, locale, wordPositions)
                        }
                        // Any other heading with a letter or digit gets a closing period, while
                        // headings without them, such as "***", produce only a 1000 ms silence.
                        builderText.matches(alphanumericRegex) -> {
                            // Add period only if the last character is not a period
                            if (builder[builder.lastIndex] != '.') {
                                builder.append(".")
                                wordPositions.add(lastPosition)
                            }
                            addChapterText(list, builder.toString(), locale, wordPositions)
                        }
                        else -> {
                            // Add a longer pause between headings
                            addSilence(list, 1000, locale)
                        }
                    }
                } else if (lastWord.matches(clauseEndRegex)) {
                    // Add a space to preserve other word positions
                    skip = true
                    // A paragraph ending in a comma, semicolon or colon is kept in the builder and
                    // joined to the next paragraph, and the loop condition keeps reading while it
                    // is pending.
                    builder.append(" ")
                    wordPositions.add(null)
                } else {
                    addSentenceText(list, builder.toString(), locale, wordPositions)
                }
            }

            // The builder and positions are reset only after their text was handled, never for a
            // merged clause.
            if (!skip && lastWord != null) {
                builder.clear()
                wordPositions = arrayListOf()
            }

            paragraph = paragraph.next()
        }

        // Flushes a merged clause still pending when the paragraphs ran out.
        if (builder.isNotEmpty()) {
            addSentenceText(list, builder.toString(), locale, wordPositions)
        }

        return list
    }

    /**
     * Stores the spoken position with character offset 0; an unknown book path is only logged.
     */
    override fun skipTo(book: TextToSpeechBook, position: Utterance.Text.Position) {
        Timber.d("Saving book position: $position")
        val file = booksReader.Library.getBookByFile(context as ContextWrapper, book.path)
        if (file == null) {
            Timber.d("Book not found: ${book.path}")
            return
        }
        booksReader.savePosition(
            file,
            ZLTextFixedPosition(position.paragraphIndex, position.elementIndex, 0)
        )
    }

    /**
     * Adds a chapter [text] to the list of utterances.
     */
    private fun addChapterText(
        list: MutableList<Utterance>,
        text: String,
        locale: Locale,
        positions: ArrayList<ZLTextFixedPosition?>
    ) {
        if (text.isEmpty()) {
            return
        }

        // Replace a single roman I in chapter headings with 1
        val result = text
            .replace(chapterHeadingBeforeRegex, "\${before}1$2$3")
            .replace(chapterHeadingAfterRegex, "\${before}1$3$4")

        addSilence(list, 1000, locale)
        addSplitText(list, result, locale, positions)
        addSilence(list, 1000, locale)
    }

    /**
     * Adds a sentence [text] to the list of utterances.
     */
    private fun addSentenceText(
        list: MutableList<Utterance>,
        text: String,
        locale: Locale,
        positions: ArrayList<ZLTextFixedPosition?>
    ) {
        if (text.isEmpty()) {
            return
        }

        // The quote and speaker-label checks look at the whole paragraph text, not its parts.
        val isNewBlock = text.matches(openingQuoteRegex) || text.matches(speakerLabelRegex)
        val isEndOfBlock = text.matches(closingQuoteRegex)

        var result = text
            // Add a pause after the dash
            .replace(" – ", ".\n ")
            // Add a pause after the comma followed by new dialogue
            .replace(",“ ", ".“\n")
            // Add a pause after the colon
            .replace(": ", ".\n")

        // Each replacement above keeps the text length, so positions stay aligned by index; an
        // opening quote or speaker label gets 500 ms before it, any other sentence 300 ms.
        val pauseSize = if (isNewBlock) 500 else 300
        addSilence(list, pauseSize, locale)

        addSplitText(list, result, locale, positions)

        if (isNewBlock || isEndOfBlock) {
            // Add a pause between personal spoken text
            addSilence(list, 500, locale)
        }
    }

    /**
     * Adds the part of a [ms] long silence that exceeds the silence added since the last text.
     */
    private fun addSilence(list: MutableList<Utterance>, ms: Int, locale: Locale) {
        val lastMs = lastSilenceMs ?: return
        // US English pauses are scaled down, so 1000 ms becomes 850 and 300 ms becomes 255.
        val newMs = (if (locale.language == Locales.US.language) {
            (ms * 0.85f).toInt()
        } else {
            ms
        })
        // With lastMs 300 and a 1000 ms request, 700 ms is added and lastMs becomes 1000; a
        // following 500 ms request then adds nothing.
        if (newMs <= lastMs) {
            return
        }
        val delayMs = newMs - lastMs
        Timber.d("TTS silence: %d ms", delayMs)
        list.add(Utterance.Silence(UUID.randomUUID().toString(), locale, delayMs))
        lastSilenceMs = newMs
    }

    /**
     * Adds the [text] split into parts of at most the maximum input length.
     */
    private fun addSplitText(
        list: MutableList<Utterance>,
        text: String,
        locale: Locale,
        positions: List<ZLTextFixedPosition?>
    ) {
        if (text.isEmpty()) {
            return
        }

        // Maximum length of a single text utterance
        val maximumInputLength = 4000
        // Search starts at index 6, so every split part is at least 7 characters long.
        val start = 6
        var input = text
        var positionsTmp = positions

        while (input.length > maximumInputLength) {
            val lastPart = input.substring(0, maximumInputLength)
            // indexOf finds the earliest ". " after index 6, so a part ends at the first sentence
            // break in the window, falling back to ", " and then any space; the punctuation or
            // space stays in the part.
            val wordIndex = lastPart.indexOf(". ", start)
                .takeIf { it >= 0 }
                ?: lastPart.indexOf(", ", start)
                    .takeIf { it >= 0 }
                ?: lastPart.indexOf(" ", start)
                    .takeIf { it >= 0 }

            // With no break point, the rest is emitted whole even beyond the maximum length.
            if (wordIndex == null) {
                Timber.d("Error splitting too long text")
                break
            }

            // Positions are sliced with the same indices as the text, keeping one entry per
            // character.
            addText(list, input.substring(0, wordIndex + 1), locale, positionsTmp.subList(0, wordIndex + 1))
            input = input.substring(wordIndex + 1)
            positionsTmp = positionsTmp.subList(wordIndex + 1, positionsTmp.size)
        }

        addText(list, input, locale, positionsTmp)
    }

    /**
     * Adds a text utterance and resets the silence added since the last text.
     */
    private fun addText(
        list: MutableList<Utterance>,
        text: String,
        locale: Locale,
        positions: List<ZLTextFixedPosition?>
    ) {
        Timber.d("TTS text: %s", text)
        list.add(Utterance.Text(
            id = UUID.randomUUID().toString(),
            locale = locale,
            text = text,
            positions = positions.map {
                if (it != null) {
                    Utterance.Text.Position(
                        paragraphIndex = it.paragraphIndex,
                        elementIndex = it.elementIndex,
                        charIndex = it.charIndex
                    )
                } else {
                    null
                }
            }
        ))
        // Marks that text was spoken, so the next silence request is added in full.
        lastSilenceMs = 0
    }
}
