/*
 * Keeps the reading position of the file held in pendingFile in step with a remote position store.
 * checkRemotePosition reads the stored record on an IO coroutine and asks the callback for the
 * page numbers of the local and remote positions. If the pages differ, it builds a dialog on the
 * main thread that either jumps to the remote position or saves the local one over it.
 * onStorePosition writes later positions, but only for the path of pendingFile. While pendingFile
 * is null, both methods do nothing.
 */
package cz.o2.active.clean.shared.data.sync

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.text.HtmlCompat
import cz.o2.active.clean.review.domain.OneReadingListener
import cz.o2.active.clean.shared.domain.sync.saveLocation
import cz.o2.active.clean.sync.domain.RemoteEpubLocation
import cz.o2.active.clean.sync.domain.RemotePositionsStorage
import cz.o2.active.entities.ItemType
import cz.o2.domobilu.OnRemotePositionCallback
import cz.o2.domobilu.R
import cz.o2.domobilu.tools.Tools
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@StabilityInferred(parameters = 0)
class SyncReadingListener(val remotePositionsStorage: RemotePositionsStorage) : OneReadingListener {

    /**
     * Set from outside; its path decides which positions onStorePosition saves, and its item
     * supplies the id under which records are kept.
     */
    var pendingFile: ActualReadFile? = null

    // Offers to jump to the remote position when it lies on another page than the local one
    fun checkRemotePosition(context: Context, chapter: Int, paragraph: Int, offset: Int, callback: OnRemotePositionCallback) {
        // Returns at once; each call starts its own scope that is not cancelled with any screen.
        CoroutineScope(Dispatchers.IO).launch {
            // Check the preconditions
            val fileWrapper = pendingFile ?: return@launch
            val item = fileWrapper.item
            val itemId = item.id ?: return@launch
            // Without an item id or a stored record, no dialog appears and nothing is saved.
            val remoteRecord = remotePositionsStorage.getRecord(itemId) ?: return@launch

            // Remote position
            val list = remoteRecord.location.split('-').map { it.toLong() }
            // The location is read as dash-separated numbers, so "3-12-40" gives chapter 3,
            // paragraph 12, offset 40, and "3" gives 3, 0, 0.
            val remoteChapter = list.getOrElse(0) { 0 }.toInt()
            val remoteParagraph = list.getOrElse(1) { 0 }.toInt()
            val remoteOffset = list.getOrElse(2) { 0 }.toInt()
            val remoteLocation = RemoteEpubLocation(remoteChapter, remoteParagraph, remoteOffset)

            // Pages of the local and the remote position
            val actualPage = callback.getPageNumber(chapter, paragraph, offset)
            val positionPage = callback.getPageNumber(remoteChapter, remoteParagraph, remoteOffset)

            // Positions on the same page, for example both on page 12, produce no dialog.
            if (actualPage != positionPage) {
                // The dialog is built on the main thread, while the record lookup above stays on
                // IO.
                withContext(Dispatchers.Main) {
                    // Parse values
                    val strId = if (item.type == ItemType.BOOK) {
                        R.string.dialog_synced_position_message_book
                    } else {
                        R.string.dialog_synced_position_message_audio
                    }
                    // The record timestamp is multiplied by 1000 before it is formatted.
                    val strDate = Tools.formatDate(remoteRecord.timestamp * 1000)
                    val strTime = Tools.formatTime(remoteRecord.timestamp * 1000)
                    val strDeviceName = remoteRecord.deviceName
                    val strPage = positionPage.toString()
                    val strActualPage = actualPage.toString()
                    // The message resource receives its arguments in this order: local page,
                    // device name, date, time, remote page.
                    val strMessage = context.getString(strId, strActualPage, strDeviceName, strDate, strTime, strPage)
                    // Any exception while building or handing over the dialog is dropped, leaving
                    // both positions unchanged.
                    try {
                        // Try show the dialog
                        val dialog = AlertDialog.Builder(context)
                            .setTitle(R.string.dialog_synced_position_title)
                            .setMessage(
                                HtmlCompat.fromHtml(
                                    strMessage,
                                    HtmlCompat.FROM_HTML_MODE_COMPACT or HtmlCompat.FROM_HTML_MODE_LEGACY
                                )
                            )
                            .setNegativeButton(2132082832) { _, _ ->
                                // Keep the local position and store it as the remote one
                                CoroutineScope(Dispatchers.IO).launch {
                                    remotePositionsStorage.saveLocation(item.id, RemoteEpubLocation(chapter, paragraph, offset))
                                }
                            }
                            .setPositiveButton(R.string.dialog_synced_position_go_to_position) { _, _ ->
                                callback.updateLocalPositionByRemote(remoteLocation.paragraphIndex, remoteLocation.elementIndex, remoteLocation.charIndex)
                            }
                            .create()
                        // The callback is responsible for showing the dialog.
                        callback.showAlertDialog(dialog)
                    } catch (e: Exception) {}
                }
            }
        }
    }

    fun onStorePosition(path: String, chapter: Int, paragraph: Int, offset: Int) {
        pendingFile?.let { actualFile ->
            if (actualFile.path == path) {
                // The save runs in the background, so the caller does not wait for it to finish.
                CoroutineScope(Dispatchers.IO).launch {
                    remotePositionsStorage.saveLocation(actualFile.item.id, RemoteEpubLocation(chapter, paragraph, offset))
                }
            }
        }
    }

}
