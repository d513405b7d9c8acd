/*
 * Adapts many unrelated callback interfaces onto one class: the constructor stores an integer type
 * and a delegate object, and each callback casts delegate to the type it expects and acts on it.
 * Overrides shared by several interfaces branch on type, so one class instance can serve as a
 * player event, a Firebase deferred handler, a transport critical section or a pixel converter.
 * Other overrides ignore type and only cast delegate. Pairing a type with the wrong delegate fails
 * with ClassCastException only when the callback runs. onComplete chains to a second adapter's
 * onSuccess.
 */
package app.wrappers

import android.content.Context
import android.util.Log
import android.view.View
import android.view.WindowInsets

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotKt
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.State
import androidx.constraintlayout.core.state.CorePixelDp
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.ResolvingDataSource
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.offline.Downloader
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.mp4.Track
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.common.base.Function
import com.google.firebase.appcheck.interop.InteropAppCheckTokenProvider
import com.google.firebase.auth.internal.InternalAuthProvider
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.firestore.auth.FirebaseAppCheckTokenProvider
import com.google.firebase.firestore.auth.FirebaseAuthCredentialsProvider
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents

import cz.o2.active.api.GooglePayApi
import cz.o2.active.fragments.WebViewFragment

import java.util.concurrent.Callable

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

import okhttp3.Call
import okhttp3.EventListener

import timber.log.Timber

/**
 * Only apply, invoke, then, handle, toPixels and execute read type. Every other override uses
 * delegate directly, so the type value makes no difference to those.
 */
class MultiListenerAdapter(val type: Int, val delegate: Any?) : EventListener.Factory,
    TextFieldState.NotifyImeListener, ObserverHandle, CorePixelDp,
    ListenerSet.Event<Any?>, BinarySearchSeeker.SeekTimestampConverter, Function<Any?, Any?>,
    SupportSQLiteOpenHelper.Factory, SynchronizationGuard.CriticalSection<Any?>, AccessibilityViewCommand,
    ComponentFactory<Any?>, Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>, Transformer<Any?, Any?>,
    ResolvingDataSource.Resolver, Downloader.ProgressListener, OnCompleteListener<Any?>,
    GooglePayApi.OnReadyListener, OnApplyWindowInsetsListener {

    /**
     * eventTime is ignored. With type 8, invoke falls through to its else branch, which only casts
     * the listener.
     */
    constructor(eventTime: AnalyticsListener.EventTime?, list: List<*>?) : this(8, list)
    /**
     * Type 2 is the value dispose is paired with: it removes this Function2 delegate from the
     * snapshot apply observers.
     */
    constructor(function: Function2<*, *, *>?) : this(2, function)

    /**
     * Toggles the sheet between collapsed and expanded when fitToContents is set, and otherwise
     * moves it to half-expanded. For example, if the sheet is collapsed and fitToContents is
     * false, it moves to half-expanded.
     */
    override fun a(view: View): Boolean {
        val handleView = delegate as BottomSheetDragHandleView
        // When K is false the command is not consumed, and the sheet state is left untouched.
        if (!handleView.K) {
            return false
        }

        val behavior: BottomSheetBehavior<*> = handleView.I
        val targetState: Int
        val fitToContents = behavior.isFitToContents
        val currentState = behavior.state
        if (currentState == BottomSheetBehavior.STATE_COLLAPSED) {
            targetState = if (fitToContents) {
                BottomSheetBehavior.STATE_EXPANDED
            } else {
                BottomSheetBehavior.STATE_HALF_EXPANDED
            }
        } else if (currentState == BottomSheetBehavior.STATE_EXPANDED) {
            targetState = if (fitToContents) {
                BottomSheetBehavior.STATE_COLLAPSED
            } else {
                BottomSheetBehavior.STATE_HALF_EXPANDED
            }
        } else {
            // Covers every state other than collapsed and expanded, such as half-expanded. L alone
            // then decides between expanded and collapsed.
            if (handleView.L) {
                targetState = BottomSheetBehavior.STATE_EXPANDED
            } else {
                targetState = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        // Assigning state asks the behavior to move the sheet, and returning true marks the
        // command as handled.
        behavior.state = targetState
        return true
    }

    /**
     * Type 10 passes the track through. Any other type serializes a session event to text, logs
     * it, and returns its UTF-8 bytes.
     */
    override fun apply(input: Any?): Any? {
        when (type) {
            10 -> {
                // The track is passed on unchanged
                return input as Track
            }
            else -> {
                val sessionEvent = input as SessionEvent
                val logString = SessionEvents.SESSION_EVENT_ENCODER.encode(sessionEvent)
                Log.d("EventGDTLogger", "Session Event: $logString")
                return logString.toByteArray(Charsets.UTF_8)
            }
        }
    }

    /**
     * Converts a time in microseconds to a sample index. At 44100 Hz, 1,500,000 µs gives 1,500,000
     * × 44100 / 1,000,000 = 66150. The result is then clamped to the range 0 through totalSamples
     * − 1.
     */
    override fun timeUsToTargetTime(timeUs: Long): Long {
        return Util.constrainValue(
            timeUs * (delegate as FlacStreamMetadata).sampleRate / C.MICROS_PER_SECOND,
            0L,
            (delegate as FlacStreamMetadata).totalSamples - 1
        )
    }

    /**
     * Dispatches one ListenerSet event: type 5 reports new playback parameters, and type 6 reports
     * a timeline change with reason 1. Type 7 calls N with the constant 2 and the media item.
     */
    override fun invoke(listener: Any?) {
        when (type) {
            5 -> {
                val maxSize = delegate as PlaybackParameters
                (listener as Player.Listener).onPlaybackParametersChanged(maxSize)
            }
            6 -> {
                val tracks = delegate as Timeline
                (listener as Player.Listener).onTimelineChanged(tracks, 1)
            }
            7 -> {
                val media = delegate as MediaItem
                (listener as Player.Listener).N(2, media)
            }
            else -> {
                // Only requires the listener to be an AnalyticsListener
                listener as AnalyticsListener
            }
        }
    }

    /**
     * The minus operator builds a new collection that is assigned back to h. Holding the
     * SnapshotKt.c lock keeps that read-and-replace from interleaving with other updates.
     */
    override fun dispose() {
        synchronized(SnapshotKt.c) {
            // Removes only the first registered occurrence of this apply observer
            @Suppress("UNCHECKED_CAST")
            SnapshotKt.h = SnapshotKt.h - (delegate as Function2<Set<Any>, Snapshot, Unit>)
        }
    }

    /**
     * The container is not consulted, so every request receives the same delegate instance.
     */
    override fun create(container: ComponentContainer): Any? {
        return delegate
    }

    /**
     * The same EventListener is shared by every call.
     */
    override fun create(call: Call): EventListener {
        return delegate as EventListener
    }

    /**
     * Identity resolver: the spec is used as it is.
     */
    override fun resolveDataSpec(dataSpec: DataSpec): DataSpec {
        return dataSpec
    }

    /**
     * Overwrites the shared counter with the latest byte count. contentLength and
     * percentDownloaded are ignored.
     */
    override fun onProgress(contentLength: Long, bytesDownloaded: Long, percentDownloaded: Float) {
        (delegate as Ref.LongRef).element = bytesDownloaded
    }

    /**
     * The incoming task is ignored. Type 19 returns the Callable's result. Every other type runs
     * the Runnable and returns an already completed Task holding null.
     */
    override fun then(task: Task<Any?>): Any? {
        if (type == 19) {
            return (delegate as Callable<*>).call()
        } else {
            (delegate as Runnable).run()
            return Tasks.forResult(null)
        }
    }

    /**
     * A null result counts as false, and an ApiException is logged and also reported as false. The
     * delegate adapter's onSuccess then forwards that flag to the WebView.
     */
    override fun onComplete(task: Task<Any?>) {
        val listener = delegate as MultiListenerAdapter
        try {
            val result = task.getResult(ApiException::class.java) as Boolean?
            listener.onSuccess(result != null && result)
        } catch (e: ApiException) {
            Timber.a(e)
            listener.onSuccess(false)
        }
    }

    /**
     * Called once the deferred provider becomes available. Type 18 stores the native component in
     * the proxy's b. Type 21 installs the App Check provider under the token provider's lock.
     */
    override fun handle(provider: Provider<Any?>) {
        when (type) {
            18 -> {
                val proxy = delegate as CrashlyticsNativeComponentDeferredProxy
                Logger.a.b(null, "Crashlytics native component now available.")
                val component = provider.get() as CrashlyticsNativeComponent
                proxy.b.set(component)
            }
            21 -> {
                val tokenProvider = delegate as FirebaseAppCheckTokenProvider
                synchronized(tokenProvider) {
                    val appCheckProvider = provider.get() as InteropAppCheckTokenProvider?
                    tokenProvider.b = appCheckProvider
                    // A null provider is stored as null and b() is skipped.
                    appCheckProvider?.b()
                }
            }
            else -> {
                // Every type other than 18 and 21 treats delegate as an auth credentials provider.
                val user = delegate as FirebaseAuthCredentialsProvider
                synchronized(user) {
                    user.a = provider.get() as InternalAuthProvider
                    // Re-locking the same monitor is reentrant and does not block. c is
                    // incremented before the listener k receives b(), so the listener sees the
                    // updated counter.
                    synchronized(user) {
                        user.c++
                        val listener = user.b
                        if (listener != null) {
                            listener.k(user.b())
                        }
                    }
                    // Runs after the listener notification, still inside the outer lock.
                    user.a.c()
                }
            }
        }
    }

    /**
     * Replaces each view's top padding with the system window top inset and keeps its other
     * padding. Null entries are skipped. If no platform insets are available, nothing changes. The
     * insets are returned unconsumed so other listeners still see them.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val windowInsets: WindowInsets? = insets.toWindowInsets()
        if (windowInsets != null) {
            for (elem in delegate as Array<View?>) {
                elem?.setPadding(
                    elem.paddingLeft,
                    windowInsets.systemWindowInsetTop,
                    elem.paddingRight,
                    elem.paddingBottom
                )
            }
        }
        return insets
    }

    /**
     * Builds a fresh configuration on the delegate context, copying only name and callback from
     * the incoming one. It sets d and e to true and lets the framework factory create the helper.
     */
    override fun create(
        configuration: SupportSQLiteOpenHelper.Configuration
    ): SupportSQLiteOpenHelper {
        val context = delegate as Context
        val builder = SupportSQLiteOpenHelper.Configuration.Builder(context)
        builder.b = configuration.name
        builder.c = configuration.callback
        builder.d = true
        builder.e = true
        return (FrameworkSQLiteOpenHelperFactory()
            .create(builder.a()))
    }

    /**
     * The Boolean is interpolated as true or false, producing for example
     * prepareGooglePayButton(false); in the page's WebView.
     */
    override fun onSuccess(result: Boolean) {
        val callInterface = delegate as WebViewFragment.NativeProcedureCallInterface
        Timber.a.b("Google Pay ready: %s", result)
        callInterface.`this$0`.webView.evaluateJavascript("prepareGooglePayButton($result);", null)
    }

    /**
     * Type 3 uses Compose Density for the conversion. Any other type multiplies dp by k.density,
     * so 16 dp at density 2.5 gives 40 px.
     */
    override fun toPixels(dp: Float): Float {
        if (type == 3) {
            return (delegate as Density).run { Dp(dp).toPx() }
        }
        return (delegate as State).k.density * dp
    }

    /**
     * Work run inside a critical section. Types 12 and 13 return the store call's result, while
     * type 14 and the default branch return null.
     */
    override fun execute(): Any? {
        when (type) {
            12 -> return (delegate as ClientHealthMetricsStore).c()
            13 -> return (delegate as EventStore).f()
            14 -> {
                (delegate as Uploader).i.a()
                return null
            }
            else -> {
                val initializer = delegate as WorkInitializer
                // Calls c.a with 1 once for each context returned by m0().
                for (context in initializer.b.m0()) {
                    initializer.c.a(context, 1)
                }
                return null
            }
        }
    }
}
