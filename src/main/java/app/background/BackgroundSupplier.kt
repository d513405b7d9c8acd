package app.background

import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.wifi.WifiManager
import android.webkit.WebView
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.media3.cast.CastPlayer
import com.gardenex.audiobooks.player.data.provider.cast.AudiobookCastPlayerProviderImpl
import com.gardenex.kit.common.presentation.component.web.model.WebViewState
import com.gardenex.tts.data.manager.TextToSpeechManagerImpl
import com.gardenex.tts.data.manager.audiofocus.AudioFocusManagerImpl
import cz.o2.active.activities.listing.AbstractSectionActivity
import cz.o2.active.clean.audiobook.presentation.detail.info.AudiobookDetailInfoFragment
import cz.o2.active.clean.data.source.remote.user.paging.UserOrdersPagingSourceImpl
import cz.o2.active.clean.notification.AudioPreviewIntentService
import cz.o2.active.clean.notification.CarouselIntentService
import cz.o2.active.clean.notification.RichNotificationManager
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemListScreenUiState
import cz.o2.active.clean.presentation.medialist.viewmodel.screen.MediaListScreenViewModel
import cz.o2.active.clean.tv.presentation.speed.PlaybackSpeedTvFragment
import cz.o2.domobilu.tools.fromDp
import io.ktor.utils.io.ByteReadChannel

/**
 * Each id selects a zero-argument task over the captured target. Ids without a branch fall to the
 * last branch, which expects an AudioFocusManagerImpl. (The R8 copies of WorkManager and
 * kotlinx-serialization internals, ids 1, 2 and 24-26, are not kept: those libraries run their own; nor are copies whose work stands inline in today's classes and that nothing builds this supplier for: ids 3, 4, 11, 20, 22.) Branches with no return of their own yield
 * Unit.
 */
class BackgroundSupplier(val id: Int, val target: Any?) : Function0<Any?> {
    override fun invoke(): Any? {
        when (id) {
            

            0 -> return target as UserOrdersPagingSourceImpl

            12 -> {
                val context: Context = (target as AudiobookDetailInfoFragment).requireContext()
                return context.fromDp(16).toRoundedPixels()
            }

            19 -> {
                // The state is seeded from the current hash and does not follow later changes to
                // it.
                return mutableIntStateOf((target as MediaItemListScreenUiState.Success).itemsHashCode)
            }

            13 -> {
                return RichNotificationManager(
                    (target as AudioPreviewIntentService).applicationContext
                )
            }

            14 -> {
                return RichNotificationManager(
                    (target as CarouselIntentService).applicationContext
                )
            }

            15 -> {
                // The notification service is looked up again on every call.
                return (target as RichNotificationManager).context
                    .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            }

            17 -> {
                return mutableStateOf(TextFieldValue(target as String))
            }

            16 -> {
                // Runs the captured function for its effect; its result is dropped and Unit is
                // returned.
                target as () -> Any?
                target()
            }

            // Does nothing when there is no collector job; otherwise it emits the almost-at-end
            // trigger.


            6 -> {
                // The lock is returned unacquired, so the caller must acquire and release it. The
                // tag only labels the lock.
                return (target as WifiManager).createWifiLock(
                    WifiManager.WIFI_MODE_FULL_HIGH_PERF,
                    "BackgroundDownloaderWorkerWifiLock"
                )
            }

            18 -> (target as MediaListScreenViewModel<*>).onResume()

            10 -> return (target as AbstractSectionActivity<*>).toolbar
            8 -> {
                return (target as WebViewState).content
            }

            7 -> {
                (target as WebView?)?.goBack()
            }


            23 -> {
                return target as ByteReadChannel
            }

            // The cast player of today's provider, built on first access while the sender
            // context is Available.
            27 -> return (target as AudiobookCastPlayerProviderImpl).castPlayer

            9 -> {
                (target as TextToSpeechManagerImpl).stop()
            }


            5 -> {
                (target as CastPlayer).setSessionAvailabilityListener(null)
            }



            21 -> return (target as PlaybackSpeedTvFragment).playerController.getAvailableSpeeds()
            else -> {
                // Speech content under media usage, with STREAM_MUSIC as the legacy stream type
                // for code that still works with stream types.
                val attributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
                // Requests full, non-transient focus gain; focus changes are delivered to the
                // manager's callback.
                return AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(attributes)
                    .setOnAudioFocusChangeListener((target as AudioFocusManagerImpl).focusCallback)
                    .build()
            }
        }
        return Unit
    }
}
