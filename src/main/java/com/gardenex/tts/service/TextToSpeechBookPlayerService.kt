/*
 * Runs book text-to-speech playback as a foreground media service, driven by start intents and by
 * broadcasts from the notification. onStartCommand promotes the service to the foreground first,
 * then either pauses the player or opens a book from parcelable extras. onCreate registers a
 * receiver for play, pause and dismiss actions, and keeps the notification in step with the
 * mediator's book and player state. onDestroy unregisters that receiver and releases the player,
 * matching the registration made in onCreate.
 */
package com.gardenex.tts.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import androidx.lifecycle.lifecycleScope
import com.gardenex.kit.common.extension.isApi29OrNewer
import com.gardenex.kit.common.extension.isApi33OrNewer
import com.gardenex.kit.common.extension.registerReceiverCompat
import com.gardenex.tts.domain.extension.loadBitmap
import com.gardenex.tts.domain.manager.model.TextToSpeechPlayerState
import com.gardenex.tts.domain.manager.model.Utterance
import com.gardenex.tts.domain.manager.notification.TextToSpeechNotificationManager
import com.gardenex.tts.domain.mediator.BookTextToSpeechMediator
import com.gardenex.tts.domain.player.BookTextToSpeechPlayer
import com.gardenex.tts.domain.player.model.TextToSpeechBook
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TextToSpeechBookPlayerService : Hilt_TextToSpeechBookPlayerService() {

    companion object;

    @Inject
    lateinit var bookTextToSpeechMediator: BookTextToSpeechMediator

    @Inject
    lateinit var bookTextToSpeechPlayer: BookTextToSpeechPlayer

    @Inject
    lateinit var textToSpeechNotificationManager: TextToSpeechNotificationManager

    /**
     * Handles the notification's play, pause and dismiss broadcasts. Unknown actions and intents
     * without an action are ignored. Play and pause go through lifecycleScope, so they are
     * cancelled if the service is destroyed.
     */
    private val notificationBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            intent.action?.let {
                when (it) {
                    "ACTION_PLAY" -> {
                        lifecycleScope.launch {
                            bookTextToSpeechPlayer.play(null)
                        }
                    }

                    "ACTION_PAUSE" -> {
                        lifecycleScope.launch {
                            bookTextToSpeechPlayer.pause()
                        }
                    }

                    "ACTION_DISMISS" -> {
                        // Leaves the foreground and removes the notification before stopping
                        // itself. Stopping leads to onDestroy, which unregisters this receiver.
                        stopForeground(true)
                        stopSelf()
                    }
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()

        val intentFilter = IntentFilter()
        intentFilter.addAction("ACTION_PLAY")
        intentFilter.addAction("ACTION_PAUSE")
        intentFilter.addAction("ACTION_DISMISS")
        registerReceiverCompat(notificationBroadcastReceiver, intentFilter)

        lifecycleScope.launch {
            launch {
                // The notification is first updated only once a non-null book exists and an
                // accepted state has arrived, because combine waits for both flows. States outside
                // the four listed ones are dropped, so the notification keeps its last content.
                // The Boolean in the pair is true for Preparing or Speaking and false for Paused
                // or SpeakingError.
                bookTextToSpeechMediator.book
                    .filterNotNull()
                    .combine(bookTextToSpeechMediator.playerState.filter {
                        it is TextToSpeechPlayerState.Paused
                                || it is TextToSpeechPlayerState.Preparing
                                || it is TextToSpeechPlayerState.Speaking
                                || it is TextToSpeechPlayerState.SpeakingError
                    }) { book, playerState ->
                        Pair(
                            book,
                            playerState is TextToSpeechPlayerState.Preparing
                                    || playerState is TextToSpeechPlayerState.Speaking
                        )
                    }
                    .flatMapLatest {
                        // First without a cover, then again once the cover bitmap has loaded
                        flow {
                            // flatMapLatest cancels a cover load that is still running when a new
                            // book or state arrives. This stops a late bitmap from bringing back a
                            // stale play flag or title.
                            emit(Triple(it.first, it.second, null))
                            emit(Triple(it.first, it.second, loadBitmap(this@TextToSpeechBookPlayerService, it.first.coverUrl)))
                        }
                    }
                    .collect {
                        // Arguments are title, subtitle, the cover bitmap or null, and the playing
                        // flag.
                        textToSpeechNotificationManager
                            .update(it.first.title, it.first.subtitle, it.third, it.second)
                    }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(notificationBroadcastReceiver)
        // The player is released only after the receiver is gone, so no later broadcast can reach
        // it.
        bookTextToSpeechPlayer.release()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        // A stop request is answered before startForeground, so it never posts a notification.
        if (intent?.action == "ACTION_STOP") {
            stopForeground(true)
            stopSelf()
            return START_NOT_STICKY
        }

        // API 29 and newer take the media-playback foreground type. Older versions use the
        // overload without a type.
        if (isApi29OrNewer) {
            startForeground(
                textToSpeechNotificationManager.id,
                textToSpeechNotificationManager.buildNotification(),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
            )
        } else {
            startForeground(
                textToSpeechNotificationManager.id,
                textToSpeechNotificationManager.buildNotification()
            )
        }

        // The action is handled in a coroutine after startForeground has returned. The promotion
        // therefore happens for every start except a stop, even when the action is unknown or
        // null.
        lifecycleScope.launch {
            launch {
                if (intent != null && intent.action != null) {
                    when (intent.action) {
                        "ACTION_PAUSE" -> {
                            bookTextToSpeechPlayer.pause()
                        }

                        "ACTION_OPEN" -> {
                            // Opening a book requires the book extra. If it is missing, an
                            // IllegalStateException is thrown inside the coroutine. API 33 and
                            // newer use the type-checked getter.
                            val bookExtra = if (isApi33OrNewer) {
                                intent.getParcelableExtra<TextToSpeechBook>("TEXT_TO_SPEECH_BOOK", TextToSpeechBook::class.java)
                            } else {
                                intent.getParcelableExtra<TextToSpeechBook>("TEXT_TO_SPEECH_BOOK")
                            } ?: throw IllegalStateException("Book is required")

                            // The position extra is optional and is passed to open as null when
                            // absent.
                            val positionExtra = if (isApi33OrNewer) {
                                intent.getParcelableExtra<Utterance.Text.Position>("TEXT_TO_SPEECH_POSITION", Utterance.Text.Position::class.java)
                            } else {
                                intent.getParcelableExtra<Utterance.Text.Position>("TEXT_TO_SPEECH_POSITION")
                            }

                            bookTextToSpeechPlayer.open(bookExtra, positionExtra)
                        }
                    }
                }
            }
        }

        // START_NOT_STICKY means the system does not recreate the service with a null intent after
        // killing it.
        return START_NOT_STICKY
    }
}
