/*
 * Contract for receiving reading events: start, stop, forced stop and user actions per file type,
 * stored positions, one-time sync listeners, and remote position checks that report back through
 * OnRemotePositionCallback.
 */
package cz.o2.domobilu;

import android.content.Context;

import com.zenvovel.android.fbreader.ReaderRunnable;

public interface UserReadingListener {

    void addOneTimeSyncPositionListener(Runnable listener);

    void removeOneTimeSyncPositionListener(ReaderRunnable listener);

    void checkRemotePosition(Context context, int paragraphIndex, int elementIndex, int charIndex, OnRemotePositionCallback remotePositionCallback);

    void onStartRead(ReadingFileType type);
    void onStopRead(ReadingFileType type);
    void onForceStopRead(ReadingFileType type);

    void onUserAction(ReadingFileType type);

    /**
     * Positions are given as paragraph, element and character indexes.
     */
    void onStorePosition(String lastBookLocalDeviceUniqueId, int paragraphIndex, int elementIndex, int charIndex);
}
