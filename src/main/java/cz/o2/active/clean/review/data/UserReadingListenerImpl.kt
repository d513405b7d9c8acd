/*
 * Extends LoggedUserReadingListener so that reader lifecycle events, after the base handling runs,
 * also reach one of two OneReadingListenerImpl instances and the sync layer. Events for
 * ReadingFileType.BOOK go to bookListener; every other type, null included, goes to
 * nonBookListener. Position storage, remote position checks and one-time sync listeners are
 * forwarded to syncListener or its remotePositionsStorage.
 */
package cz.o2.active.clean.review.data

import android.content.Context

import com.zenvovel.android.fbreader.ReaderRunnable

import cz.o2.active.clean.shared.data.sync.SyncReadingListener
import cz.o2.domobilu.LoggedUserReadingListener
import cz.o2.domobilu.OnRemotePositionCallback
import cz.o2.domobilu.ReadingFileType

internal class UserReadingListenerImpl(
    private val bookListener: OneReadingListenerImpl,
    private val nonBookListener: OneReadingListenerImpl,
    private val syncListener: SyncReadingListener)
    : LoggedUserReadingListener() {

    override fun onForceStopRead(readingFileType: ReadingFileType?) {
        super.onForceStopRead(readingFileType)

        if (readingFileType == ReadingFileType.BOOK) {
            bookListener.onReadingEnded()
        } else {
            nonBookListener.onReadingEnded()
        }
    }

    override fun addOneTimeSyncPositionListener(runnable: Runnable?) {
        // A null runnable is ignored rather than passed to the storage;
        // removeOneTimeSyncPositionListener does the same.
        if (runnable == null) return
        syncListener.remotePositionsStorage.runWhenReady(runnable)
    }

    override fun onStartRead(readingFileType: ReadingFileType?) {
        super.onStartRead(readingFileType)

        if (readingFileType == ReadingFileType.BOOK) {
            bookListener.onReadingStarted()
        } else {
            nonBookListener.onReadingStarted()
        }

        // Each start requests a sync of remote positions with true, while onStopRead requests one
        // with false.
        syncListener.remotePositionsStorage.requestSync(true)
    }

    override fun onUserAction(readingFileType: ReadingFileType?) {
        super.onUserAction(readingFileType)

        if (readingFileType == ReadingFileType.BOOK) {
            bookListener.onReadingResumed()
        } else {
            nonBookListener.onReadingResumed()
        }
    }

    override fun onStopRead(readingFileType: ReadingFileType?) {
        super.onStopRead(readingFileType)

        // onStopRead uses the same BOOK test as onStartRead, so start and stop of a reading with
        // one type reach the same listener.
        if (readingFileType == ReadingFileType.BOOK) {
            bookListener.onReadingStopped()
        } else {
            nonBookListener.onReadingStopped()
        }

        syncListener.remotePositionsStorage.requestSync(false)
    }

    override fun checkRemotePosition(
        context: Context,
        hash: Int,
        paragraph: Int,
        word: Int,
        callback: OnRemotePositionCallback
    ) {
        // The base class check runs first, then the same position is checked through syncListener,
        // and the same callback is passed to both.
        super.checkRemotePosition(context, hash, paragraph, word, callback)

        syncListener.checkRemotePosition(context, hash, paragraph, word, callback)
    }

    override fun removeOneTimeSyncPositionListener(runnable: ReaderRunnable?) {
        if (runnable == null) return
        syncListener.remotePositionsStorage.removeOneTimeListener(runnable)
    }

    override fun onStorePosition(readingPositionName: String, hash: Int, paragraph: Int, word: Int) {
        super.onStorePosition(readingPositionName, hash, paragraph, word)

        syncListener.onStorePosition(readingPositionName, hash, paragraph, word)
    }
}
