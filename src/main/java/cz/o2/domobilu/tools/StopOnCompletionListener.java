/*
 * Ends the current preview through Player.stopPreview when a MediaPlayer finishes playing.
 */
package cz.o2.domobilu.tools;

import android.media.MediaPlayer;

public final class StopOnCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        Player.stopPreview();
    }
}
