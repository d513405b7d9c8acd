/*
 * Plays an audio preview for a notification, using the shared Player object, and shows the
 * playback progress in that notification. Each start command carries the notification as JSON in
 * the "notification" extra. On an IO coroutine, the command builds a ComplexNotificationManager,
 * or keeps the current one when the id matches. It then either pauses the same URL while it plays
 * or starts a new preview. Player reports back through the listener: onSeek starts a once-a-second
 * progress loop, and onStop writes a final not-playing state. The loop handle lives in the
 * companion, so releasePlayback can cancel it from the release action or from onDestroy.
 */
package cz.o2.active.clean.notification

import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import androidx.core.app.JobIntentService
import com.google.gson.Gson
import cz.o2.active.clean.notification.model.ComplexNotification
import cz.o2.domobilu.tools.Player
import cz.o2.domobilu.tools.PreviewPlayerListener
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class AudioPreviewIntentService : JobIntentService() {
    /**
     * Set only inside onStartCommand's coroutine and cleared in onDestroy, so every callback
     * reaches it through ?. and does nothing once it is null.
     */
    private var notificationManager: ComplexNotificationManager? = null
    private val gson: Gson = Gson()
    /**
     * With a SupervisorJob, a failing child coroutine does not cancel its siblings or the scope.
     * The scope defaults to Main, but every launch here switches to IO.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)
    /**
     * Created on first use; its context, system manager, gson and request code provider are passed
     * into each new ComplexNotificationManager.
     */
    private val richNotificationManager: RichNotificationManager by lazy {
        RichNotificationManager(
            applicationContext
        )
    }

    companion object{
        /**
         * Lives in the companion, so it is shared across service instances. Because onSeek cancels
         * it before replacing it, at most one progress loop started here stays active.
         */
        var currentJob: Job? = null

        @JvmStatic
        fun releasePlayback() {
            currentJob?.cancel()
            currentJob = null
            Player.listener = null
            Player.stopPreview()
        }
    }
    private val listener = object : PreviewPlayerListener {
        // Player never reports a plain start; onSeek carries the start with the duration.
        override fun onPlay() {}

        override fun onPause() {
            this@AudioPreviewIntentService.notificationManager?.apply {
                // Progress bar view of the expanded notification, shown as indeterminate
                expandedViews?.setProgressBar(
                    2131428554,
                    0,
                    0,
                    true
                )
                // Posting under the same id replaces the shown notification, so the changed
                // expanded view appears.
                notificationManager.notify(complexNotification.id, builder?.build())
            }
        }

        // Playback started; the position reported is the track duration.
        override fun onSeek(duration: Long) {
            // Cancelling first means repeated onSeek calls leave only the newest loop running.
            currentJob?.cancel()
            currentJob = this@AudioPreviewIntentService.scope.launch(Dispatchers.IO) {
                try {
                    // The first update uses the duration passed in and marks playback as active.
                    // The position falls back to 0 when there is no media player.
                    this@AudioPreviewIntentService.notificationManager?.updateProgress(
                        Player.mediaPlayer?.currentPosition?.toLong() ?: 0,
                        duration,
                        true
                    )
                } catch (e: Exception) {
                }
                // Refresh the progress bar once a second while playing
                while (isActive) {
                    // The delay sits outside the try, so cancelling the job makes delay throw and
                    // ends the loop instead of being swallowed. The first loop update comes one
                    // second after the initial one.
                    delay(1000)
                    try {
                        this@AudioPreviewIntentService.notificationManager?.apply {
                            val position = Player.mediaPlayer?.currentPosition?.toLong() ?: 0
                            val total = Player.mediaPlayer?.duration?.toLong() ?: 0
                            // Example: total 30000 and position 12000 give a determinate bar with
                            // max 30000 and progress 12000. With no media player, both are 0.
                            expandedViews?.setProgressBar(2131428554, total.toInt(),
                                position.toInt(), false)
                            notificationManager.notify(complexNotification.id, builder?.build())
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }

        // Stopped or paused (the pause action calls it too): the progress shows the final
        // not-playing state.
        override fun onStop() {
            // Stops the loop, then posts one last update with the playing flag false.
            currentJob?.cancel()
            this@AudioPreviewIntentService.scope.launch(Dispatchers.IO) {
                try {
                    this@AudioPreviewIntentService.notificationManager?.updateProgress(
                        Player.mediaPlayer?.currentPosition?.toLong() ?: 0,
                        Player.mediaPlayer?.duration?.toLong() ?: 0,
                        false
                    )
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun onHandleWork(intent: Intent) {
    }

    override fun onDestroy() {
        notificationManager = null
        releasePlayback()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent carries no notification to act on, so the command is ignored.
        if (intent == null) return START_NOT_STICKY
        
        // Sent by CancelNotificationReceiver when the user dismisses the notification.
        if (intent.action == "cz.o2.domobilu.ACTION_RELEASE") {
            releasePlayback()
            stopSelf()
            return START_NOT_STICKY
        }

        if (Player.appContext == null) {
            Player.appContext = applicationContext
        }
        // Attached before playback starts, so Player's callbacks reach this instance.
        Player.listener = listener

        val notificationJson = intent.getStringExtra("notification")
        scope.launch(Dispatchers.IO) {
            val notification = gson.fromJson(notificationJson, ComplexNotification::class.java)
            // Example: when the ids match, the existing manager and its views are reused; when
            // they differ, a new manager is built and init() runs.
            if (notification.id != notificationManager?.complexNotification?.id) {
                val richManager = richNotificationManager
                notificationManager =
                    ComplexNotificationManager(
                        richManager.context,
                        richManager.notificationManager,
                        richManager.gson,
                        richManager.requestCodeProvider,
                        notification
                    ).apply { init() }
            }
            
            // The pause path needs all three: the same URL, currently playing, and the play/pause
            // action. Any other case, including play/pause while paused, goes through playPreview.
            if (TextUtils.equals(notification.audioUrl, Player.previewUrl) && Player.mediaPlayer?.isPlaying == true && intent.action == "cz.o2.domobilu.ACTION_PLAY_PAUSE") {
                try {
                    // The exception is swallowed, which covers a receiver that is not registered.
                    Player.appContext?.unregisterReceiver(Player.noisyReceiver)
                } catch (e: Exception) {}
                
                if (Player.previewUrl == null) return@launch
                if (Player.mediaPlayer?.isPlaying == true) {
                    Player.mediaPlayer?.pause()
                }
                Player.audioManager.abandonAudioFocus(Player.focusListener)
                Player.showPlayIcon(Player.previewView)
                // Player's listener is this service's listener, so this posts the final
                // not-playing progress.
                Player.listener?.onStop()
            } else {
                Player.playPreview(notification.audioUrl, null, Gravity.BOTTOM)
            }
        }
        // Returned at once; the work above runs afterward on the coroutine.
        return START_NOT_STICKY
    }
}
