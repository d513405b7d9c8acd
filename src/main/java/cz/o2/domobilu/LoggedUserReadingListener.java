/*
 * Implements UserReadingListener by writing each call and its arguments to the debug log under one
 * tag. No method keeps state, runs the given listener or calls the remote-position callback, so
 * reading is affected by nothing beyond log output.
 */
package cz.o2.domobilu;

import android.content.Context;
import android.util.Log;

import com.zenvovel.android.fbreader.ReaderRunnable;

public class LoggedUserReadingListener implements UserReadingListener {
    /**
     * Log tag shared by every method.
     */
    private static final String TAG = "LoggedUserReading";

    @Override
    public void addOneTimeSyncPositionListener(final Runnable listener) {
        Log.d(TAG, "addOneTimeSyncPositionListener");
    }

    @Override
    public void removeOneTimeSyncPositionListener(final ReaderRunnable listener) {
        Log.d(TAG, "removeOneTimeSyncPositionListener");
    }

    @Override
    public void checkRemotePosition(final Context context, final int paragraphIndex, final int elementIndex, final int charIndex, final OnRemotePositionCallback onRemotePositionCallback) {
        Log.d(TAG, "checkRemotePosition paragraphIndex=" + paragraphIndex + ", elementIndex=" + elementIndex + ", charIndex=" + charIndex);
    }

    @Override
    public void onStopRead(final ReadingFileType type) {
        Log.d(TAG, "onStopRead " + type);
    }

    @Override
    public void onStartRead(final ReadingFileType type) {
        Log.d(TAG, "onStartRead " + type);
    }

    @Override
    public void onForceStopRead(final ReadingFileType type) {
        Log.d(TAG, "onForceStopRead " + type);
    }

    @Override
    public void onUserAction(final ReadingFileType type) {
        Log.d(TAG, "onUserAction " + type);
    }

    @Override
    public void onStorePosition(final String id, final int paragraphIndex, final int elementIndex, final int charIndex) {
        Log.d(TAG, "onStorePosition id=" + id + ", paragraphIndex=" + paragraphIndex + ", elementIndex=" + elementIndex + ", charIndex=" + charIndex);
    }
}
