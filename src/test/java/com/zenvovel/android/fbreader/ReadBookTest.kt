/*
 * Runs the e-book reader under Robolectric against a freshly written two-chapter EPUB. Each test
 * builds a new BooksReader, resolves the file to a book through the reader's library and opens it.
 * It then checks the text view, the table of contents or the contents screen. ReaderUtils is
 * initialised before the file is written and before any reader exists. The first test stores a
 * page from one reader and reads it back through a second reader built the same way. The contents
 * test passes the reader's contents data to TOCActivity by intent and reads the chosen entry from
 * the activity result.
 */
package com.zenvovel.android.fbreader

import android.app.Activity
import android.content.Intent
import android.widget.ListView
import android.widget.TextView
import com.zenvovel.R
import com.zenvovel.android.fbreader.toc.TOCActivity
import java.io.File
import org.geometerplus.android.fbreader.api.FBReaderIntents
import org.geometerplus.fbreader.Paths
import org.geometerplus.fbreader.book.LibraryService
import org.geometerplus.fbreader.fbreader.BooksReader
import org.geometerplus.zlibrary.text.view.ZLTextControlElement
import org.geometerplus.zlibrary.text.view.ZLTextFixedPosition
import org.geometerplus.zlibrary.text.view.ZLTextWord
import org.geometerplus.zlibrary.ui.android.library.ZLAndroidLibrary
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.zenvovel.reader.ReaderUtils

@RunWith(RobolectricTestRunner::class)
class ReadBookTest {

    /**
     * A getter, so each use asks Robolectric for the application of the running test instead of
     * keeping one across tests.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    private lateinit var epub: File

    /**
     * Runs before each test, so every test starts from a newly written book.epub and an
     * initialised ReaderUtils.
     */
    @Before
    fun writeBook() {
        ReaderUtils.init(context)
        epub = TestBooks.writeEpub(context)
    }

    /**
     * All readers in this class are built with the same library, paths and library service, and
     * false as the last argument, so a second reader sees what the first one stored.
     */
    private fun newReader(): BooksReader =
        BooksReader(ZLAndroidLibrary.Instance(), Paths.systemInfo(context), LibraryService.getInstance(context), false)

    @Test
    fun epubOpensIntoPagesWithHeadingsAsContents() {
        val reader = newReader()
        // The !! fails the test here if the library cannot turn the written file into a book.
        val book = reader.Library.getBookByFile(context, epub.path)!!
        // The nulls leave the optional arguments unset; the fourth is the failure callback, which
        // otherFilesDoNotOpen passes as a lambda.
        assertTrue(reader.openBook(book, null, null, null))
        assertEquals("Test Book", book.title)
        assertEquals(listOf("Jana Nováková"), book.authors())
        assertEquals("cs", book.language)

        val view = reader.getCurrentView()
        // headings are paragraphs of their own, marked as h1/h2
        val heading = view.getParagraphCursor(0)!!
        // Element 0 of the first paragraph is the h1 control mark and element 1 is the heading's
        // word, so the text opens with First from c1.xhtml.
        assertEquals(ZLTextControlElement.H1, (heading.getElement(0) as ZLTextControlElement).Kind)
        assertEquals("First", (heading.getElement(1) as ZLTextWord).string)
        // Each chapter holds 400 words, so the text runs past two pages; gotoPage(2) below needs
        // that third page.
        assertTrue(view.pagesNumber > 2)
        // The heading and its paragraph are separated by a blank line in the page text, followed
        // by the generated words.
        assertTrue(view.pageText.startsWith("First\n\nword1 word2"))

        val toc = reader.tableOfContents!!
        // Only the two h1 headings are top-level entries; the h2 heading sits under First.
        assertEquals(listOf("First", "Second"), toc.Root.subtrees().map { it.Text })
        // an entry's page shows the entry's heading
        view.gotoPosition(ZLTextFixedPosition(toc.Root.subtrees()[1].Reference!!, 0, 0))
        assertTrue(view.pageText.contains("Second"))
        view.gotoPage(0)
        // The h2 heading Inner is the first child of the First entry.
        assertEquals("Inner", toc.Root.subtrees()[0].subtrees()[0].Text)
        // The table of contents is also kept in a file, whose path the contents test hands to
        // TOCActivity.
        assertTrue(File(toc.Path).exists())

        // a page turn is remembered for the next opening of the book
        view.gotoPage(2)
        // Saves the current place so that the next reader opening the same file can restore it.
        reader.storePosition()
        // A separate reader, so page 2 can only come from the stored position.
        val again = newReader()
        assertTrue(again.openBook(again.Library.getBookByFile(context, epub.path)!!, null, null, null))
        assertEquals(2, again.getCurrentView().currentPage)
        // Comparing start positions checks the exact place, not just the page number.
        assertEquals(view.getStartPosition(), again.getCurrentView().getStartPosition())
    }

    @Test
    fun otherFilesDoNotOpen() {
        val reader = newReader()
        // The file holds only a PDF header line, yet the library still returns a book for it (the
        // !! would fail otherwise); opening that book is what fails.
        val pdf = File(context.filesDir, "magazine.pdf").apply { writeText("%PDF-1.4") }
        var failed = false
        // The last argument runs on failure, so failed shows the callback was called as well as
        // openBook returning false.
        assertFalse(reader.openBook(reader.Library.getBookByFile(context, pdf.path)!!, null, null) { failed = true })
        assertTrue(failed)
        // A path with no file behind it gives no book at all, not a book that fails to open.
        assertNull(reader.Library.getBookByFile(context, File(context.filesDir, "missing.epub").path))
    }

    @Test
    fun contentsScreenReturnsTheChosenEntry() {
        val reader = newReader()
        val book = reader.Library.getBookByFile(context, epub.path)!!
        reader.openBook(book, null, null, null)
        val toc = reader.tableOfContents!!
        // The intent carries what the contents screen reads: the book, the current entry's
        // reference, the contents file and a page map, under the fbreader:toc keys.
        val intent = FBReaderIntents.defaultInternalIntent("com.zenvovel.action.TABLE_OF_CONTENTS")
            .setClass(context, TOCActivity::class.java)
        FBReaderIntents.putBookExtra(intent, book)
        intent.putExtra("fbreader:toc:ref", reader.currentTOCReference)
        intent.putExtra("fbreader:toc:file", toc.Path)
        intent.putExtra("fbreader:toc:pageMap", reader.getPageMap(toc))

        // setup() takes the activity through create, start and resume, so the list is filled
        // before it is read.
        val activity = Robolectric.buildActivity(TOCActivity::class.java, intent).setup().get()
        val list = activity.findViewById<ListView>(R.id.toc_list_view)
        // the top entries show; the one the reader stands in is not opened itself
        assertEquals(2, list.adapter.count)
        // Row 1 is the second chapter; its page number text must parse as an integer.
        val row = list.adapter.getView(1, null, list)
        assertEquals("Second", row.findViewById<TextView>(R.id.toc_tree_item_text).text.toString())
        assertNotNull(row.findViewById<TextView>(R.id.toc_tree_item_pagenumber).text.toString().toIntOrNull())

        // Clicking the row ends the screen with RESULT_OK and returns the entry's reference under
        // the same key that carried the current reference in.
        list.performItemClick(row, 1, 1)
        assertTrue(activity.isFinishing)
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(toc.Root.subtrees()[1].Reference, result.getIntExtra("fbreader:toc:ref", -1))
    }
}
