/*
 * Starts playback through Player.startPlayback once a MediaPlayer finishes preparing.
 */
package cz.o2.domobilu.tools;

import android.media.MediaPlayer;

public final class StartOnPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        Player.startPlayback(mediaPlayer);
    }
}
