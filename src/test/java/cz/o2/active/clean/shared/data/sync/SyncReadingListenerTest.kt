package cz.o2.active.clean.shared.data.sync

import android.content.DialogInterface
import android.view.ContextThemeWrapper
import androidx.appcompat.app.AlertDialog
import cz.o2.active.entities.Book
import cz.o2.domobilu.OnRemotePositionCallback
import standin.waitFor
import cz.o2.domobilu.ReadingFileType
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInApp

/**
 * Reading-position sync of e-books, as the reader reports to the app's reading listener: the stored
 * position of the open book reaches the server when reading starts, and a position synced from
 * another device on another page raises the question, whose "go to position" moves the reader there.
 */
@RunWith(RobolectricTestRunner::class)
class SyncReadingListenerTest {

    /**
     * Posts the given records array under the session header and returns the raw answer body. With
     * "[]" nothing is added, and the answer shows what the server holds for the account.
     */
    private fun sync(session: String, records: String): String =
        (URL("${StandInApp.server.baseUrl()}sync/").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Session", session)
            setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write("""{"records":$records}""".toByteArray()) }
            inputStream.reader().readText()
        }

    @Test
    fun theStoredPositionOfTheOpenBookReachesTheServer() {
        val session = StandInApp.signIn("420601000821")
        val reading = StandInApp.component.userReadingListenerProvider.get()
        val listener = StandInApp.component.syncReadingListener.get()
        // pendingFile pairs the book id with its path. The position stored below for a different
        // path must not reach the server, as the final count checks.
        listener.pendingFile = ActualReadFile(Book("eb1-1001", "Stín nad zahradou", "book"), "/books/eb1-1001.epub")
        var synced = false
        // Registered before onStartRead, so the sync that starts with reading cannot finish
        // unnoticed.
        reading.addOneTimeSyncPositionListener { synced = true }
        reading.onStartRead(ReadingFileType.BOOK)
        waitFor("the sync at the start of reading") { synced }

        reading.onStorePosition("/books/other.epub", 1, 1, 1)
        reading.onStorePosition("/books/eb1-1001.epub", 12, 3, 5)
        // onStopRead is called only once the position is a dirty row in the local store, so there
        // is something pending to send.
        waitFor("the stored position") { runBlocking { StandInApp.component.remotePositionsDaoProvider.get().getDirtyPositions() }.isNotEmpty() }
        reading.onStopRead(ReadingFileType.BOOK)

        // The location is the three numbers stored above joined by dashes: 12, 3, 5 becomes
        // "12-3-5".
        waitFor("the position at the server") { sync(session, "[]").contains("\"location\":\"12-3-5\"") }
        // Exactly one record: the other path's position never became one.
        assertEquals(1, Regex("\"id\":").findAll(sync(session, "[]")).count())
    }

    @Test
    fun aPositionFromAnotherDeviceOnAnotherPageIsOfferedAndTaken() {
        val session = StandInApp.signIn("420601000822")
        sync(session, """[{"id":"eb1-1002","timestamp":${System.currentTimeMillis() / 1000},"location":"20-4-2","deviceName":"Tablet"}]""")
        val listener = StandInApp.component.syncReadingListener.get()
        listener.pendingFile = ActualReadFile(Book("eb1-1002", "Druhý stín", "book"), "/books/eb1-1002.epub")
        listener.remotePositionsStorage.requestSync(true)
        waitFor("the synced position") { runBlocking { listener.remotePositionsStorage.getRecord("eb1-1002") } != null }

        var dialog: AlertDialog? = null
        var movedTo: List<Int>? = null
        val reader = object : OnRemotePositionCallback {
            override fun showAlertDialog(alertDialog: AlertDialog?) { dialog = alertDialog }
            // Using the paragraph as the page puts the local paragraph 2 and the remote paragraph
            // 20 on different pages, which is the case where the question is asked.
            override fun getPageNumber(paragraphIndex: Int, elementIndex: Int, charIndex: Int) = paragraphIndex
            override fun updateLocalPositionByRemote(paragraphIndex: Int, elementIndex: Int, charIndex: Int) {
                movedTo = listOf(paragraphIndex, elementIndex, charIndex)
            }
        }
        // The AppCompat AlertDialog needs an AppCompat theme, which this wrapper supplies.
        val context = ContextThemeWrapper(StandInApp.app, androidx.appcompat.R.style.Theme_AppCompat_Light)
        listener.checkRemotePosition(context, 2, 0, 0, reader)
        waitFor("the question") { dialog != null }

        // An AlertDialog creates its buttons when shown, so getButton needs show first.
        dialog!!.show()
        dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the move") { movedTo != null }
        // The remote "20-4-2" arrives split back into its three indices.
        assertEquals(listOf(20, 4, 2), movedTo)
    }
}
