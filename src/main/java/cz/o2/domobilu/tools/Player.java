/*
 * Plays one audio preview at a time from a URL, keeping all state in static fields, and switches
 * the tapped ImageView between progress, pause and play icons. playPreview either resumes the
 * current URL on a new button or stops the old preview and prepares a new MediaPlayer.
 * StartOnPreparedListener then calls startPlayback, which takes audio focus and registers the
 * becoming-noisy receiver. stopPreview undoes all of this and is reached on completion, on
 * permanent focus loss, when headphones are unplugged, and on errors.
 */
package cz.o2.domobilu.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.gardenex.kit.common.extension.ContextKt;

import cz.o2.domobilu.R;

import timber.log.Timber;

@Deprecated
public class Player {

    /**
     * Application context taken from the first play button, used for the audio service and for
     * registering and unregistering the noisy receiver.
     */
    public static Context appContext;

    public static String previewUrl;
    public static ImageView previewView;
    /**
     * -1 means there is no gravity to restore; showPlayIcon changes the parent's gravity only for
     * values of 0 or more.
     */
    public static int previewGravity = -1;
    public static MediaPlayer mediaPlayer;

    /**
     * Gets onPause when a new preview starts preparing, onSeek with the duration when playback
     * starts, and onStop in stopPreview. It is cleared after onStop and must be set again.
     */
    public static PreviewPlayerListener listener;

    public static AudioManager audioManager;
    /**
     * Focus changes other than these three, such as a duckable transient loss, are ignored.
     */
    public static final AudioManager.OnAudioFocusChangeListener focusListener = focusChange -> {

        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {

            // lost focus for a short time. pause playback
            mediaPlayer.pause();

        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {

            // regained focus. resume playback
            mediaPlayer.start();

        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {

            // lost audio focus for a long time. we must release playback immediately.
            stopPreview();
        }
    };

    public static final IntentFilter noisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    /**
     * Registered in startPlayback and unregistered in stopPreview.
     */
    public static final BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                stopPreview();
            }
        }
    };

    /**
     * playButtonGravity is the gravity the button's parent RelativeLayout gets back when the play
     * icon returns; while loading or playing, the parent is centred. The parent must be a
     * RelativeLayout for the cast.
     */
    public static void playPreview(String url, ImageView playButton, int playButtonGravity)
    {
        if (appContext == null) appContext = playButton.getContext().getApplicationContext();

        if (url == null) return;

        if (audioManager == null) audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);

        // different preview was opened or previous never finished, stop it
        if (previewUrl != null && (!TextUtils.equals(url, previewUrl) || mediaPlayer == null)) stopPreview();

        // resume the song if it was paused
        try {
            // Same URL with a live player: the player is reused, the previous button gets the play
            // icon, and the new button becomes previewView.
            if (TextUtils.equals(url, previewUrl)) {

                // if there already is an icon, display play button on that icon
                showPlayIcon(previewView);

                // display pause button on current preview button
                if (playButton != null) {
                    playButton.setImageResource(R.drawable.ic_pause_blue_18dp);
                    if (playButton.getParent() != null) {
                        ((RelativeLayout) playButton.getParent()).setGravity(Gravity.CENTER);
                    }
                }

                startPlayback(mediaPlayer);

                previewView = playButton;
                previewGravity = playButtonGravity;

                return;
            }
        }
        catch (Exception e) {
            Timber.e(e, "Error resume preview");
            // stopPreview clears previewUrl, so execution falls through and starts the URL again
            // with a new player.
            stopPreview();
        }

        previewUrl = url;
        previewView = playButton;
        previewGravity = playButtonGravity;

        Timber.d("Playing preview from: %s", previewUrl);

        if (playButton != null) {
            playButton.setImageResource(R.drawable.ic_progress_blue);
            if (playButton.getParent() != null) {
                ((RelativeLayout) playButton.getParent()).setGravity(Gravity.CENTER);
            }
        }

        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(new StopOnCompletionListener());
            mediaPlayer.setOnPreparedListener(new StartOnPreparedListener());
            mediaPlayer.setDataSource(previewUrl);
            // Preparation runs asynchronously; playback starts only when StartOnPreparedListener
            // fires.
            mediaPlayer.prepareAsync();
            if (listener != null) listener.onPause();
        } catch (Exception e) {
            Timber.e(e, "Error playing preview");
            stopPreview();
        }
    }

    public static void showPlayIcon(ImageView playButton) {
        if (playButton == null) return;

        playButton.setImageResource(R.drawable.ic_play_circle_blue);

        if (playButton.getParent() != null && previewGravity >= 0) {
            ((RelativeLayout) playButton.getParent()).setGravity(previewGravity);
        }
    }

    /**
     * Needs audioManager and appContext, which playPreview sets first. Playback starts only if
     * focus is granted; a denial stops the whole preview.
     */
    public static void startPlayback(MediaPlayer player) {
        int result = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);

        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {

            if (listener != null) listener.onSeek(player.getDuration());

            player.start();

            if (previewView != null) {
                previewView.setImageResource(R.drawable.ic_pause_blue_18dp);
                if (previewView.getParent() != null) {
                    ((RelativeLayout) previewView.getParent()).setGravity(Gravity.CENTER);
                }
            }

            ContextKt.registerReceiverCompat(appContext, noisyReceiver, noisyFilter);

        } else {
            Timber.e("Audio focus request denied.");
            stopPreview();
        }
    }

    /**
     * Unregisters on every call; unregistering a receiver that is not registered throws
     * IllegalArgumentException, which is swallowed. With no current URL nothing else changes.
     */
    public static void stopPreview() {

        try {
            appContext.unregisterReceiver(noisyReceiver);
        }
        catch (Exception e) {
            // receiver was not registered
        }

        if (previewUrl == null) return;

        audioManager.abandonAudioFocus(focusListener);

        // The icon must be reset while previewView still points at the button, so this comes
        // before the fields are cleared.
        showPlayIcon(previewView);

        previewUrl = null;
        previewView = null;
        previewGravity = -1;

        try {
            if (mediaPlayer != null) {
                // Detaching the prepared listener stops a player that is still preparing from
                // calling startPlayback.
                mediaPlayer.setOnPreparedListener(null);
                if (mediaPlayer.isPlaying()) mediaPlayer.stop();
                mediaPlayer.release();
            }
        } catch (Exception e) {
            Timber.e(e, "Error stopping preview");
        }

        mediaPlayer = null;

        if (listener != null) {
            listener.onStop();
            listener = null;
        }
    }
}
