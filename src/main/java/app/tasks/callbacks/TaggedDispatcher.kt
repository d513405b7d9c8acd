/*
 * Implements many unrelated callback interfaces in one class with three slots: tag, taskId and
 * listener. Whichever interface method the caller invokes casts tag and listener to the types that
 * method expects. taskId is read only by the single-argument invoke, attachCompleter and execute,
 * where it selects a branch; every other callback ignores it. The secondary constructors fix
 * taskId to 11 or 15 so those callers land in the intended branch. A slot of the wrong type fails
 * with ClassCastException when the callback fires, not at construction.
 */
package app.tasks.callbacks

import android.os.Trace
import android.support.design.widget.OnScrollToolbarAnimatorBuilder
import android.support.design.widget.ScrollListenerHelper
import android.support.design.widget.ToolbarAnimator
import android.view.View
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.AudioAttributes
import androidx.media3.common.FlagSet
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.window.area.WindowAreaControllerImpl
import androidx.window.extensions.core.util.function.Consumer
import androidx.work.DirectExecutor
import androidx.work.c
import androidx.work.impl.utils.taskexecutor.SerialExecutor
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean

class TaggedDispatcher(val tag: Any?, val taskId: Int, val listener: Any?) :
        OnCompleteListener<Any?>, ScrollListenerHelper.OnScrollListener, ListenerSet.Event<Any?>,
        ListenerSet.IterationFinishedEvent<Any?>, Consumer<Any?>, CallbackToFutureAdapter.Resolver<Any?>, SynchronizationGuard.CriticalSection<Any?>, ComponentFactory<Any?> {

    /**
     * Puts the event time in tag and the value in listener, with taskId 11. That id matches no
     * explicit case in the single-argument invoke, so it reaches the b call. timestamp is dropped.
     */
    constructor(eventTime: AnalyticsListener.EventTime, value: Any?, timestamp: Long) : this(eventTime, 11, value)

    /**
     * taskId 15 is not 14, so attachCompleter takes the ExecutorService branch and runs function
     * there.
     */
    constructor(service: ExecutorService, function: Function0<*>) : this(service, 15, function)

    /**
     * tag must be a Function0 and listener a Function1. When task.o() is true, tag runs with no
     * argument; otherwise listener receives task.exception.
     */
    override fun onComplete(task: Task<Any?>) {
        if (task.o()) {
            (tag as Function0<*>).invoke()
        } else {
            val exception = task.exception
            (listener as Function1<Any?, Any?>).invoke(exception)
        }
    }

    /**
     * Delegates to the static OnScrollToolbarAnimatorBuilder.a, with tag as the builder and
     * listener as the ToolbarAnimator. v is passed through even when null.
     */
    override fun onScrolled(v: View?, dx: Int, dy: Int) {
        val animator = (listener as ToolbarAnimator)
        OnScrollToolbarAnimatorBuilder.a((tag as OnScrollToolbarAnimatorBuilder), animator, (v), dx, dy)
    }

    /**
     * Builds AnalyticsListener.Events from the flags and the collector's J field, then passes them
     * to H together with listener, which must be the Player.
     */
    override fun invoke(eventListener: Any?, flags: FlagSet?) {
        val analyticsListener = (eventListener as AnalyticsListener)
        val events = AnalyticsListener.Events(flags, (tag as DefaultAnalyticsCollector).J)
        analyticsListener.H(listener as Player, events)
    }

    override fun invoke(eventListener: Any?) {
        val analyticsListener = (eventListener as AnalyticsListener)

        // Each taskId from 2 to 10 pairs tag, an EventTime, with a listener of one fixed type. Any
        // other id, such as 11 from the secondary constructor, passes listener uncast to b.
        when (taskId) {
            2 ->
                analyticsListener.F((tag as AnalyticsListener.EventTime), listener as Exception?)
            3 ->
                analyticsListener.d((tag as AnalyticsListener.EventTime), listener as PlaybackParameters)
            4 ->
                analyticsListener.z((tag as AnalyticsListener.EventTime), listener as Tracks)
            5 ->
                analyticsListener.G((tag as AnalyticsListener.EventTime), listener as MediaLoadData)
            6 ->
                analyticsListener.r((tag as AnalyticsListener.EventTime), listener as DecoderCounters)
            7 ->
                analyticsListener.C((tag as AnalyticsListener.EventTime), listener as AudioAttributes)
            8 ->
                analyticsListener.l((tag as AnalyticsListener.EventTime), (listener as Metadata))
            9 ->
                analyticsListener.n((tag as AnalyticsListener.EventTime), listener as PlaybackException)
            10 -> {
                val size = (listener as VideoSize)
                analyticsListener.D((tag as AnalyticsListener.EventTime), size)
                size.a
            }
            else ->
                analyticsListener.b((tag as AnalyticsListener.EventTime), listener)
        }
    }

    /**
     * tag names the trace section and listener is the Component whose f factory performs the
     * actual creation.
     */
    override fun create(container: ComponentContainer?): Any? {
        val name = (tag as String)
        val component = (listener as Component<Any?>)
        try {
            Trace.beginSection(name)
            return component.f.create(container)
        } finally {
            // Because this runs in finally, endSection still runs when the factory throws, so
            // begin and end stay balanced on this thread.
            Trace.endSection()
        }
    }

    /**
     * value must be a non-null Int or the cast throws. The status and tag are then handed to
     * WindowAreaControllerImpl.b.
     */
    override fun accept(value: Any?) {
        val status = value as Int
        WindowAreaControllerImpl.b(tag as WindowAreaControllerImpl, status)
    }

    /**
     * Both branches follow one pattern. A fresh AtomicBoolean goes to androidx.work.b with 0 or 1.
     * The resulting listener is attached to completer.c. The same flag, the completer and listener
     * are wrapped in c and submitted to tag's executor.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        // taskId 14 expects a SerialExecutor and an androidx.work.impl.utils.c, and returns the
        // label "setForegroundAsync". Every other id expects an ExecutorService and a Function0,
        // and returns Unit.
        if (taskId == 14) {
            val mFutureCancelled = AtomicBoolean(false)
            val cancelListener = androidx.work.b(mFutureCancelled, 0)
            // completer.c is nullable. If it is null, no cancel listener is attached, but the work
            // below is still submitted.
            completer.c?.addListener(cancelListener, DirectExecutor.INSTANCE)
            (tag as SerialExecutor).execute(c(mFutureCancelled, completer, listener as androidx.work.impl.utils.c))
            return "setForegroundAsync"
        } else {
            val mFutureCancelled = AtomicBoolean(false)
            val cancelListener = androidx.work.b(mFutureCancelled, 1)
            completer.c?.addListener(cancelListener, DirectExecutor.INSTANCE)
            (tag as ExecutorService).execute(c(mFutureCancelled, completer, listener as Function0<*>))
            return Unit
        }
    }

    /**
     * Runs as a critical section with tag as the Uploader. taskId 16 hands listener to c.G as an
     * Iterable; any other id expects a map from log source to dropped count.
     */
    override fun execute(): Any? {
        when (taskId) {
            16 -> (tag as Uploader).c.G(listener as Iterable<Nothing>)
            else -> {
                val uploader = tag as Uploader
                // Record every dropped event count per log source as an invalid payload
                for ((key, count) in listener as HashMap<*, *>) {
                    // Keys must be String and counts Int. A bad entry throws mid-loop, after
                    // earlier entries were already recorded. Each count is widened to Long for
                    // i.d.
                    uploader.i.d((count as Int).toLong(), LogEventDropped.Reason.INVALID_PAYLOD, key as String)
                }
            }
        }
        return null
    }
}
