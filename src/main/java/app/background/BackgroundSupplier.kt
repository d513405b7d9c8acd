package app.background

import android.app.NotificationManager
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.wifi.WifiManager
import android.os.Build
import android.webkit.WebView
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.media3.cast.CastPlayer
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.systemjob.JobSchedulerExtKt
import androidx.work.impl.background.systemjob.SystemJobScheduler
import androidx.work.impl.utils.EnqueueRunnable
import androidx.work.impl.utils.checkContentUriTriggerWorkerLimits
import com.google.android.play.core.review.ReviewManagerFactory
import com.gardenex.audiobooks.player.data.browser.AudiobookPlayerMediaBrowserImpl
import com.gardenex.audiobooks.player.data.event.cache.AudiobookPlayerPreCacheEventsExecutorImpl
import com.gardenex.audiobooks.player.data.event.cache.model.PreCacheTriggerEvent
import com.gardenex.audiobooks.player.data.provider.cast.AudiobookCastPlayerProviderImpl
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState
import com.gardenex.audiobooks.player.domain.provider.cast.model.AudiobookCastSenderContextState
import com.gardenex.kit.common.presentation.component.web.model.WebViewState
import com.gardenex.tts.data.manager.TextToSpeechManagerImpl
import com.gardenex.tts.data.manager.audiofocus.AudioFocusManagerImpl
import cz.o2.active.activities.listing.AbstractSectionActivity
import cz.o2.active.activities.listing.RbtSectionActivity
import cz.o2.active.clean.audiobook.presentation.detail.info.AudiobookDetailInfoFragment
import cz.o2.active.clean.data.source.remote.user.paging.UserOrdersPagingSourceImpl
import cz.o2.active.clean.notification.AudioPreviewIntentService
import cz.o2.active.clean.notification.CarouselIntentService
import cz.o2.active.clean.notification.RichNotificationManager
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemListScreenUiState
import cz.o2.active.clean.presentation.medialist.viewmodel.screen.MediaListScreenViewModel
import cz.o2.active.clean.review.data.DeprecatedReviewRepositoryImpl
import cz.o2.active.clean.tv.presentation.speed.PlaybackSpeedTvFragment
import cz.o2.domobilu.activities.rbtselfcare.MyRbtsActivity
import cz.o2.domobilu.tools.fromDp
import io.ktor.utils.io.ByteReadChannel
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ContextAwareKt
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.SerialDescriptorsKt
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt
import timber.log.Timber
import app.builders.DescriptorBuilderLambda

/**
 * Each id selects a zero-argument task over the captured context. Ids without a branch fall to the
 * last branch, which expects an AudioFocusManagerImpl. Branches with no return of their own yield
 * Unit.
 */
class BackgroundSupplier(val id: Int, val context: Any?) : Function0<Any?> {
    override fun invoke(): Any? {
        when (id) {
            
            1 -> {
                context as WorkContinuationImpl
                // A continuation whose own ids appear among its prerequisites forms a cycle
                val identifiers: MutableSet<String> = HashSet()
                identifiers.addAll(context.ids)
                val prerequisites = WorkContinuationImpl.prerequisitesFor(context)
                // The check stops at the first id found among the prerequisites, because a single
                // match is enough to reject the chain.
                var hasCycles = false
                for (identifier in identifiers) {
                    if (prerequisites.contains(identifier)) {
                        hasCycles = true
                        break
                    }
                }
                if (!hasCycles) {
                    identifiers.removeAll(context.ids)
                }
                if (hasCycles) {
                    throw IllegalStateException("WorkContinuation has cycles ($context)")
                }

                val workManager = context.workManagerImpl
                val workDatabase = workManager.workDatabase
                // The limit check and the enqueue share one transaction. If either throws,
                // setTransactionSuccessful is skipped and endTransaction discards their writes.
                workDatabase.beginTransaction()
                var result = false
                try {
                    checkContentUriTriggerWorkerLimits(workDatabase, workManager.configuration, context)
                    result = EnqueueRunnable.a(context)
                    workDatabase.setTransactionSuccessful()
                } finally {
                    workDatabase.endTransaction()
                }
                // Schedulers run only when the enqueue returned true, and only after its
                // transaction has ended.
                if (result) {
                    Schedulers.schedule(
                        workManager.configuration,
                        workManager.workDatabase,
                        workManager.schedulers
                    )
                }
            }

            0 -> return context as UserOrdersPagingSourceImpl
            20 -> {
                val context = (context as DeprecatedReviewRepositoryImpl).context
                // Falls back to the repository's own context when applicationContext is null.
                return ReviewManagerFactory.create(
                    context.applicationContext
                        ?: context
                )
            }

            12 -> {
                val context: Context = (context as AudiobookDetailInfoFragment).requireContext()
                return context.fromDp(16).toRoundedPixels()
            }

            19 -> {
                // The state is seeded from the current hash and does not follow later changes to
                // it.
                return mutableIntStateOf((context as MediaItemListScreenUiState.Success).itemsHashCode)
            }

            13 -> {
                return RichNotificationManager(
                    (context as AudioPreviewIntentService).applicationContext
                )
            }

            14 -> {
                return RichNotificationManager(
                    (context as CarouselIntentService).applicationContext
                )
            }

            15 -> {
                // The notification service is looked up again on every call.
                return (context as RichNotificationManager).context
                    .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            }

            17 -> {
                return mutableStateOf(TextFieldValue(context as String))
            }

            16 -> {
                // Runs the captured function for its effect; its result is dropped and Unit is
                // returned.
                context as () -> Any?
                context()
            }

            // Does nothing when there is no collector job; otherwise it emits the almost-at-end
            // trigger.
            4 -> {
                (context as AudiobookPlayerPreCacheEventsExecutorImpl).eventsCollectorJob?.let { eventsCollector ->
                    eventsCollector.emitEvent(
                        PreCacheTriggerEvent.AlmostMediaItemEnd
                    )
                }
            }

            2 -> {
                context as WorkManagerImpl
                val applicationContext = context.applicationContext
                // On API level 34 and above, cancelAll is also called before the per-job loop
                // below.
                if (Build.VERSION.SDK_INT >= 34) {
                    JobSchedulerExtKt.b(applicationContext)
                        .cancelAll()
                }

                // The string equals Context.JOB_SCHEDULER_SERVICE, and the nullable cast lets a
                // missing service pass through as null.
                val scheduler = applicationContext.getSystemService("jobscheduler") as JobScheduler?
                val allPendingJobs = SystemJobScheduler.d(
                    applicationContext, scheduler
                )
                // A null or empty job list skips the loop; otherwise each job is handled by its
                // id.
                if (allPendingJobs != null && allPendingJobs.isNotEmpty()) {
                    for (jobInfo in allPendingJobs as ArrayList<JobInfo>) {
                        SystemJobScheduler.b(scheduler, jobInfo.id)
                    }
                }

                val workDatabase = context.workDatabase
                workDatabase.z().C()
                // Rescheduling happens only after the job cleanup and the database call above.
                Schedulers.schedule(
                    context.configuration,
                    workDatabase,
                    context.schedulers
                )
            }

            6 -> {
                // The lock is returned unacquired, so the caller must acquire and release it. The
                // tag only labels the lock.
                return (context as WifiManager).createWifiLock(
                    WifiManager.WIFI_MODE_FULL_HIGH_PERF,
                    "BackgroundDownloaderWorkerWifiLock"
                )
            }

            18 -> (context as MediaListScreenViewModel<*>).onResume()

            10 -> return (context as AbstractSectionActivity<*>).toolbar
            11 -> return (context as RbtSectionActivity).panelSetup.layoutParams
            8 -> {
                return (context as WebViewState).content
            }

            7 -> {
                (context as WebView?)?.goBack()
            }

            25 -> {
                val descriptor = context as SerialDescriptorImpl
                return PluginGeneratedSerialDescriptorKt.a(descriptor, descriptor.k)
            }

            23 -> {
                return context as ByteReadChannel
            }

            22 -> return (context as MyRbtsActivity).binding.aboutRbtController
            27 -> {
                val rcpClient = context as AudiobookCastPlayerProviderImpl
                val state = rcpClient.senderContextStateProvider.currentState()
                // A cast player is built only while the sender context is Available; otherwise
                // callers get null.
                if (state is AudiobookCastSenderContextState.Available) {
                    val uiContext = state.castContext
                    val configuredPlayer = rcpClient.playerConfigurationProvider
                    // Both timeouts are passed as whole milliseconds, truncating any fraction; for
                    // example, 1.5 ms becomes 1.
                    return CastPlayer(
                        uiContext, rcpClient.mediaItemConverter,
                        configuredPlayer.getConnectTimeoutMillis().inWholeMilliseconds,
                        configuredPlayer.getReadTimeoutMillis().inWholeMilliseconds
                    )
                } else {
                    return null
                }
            }

            9 -> {
                (context as TextToSpeechManagerImpl).stop()
            }

            24 -> {
                val serializer = context as PolymorphicSerializer<*>
                // The open polymorphic descriptor has no fixed element descriptors and is passed
                // along with the serializer's base class.
                return ContextAwareKt.b(
                    SerialDescriptorsKt.c(
                        "kotlinx.serialization.Polymorphic",
                        PolymorphicKind.OPEN,
                        emptyArray<SerialDescriptor>(),
                        DescriptorBuilderLambda(22, serializer)
                    ),
                    serializer.baseClass
                )
            }

            5 -> {
                (context as CastPlayer).setSessionAvailabilityListener(null)
            }

            3 -> {
                // Runs when the browser is cleared: two held values are nulled and playback is set
                // to Stopped(0).
                val browser = context as AudiobookPlayerMediaBrowserImpl
                Timber.d("OnCleared called")
                browser.androidPriceInfo.value = null
                browser.chatscopeChatHistory.f(null)
                browser.desiredAcknowledgeRequests.value = AudiobookPlayerPlaybackState.Stopped(0)
            }

            26 -> {
                // Unit is described as an object kind with no elements.
                return SerialDescriptorsKt.c(
                    "kotlin.Unit",
                    StructureKind.OBJECT,
                    emptyArray<SerialDescriptor>(),
                    DescriptorBuilderLambda(24, context as ObjectSerializer<*>)
                )
            }

            21 -> return (context as PlaybackSpeedTvFragment).playerController.getAvailableSpeeds()
            else -> {
                // Speech content under media usage, with STREAM_SYSTEM as the legacy stream type
                // for code that still works with stream types.
                val attributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setLegacyStreamType(AudioManager.STREAM_SYSTEM)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
                // Requests full, non-transient focus gain; focus changes are delivered to the
                // manager's callback.
                return AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(attributes)
                    .setOnAudioFocusChangeListener((context as AudioFocusManagerImpl).focusCallback)
                    .build()
            }
        }
        return Unit
    }
}
