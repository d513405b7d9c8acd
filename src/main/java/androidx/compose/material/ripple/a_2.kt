/*
 * Runs one of twenty-one actions when executed, picked by the integer F, against the object G,
 * which each branch first casts to the type it needs. F and G are fixed at construction, so one
 * class can be posted to a handler or executor for many unrelated targets, and a mismatched F and
 * G pair fails with ClassCastException at the cast. The largest branch, F equal to 1, walks two
 * packed hash maps. It sends changed semantics text to a content-capture session, then refills the
 * stored node copies from the current map. The other branches call one or two methods, post
 * notifications or loop on atomic flags.
 */
package androidx.compose.material.ripple

import android.os.Build
import android.os.Trace
import android.view.MotionEvent
import android.widget.EditText

import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.internal.InlineClassHelperKt
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.compose.ui.platform.SemanticsNodeCopy
import androidx.compose.ui.platform.SemanticsNodeWithAdjustedBounds
import androidx.compose.ui.semantics.SemanticsConfigurationKt
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.core.util.Consumer
import androidx.core.view.e
import androidx.lifecycle.ComputableLiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.ui.DefaultTimeBar
import androidx.window.layout.WindowLayoutInfo

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.material.carousel.CarouselLayoutManager
import com.gardenex.audiobooks.player.presentation.view.control.AudiobookLegacyBasePlayerControlView
import com.gardenex.kit.common.domain.Downloader

import cz.o2.active.clean.notification.CarouselNotificationManager
import cz.o2.active.clean.notification.ComplexNotificationManager
import cz.o2.active.fragments.WebViewFragment
import cz.o2.domobilu.api.ApplicationApi

import dispatch.IndexedTask

import kotlinx.coroutines.Job

import org.geometerplus.fbreader.plugin.base.PluginBooksReaderActivity

/**
 * Holds F, which selects the branch in run, and G, the object that branch acts on; G may be null
 * only where the branch tolerates it, as in branch 10.
 */
class a_2(
    @JvmField val F: Int,
    @JvmField val G: Any?
): Runnable {
    /**
     * The branch is chosen only by F; any value outside 0 through 19, including negatives, falls
     * to the else branch.
     */
    override fun run() {
        val target = G
        when (F) {
            0 -> RippleHostView.a(target as RippleHostView)
            1 -> {
                target as AndroidContentCaptureManager
                // Returning here leaves T, S and U untouched, so nothing below runs unless d() is
                // true.
                if (!target.d()) return
                val view = target.F
                view.v(true)
                val newBeforeSemanticsNode = view.semanticsOwner.a()
                target.m(newBeforeSemanticsNode, target.T)
                target.l(view.semanticsOwner.a(), target.T)

                val beforeNodes = target.b()
                val beforeKeys = beforeNodes.b
                val afterValues = beforeNodes.a
                // The last metadata word is not scanned; lastIndex is the last word that is, and a
                // negative value means there are no words to scan, so the whole scan is skipped.
                val lastIndex = afterValues.size - 2
                val currentSemanticsNodes = target.S
                // walk the occupied slots of the map's packed metadata, 8 slots per word
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var bitmask = afterValues[i]
                        // The constant has only the top bit of each byte set; the test yields it
                        // only when every byte has bit 7 set and bit 0 clear, so such a word has
                        // no occupied slot and is skipped.
                        if ((((bitmask.inv() shl 7) and bitmask) and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // Gives 8 for every word before lastIndex and 7 for the last one: with
                            // lastIndex 3 and i 3, (0).inv() is -1, -1 ushr 31 is 1, so 8 - 1 = 7.
                            val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until slotCount) {
                                // A byte below 128 has its top bit clear, which marks an occupied
                                // slot whose key and value are read.
                                if ((bitmask and 0xFFL) < 128L) {
                                    // Slot index is word times 8 plus byte position, so word 2,
                                    // byte 5 reads key 21.
                                    val key = beforeKeys[(i shl 3) + j]
                                    // A null result here picks the branch at 83 that sends text
                                    // without comparing it.
                                    val currentSemanticsNodeCopy = currentSemanticsNodes.c(key)
                                    val beforeSemanticsNodeCopy =
                                        (beforeNodes.c(key) as SemanticsNodeWithAdjustedBounds?)?.a
                                    // A key found in the scan with no value ends the whole run
                                    // with NullPointerException, after the message goes to
                                    // InlineClassHelperKt.c, and U is then not reset.
                                    if (beforeSemanticsNodeCopy == null) {
                                        InlineClassHelperKt.c("no value for specified key")
                                        throw NullPointerException()
                                    }
                                    val currentNode = beforeSemanticsNodeCopy.d
                                    val id = beforeSemanticsNodeCopy.g
                                    // With no stored copy for this key, the first text value is
                                    // always sent; otherwise it is sent only when it differs from
                                    // the stored copy.
                                    if (currentSemanticsNodeCopy == null) {
                                        for (entry in currentNode) {
                                            val key = entry.key
                                            if (key == SemanticsProperties.v) {
                                                // If the text list is missing or empty,
                                                // firstOrNull() gives null and toString() turns it
                                                // into the string "null", which is what gets sent.
                                                val currText = SemanticsConfigurationKt.a(currentNode, SemanticsProperties.v)
                                                    ?.firstOrNull().toString()
                                                // Below API 29 no text is sent, and a null session H
                                                // also skips sending without error.
                                                if (Build.VERSION.SDK_INT >= 29) {
                                                    val session = target.H
                                                    if (session != null) {
                                                        val structure = session.a(id)
                                                        // A session with no structure for this id throws
                                                        // NullPointerException and stops the rest of the
                                                        // scan.
                                                        if (structure == null) {
                                                            InlineClassHelperKt.c("Invalid content capture ID")
                                                            throw NullPointerException()
                                                        }
                                                        session.c(structure, currText)
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        for (entry in currentNode) {
                                            val key = entry.key
                                            if (key == SemanticsProperties.v) {
                                                val prevText =
                                                    SemanticsConfigurationKt.a(currentSemanticsNodeCopy.a, SemanticsProperties.v)
                                                        ?.firstOrNull()
                                                val currText = SemanticsConfigurationKt.a(currentNode, SemanticsProperties.v)
                                                    ?.firstOrNull()
                                                // The comparison uses equals on the first elements,
                                                // so two nulls count as unchanged and nothing is
                                                // sent.
                                                if (prevText != currText) {
                                                    val text = currText.toString()
                                                    if (Build.VERSION.SDK_INT >= 29) {
                                                        val session = target.H
                                                        if (session != null) {
                                                            val structure = session.a(id)
                                                            if (structure == null) {
                                                                InlineClassHelperKt.c("Invalid content capture ID")
                                                                throw NullPointerException()
                                                            }
                                                            session.c(structure, text)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Shifts the next slot's byte into the low 8 bits for the
                                // following test.
                                bitmask = bitmask shr 8
                            }
                            // Only the last scanned word has 7 slots, so this ends the scan after
                            // it; the check at 135 ends it when the last word was skipped by the
                            // test at 69.
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (i == lastIndex) {
                            break
                        }
                        i++
                    }
                }
                // Called after the first scan has finished reading S and before the second scan
                // writes into S.
                currentSemanticsNodes.d()

                val currentNodes = target.b()
                val currentNodesKeys = currentNodes.b
                val currentNodesValues = currentNodes.c
                val currentNodesBitmask = currentNodes.a
                // Same metadata walk as above, but the value is read from c at the same offset as
                // the key.
                val currentLastIndex = currentNodesBitmask.size - 2
                if (currentLastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var bitmask = currentNodesBitmask[i]
                        if ((((bitmask.inv() shl 7) and bitmask) and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val slotCount = 8 - ((i - currentLastIndex).inv() ushr 31)
                            for (j in 0 until slotCount) {
                                if ((bitmask and 0xFFL) < 128L) {
                                    val offset = (i shl 3) + j
                                    val key = currentNodesKeys[offset]
                                    val adjustedNode =
                                        currentNodesValues[offset] as SemanticsNodeWithAdjustedBounds
                                    // Each occupied slot stores a SemanticsNodeCopy of the value's
                                    // a under the same key, calling target.b() again for every
                                    // entry.
                                    currentSemanticsNodes.i(
                                        key, SemanticsNodeCopy(adjustedNode.a, target.b()))
                                }
                                bitmask = bitmask shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (i == currentLastIndex) {
                            break
                        }
                        i++
                    }
                }

                // The root is read again after the maps are processed and stored in T; U is
                // cleared only when every step above finished without throwing.
                val newAfterSemanticsNode = view.semanticsOwner.a()
                target.T = SemanticsNodeCopy(newAfterSemanticsNode, target.b())
                target.U = false
            }
            2 -> {
                target as AndroidComposeView
                // a1 is cleared before the check, so it is already false even when the exception
                // below is thrown.
                target.a1 = false
                // The !! throws NullPointerException if no event is stored in U0.
                val lastMoveEvent = target.U0!!
                // Only a stored event whose masked action is hover exit is passed to L; any other
                // action is reported as an IllegalStateException.
                if (lastMoveEvent.actionMasked == MotionEvent.ACTION_HOVER_EXIT) {
                    target.L(lastMoveEvent)
                } else {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
            }
            // G is invoked as a function with no arguments and its result is dropped.
            3 -> (target as Function0<*>).invoke()
            4 -> {
                target as AndroidComposeViewAccessibilityDelegateCompat
                // Each step is wrapped in its own trace section, and finally closes it even if the
                // step throws; J is cleared only when both steps return normally.
                Trace.beginSection("measureAndLayout")
                try {
                    target.d.v(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    target.n()
                } finally {
                    Trace.endSection()
                }
                target.J = false
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                target as ComputableLiveData<Any?>
                while (true) {
                    // Set only when this thread took the lock and recomputed at least once.
                    var computed = false
                    if (target.d.compareAndSet(false, true)) {
                        // as long as it is invalid, keep recomputing
                        try {
                            var value: Any? = null
                            // Each pass clears the invalid flag before computing, so an
                            // invalidation during a() sets c again and forces another pass; only
                            // the last value reaches b.i.
                            while (target.c.compareAndSet(true, false)) {
                                value = target.a()
                                computed = true
                            }
                            if (computed) {
                                target.b.i(value)
                            }
                        } finally {
                            // release compute lock
                            target.d.set(false)
                        }
                    }
                    // check invalid again after releasing the compute lock
                    if (!(computed && target.c.get())) {
                        break
                    }
                }
            }
            6 -> {
                target as ProcessLifecycleOwner
                // When both counters are zero, H is set here first, so one run sends ON_PAUSE and
                // then ON_STOP; a nonzero G with H already true and F zero sends only ON_STOP.
                if (target.G == 0) {
                    target.H = true
                    target.K.f(Lifecycle.Event.ON_PAUSE)
                }
                if (target.F == 0 && target.H) {
                    target.K.f(Lifecycle.Event.ON_STOP)
                    target.I = true
                }
            }
            7 -> {
                target as DefaultAnalyticsCollector
                // The same event time is passed to x0 directly and into the runnable built for it,
                // and K.d() runs after x0 returns.
                val eventTime = target.s0()
                target.x0(
                    eventTime,
                    1028, androidx.media3.common.a_2(eventTime, 24))

                target.K.d()
            }
            8 -> {
                target as DefaultTimeBar
                target.e(false)
            }
            9 -> {
                @Suppress("UNCHECKED_CAST")
                target as Consumer<WindowLayoutInfo>
                // The consumer receives layout info built from an empty list.
                target.accept(WindowLayoutInfo(emptyList()))
            }
            10 -> {
                // The nullable cast accepts a null G, and the safe call then skips c entirely.
                target as Job?
                target?.c(null)
            }
            11 -> {
                target as WorkInitializer
                // Hands d.b an IndexedTask built with 15 and this same initializer.
                target.d.b(IndexedTask(15, target))
            }
            12 -> {
                target as CarouselLayoutManager
                target.o1()
            }
            13 -> {
                target as EditText
                target.requestFocus()
                // The posted runnable is queued only after requestFocus has returned.
                target.post(e(target, 1))
            }
            14 -> {
                target as AudiobookLegacyBasePlayerControlView
                target.updateProgress()
            }
            15 -> {
                target as Downloader.OnResponseListener
                target.onFinish()
            }
            16 -> {
                target as WebViewFragment.NativeProcedureCallInterface
                target.webViewFragment.webView.reload()
            }
            17 -> {
                target as ComplexNotificationManager
                // Branches 17 and 18 take the same steps on different types: the id comes from the
                // held notification object and the notification from builder.c(), or null when
                // builder is null.
                val notificationId = target.complexNotification.id
                val notification =
                    target.builder?.c()
                target.notificationManager.notify(notificationId, notification)
            }
            18 -> {
                target as CarouselNotificationManager
                val notificationId = target.carouselNotification.id
                val notification =
                    target.builder?.c()
                target.notificationManager.notify(notificationId, notification)
            }
            19 -> {
                target as ApplicationApi
                // Runs the update check on G.
                target.checkForUpdate()
            }
            else -> PluginBooksReaderActivity.K(target as PluginBooksReaderActivity)
        }
    }
}
