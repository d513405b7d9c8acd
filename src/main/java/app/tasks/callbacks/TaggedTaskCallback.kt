/*
 * Implements several callback interfaces in one class, keyed by taskId, with tag, element1 and
 * element2 as untyped slots cast per callback. onComplete drives the review flows. Branch 0
 * launches a review flow and hands its completion to a TaggedDispatcher; the other branch logs
 * analytics, resets the usage meters and records the next review time. then copies one task's
 * outcome into a TaskCompletionSource. execute stores an event and notifies the scheduler, and
 * onCancel either runs a pending action or finishes a transition directly.
 */
package app.tasks.callbacks

import android.app.Activity
import androidx.core.os.CancellationSignal
import androidx.core.os.bundleOf
import androidx.fragment.app.d
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.transition.Transition
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.review.ReviewInfo
import com.google.firebase.analytics.FirebaseAnalytics
import cz.o2.active.clean.data.repository.review.InAppReviewRepositoryImpl
import cz.o2.active.clean.review.data.DeprecatedReviewRepositoryImpl
import cz.o2.active.clean.review.data.ReviewData
import timber.log.Timber
import java.io.IOException
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

class TaggedTaskCallback(val taskId: Int, val tag: Any?, val element1: Any?, val element2: Any?) : OnCompleteListener<Any?>, ListenerSet.Event<Any?>, CancellationSignal.OnCancelListener, Continuation<Any?, Any?>, SynchronizationGuard.CriticalSection<Any?> {

    /**
     * Maps the load-error callback onto taskId 1, with eventTime as tag, mediaLoadData as element1
     * and error as element2. loadEventInfo and canceled are dropped; invoke reads exactly these
     * three slots.
     */
    constructor(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData, error: IOException, canceled: Boolean) :
            this(1, eventTime, mediaLoadData, error)

    override fun onComplete(task: Task<Any?>) {
        when (taskId) {
            // In-app review info requested: launch the review flow
            0 -> {
                val callback = element1 as Function1<Any?, Any?>
                if (task.o()) {
                    (((tag as InAppReviewRepositoryImpl).reviewManager.launchReviewFlow((tag as InAppReviewRepositoryImpl).activity, (task.result as ReviewInfo))) as Task<Any?>)
                            .addOnCompleteListener(TaggedDispatcher((element2 as Function0<*>), 0, callback))
                } else {
                    callback(task.exception)
                }
            }
            // Review dialog finished
            else -> {
                Timber.b("Completed review dialog.")

                // Analytics are logged only for a logged-in user, with element1 as the Activity
                // and the ReviewData value under "type". The resets below run either way.
                if ((tag as DeprecatedReviewRepositoryImpl).userRepository.isLoggedIn()) {
                    FirebaseAnalytics.getInstance(element1 as Activity).logEvent("request_review",
                            bundleOf("type" to (element2 as ReviewData).value)
                    )
                }

                // Reset counters for the next review
                Timber.b("Resetting review values.")
                // The cast in the isLoggedIn check smart-casts tag, so these accesses need no
                // further cast.
                tag.bookTimeMeter.reset()
                tag.audioTimeMeter.reset()
                tag.magazineTimeMeter.reset()
                tag.sendToReaderActionCounter.reset()

                val currentTime = Date()
                tag.appReviewUnderlyingData.setNextReviewTime(currentTime)
                tag.appReviewUnderlyingData.incrementReviewCount()
            }
        }
    }

    override fun invoke(listener: Any?) {
        (listener as AnalyticsListener).A(tag as AnalyticsListener.EventTime, element1 as MediaLoadData, element2 as IOException)
    }

    /**
     * Precedence is success result first, then a non-null exception. Otherwise getAndSet marks
     * element1 and returns its previous value, so element2 is cancelled only when the flag was
     * already true: a first such call just sets it, and a later one cancels.
     */
    override fun then(task: Task<Any?>): Any? {
        val source = tag as TaskCompletionSource<Any?>
        if (task.o()) {
            source.d(task.result)
        } else if (task.exception != null) {
            source.c(task.exception)
        } else if ((element1 as AtomicBoolean).getAndSet(true)) {
            (element2 as CancellationTokenSource).cancel()
        }
        // The real outcome travels through source; this return value is whatever Tasks.e builds
        // from null.
        return Tasks.e<Void>(null)
    }

    override fun execute(): Any? {
        val scheduler = tag as DefaultScheduler
        (scheduler.d as EventStore).persist((element1 as TransportContext), element2 as EventInternal)
        // Runs only after the event has been persisted to the d store, with the same
        // TransportContext and 1.
        scheduler.a.a((element1 as TransportContext), 1)
        return null
    }

    override fun onCancel() {
        // tag is nullable. When a pending action exists, only it runs, and the transition and
        // runnable are left untouched.
        val pendingAction = (tag as d?)

        // Without a pending action, the transition is notified and the completion runnable is run directly.
        if (pendingAction == null) {
            (element1 as Transition).d()
            (element2 as Runnable).run()
        } else {
            pendingAction.run()
        }
    }
}
