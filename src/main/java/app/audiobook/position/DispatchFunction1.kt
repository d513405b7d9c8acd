/*
 * Wraps one callback behind a switch on caseId, casting the single argument and the captured
 * target to whatever types the chosen branch expects. The branches cover unrelated work: showing a
 * local-versus-remote position dialog, toggling a media list sort order, wiring HTTP cache
 * storage, showing an error dialog, attaching a Glide thumbnail, configuring a WebView, forwarding
 * a sleep timer event, drawing a drawable on a Compose canvas, and setting text. Callers must pair
 * caseId with matching target and input types, or a ClassCastException follows. Any id without its
 * own branch falls through to the text-setting branch.
 */
package app.audiobook.position

import android.content.Context
import android.graphics.Rect
import android.text.Spanned
import android.text.format.DateUtils
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.bumptech.glide.RequestBuilder
import com.gardenex.audiobooks.player.domain.sleeptimer.model.AudiobookPlayerSleepTimerEvent
import com.gardenex.kit.media.domain.audiobook.extension.formatHoursMinutesSeconds
import cz.o2.active.activities.BasementActivity
import cz.o2.active.clean.audiobook.presentation.PositionMessenger
import cz.o2.active.clean.audiobook.presentation.activity.player.AudiobookPlayerAbstractActivity
import cz.o2.active.clean.domain.repository.medialist.model.MediaListSortOrder
import cz.o2.active.clean.presentation.medialist.popup.MediaListGroupSortItemsPopupWindow
import cz.o2.active.clean.presentation.web.compose.state.WebViewScreenUiState
import cz.o2.active.clean.tv.presentation.sleeptimer.AudiobookTvSleepTimerFragment
import cz.o2.active.entities.ErrorResult
import cz.o2.active.fragments.dialogs.DialogUtils
import cz.o2.active.tools.TrackUtils
import cz.o2.domobilu.tools.Tools
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.cache.storage.CacheStorage

/**
 * Runs one of several callbacks, chosen by [caseId], with [target] as the captured receiver. (The
 * R8 copies of ktor and kotlinx-serialization internals, ids 18-26, are not kept: those libraries
 * run their own. Nor are the copies of screen lambdas whose code stands inline in today's screens
 * and that nothing builds this group for: ids 1, 3-6, 9, 12, 14-17.)
 */
class DispatchFunction1(
    @JvmField val caseId: Int,
    @JvmField val target: Any?,
) : Function1<Any?, Any?> {
    /**
     * The generic RequestBuilder casts are unchecked because of erasure, so a wrong type argument
     * fails only when the object is later used.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(input: Any?): Any? = when (caseId) {
        0 -> {
            /** Show position conflict dialog. */
            val positionMessenger = input as PositionMessenger
            val context = target as AudiobookPlayerAbstractActivity

            val audiobook = positionMessenger.audiobook

            // --- LOCAL ---
            val localTrackPosition = positionMessenger.localTrackPosition
            // Local and remote positions go through the same TrackUtils call, so both durations in
            // the message are on one scale.
            val localPosition = TrackUtils.durationUpToTrack(
                audiobook, localTrackPosition.discTrackIndex, localTrackPosition.offset
            )

            // --- REMOTE ---
            val remotePosition = positionMessenger.remoteAudiobookPosition
            // The remote side keeps its offset in trackTime, where the local side uses offset.
            val remoteTrackPosition = remotePosition.trackTime

            // Duration up to current track and offset
            val remoteDuration = TrackUtils.durationUpToTrack(
                audiobook, remotePosition.discTrackIndex, remoteTrackPosition
            )

            val remoteRecord = positionMessenger.remotePositionRecord
            // The timestamp is multiplied by SECOND_IN_MILLIS (1000) before formatting, e.g. 90
            // becomes 90000.
            val recordTime = remoteRecord.timestamp * DateUtils.SECOND_IN_MILLIS

            // Format date and time
            val date = Tools.formatDate(recordTime)
            val time = Tools.formatTime(recordTime)

            // --- CREATE DIALOG ---
            val message = context.getString(
                2132083742,

                localPosition.formatHoursMinutesSeconds(),
                remoteRecord.deviceName,
                date,
                time,

                remoteDuration.formatHoursMinutesSeconds(),
            )

            // The message is parsed as HTML, so the string resource may carry markup. Both buttons
            // get a PositionDialogClickListener with the same messenger, told apart by 0 for
            // negative and 1 for positive. setCancelable(false) blocks back and outside taps, so
            // the user must pick a button.
            val dialog = AlertDialog.Builder(context)
                .setTitle(2132083745)
                .setMessage(

                    HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_COMPACT)
                )
                .setNegativeButton(2132082832, PositionDialogClickListener(context, 0, positionMessenger))
                .setPositiveButton(2132083746, PositionDialogClickListener(context, 1, positionMessenger))
                .setCancelable(false)
                .create()

            dialog.show()
            // Each Unit keeps the branch's value compatible with the Any? result.
            Unit
        }
        2 -> {
            val radioButton = input as View
            val window = target as MediaListGroupSortItemsPopupWindow
            val currentSortOrder = window.currentSortOrder
            // Selecting the already active order flips its direction
            val order = when (radioButton.id) {
                // Alphabetical defaults to ascending: only ALPHABETICAL_ASC turns into DESC, so
                // any other current order, e.g. DATE_PUBLISHED_DESC, gives ALPHABETICAL_ASC.
                2131428129 -> if (currentSortOrder == MediaListSortOrder.ALPHABETICAL_ASC) {
                    MediaListSortOrder.ALPHABETICAL_DESC
                } else {
                    MediaListSortOrder.ALPHABETICAL_ASC
                }
                // Date published defaults to descending, the reverse of the alphabetical case.
                2131428130 -> if (currentSortOrder == MediaListSortOrder.DATE_PUBLISHED_DESC) {
                    MediaListSortOrder.DATE_PUBLISHED_ASC
                } else {
                    MediaListSortOrder.DATE_PUBLISHED_DESC
                }
                else -> if (currentSortOrder == MediaListSortOrder.LAST_DESC) {
                    // Any other button id lands in this case, which defaults to LAST_DESC.
                    MediaListSortOrder.LAST_ASC
                } else {
                    MediaListSortOrder.LAST_DESC
                }
            }
            // The chosen order is reported before the popup is closed.
            window.onSortOrderSelected(order)
            val popupWindow = window.popupWindow
            // The popup is dismissed only if still showing, but the field is cleared either way.
            if (popupWindow != null) {
                if (popupWindow.isShowing) {
                    popupWindow.dismiss()
                }
                window.popupWindow = null
            }
            Unit
        }
        7 -> {
            val config = input as HttpCache.Config
            // Sets the captured CacheStorage as the public storage inside the HttpCache config
            // block.
            config.publicStorage(target as CacheStorage)
            Unit
        }
        8 -> {
            val result = input as ErrorResult?
            val activity = target as BasementActivity
            // A null result and a result with null text both fall back to the generic error
            // string.
            val message = result?.text ?: activity.getString(2132082943)
            DialogUtils.showDialog(activity, activity.supportFragmentManager, null, message, "error_dialog")
            Unit
        }
        10 -> {
            val primaryRequest = input as RequestBuilder<Any>
            // Unlike the other branches, this returns what thumbnail returns, so the caller gets
            // the chained request back.
            primaryRequest.thumbnail(target as RequestBuilder<Any>)
        }
        11 -> {
            val webView = input as WebView
            val settings = webView.settings
            val state = target as WebViewScreenUiState
            // textZoom 90 renders text at 90 percent of its normal size.
            settings.textZoom = 90
            // The user agent comes from the captured screen state, so each screen can set its own.
            settings.userAgentString = state.userAgent
            settings.javaScriptEnabled = true
            // A wide viewport with overview mode fits wide pages to the screen. Pinch zoom stays
            // on while the on-screen zoom buttons are hidden.
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            Unit
        }
        13 -> {
            val event = input as AudiobookPlayerSleepTimerEvent
            val fragment = target as AudiobookTvSleepTimerFragment
            // The event reaches the player controller first. Then the activity's back dispatcher
            // is triggered, as if the user pressed back.
            fragment.playerController.onSleepTimerEvent(event)
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            Unit
        }
        27 -> {
            val scope = input as DrawScope
            val canvas = scope.drawContext.canvas
            // target must be a Context here. getDrawable may return null, and then nothing is
            // drawn.
            val drawable = ContextCompat.getDrawable(target as Context, 2131231435)
            if (drawable != null) {
                // Float sizes are truncated, e.g. 120.7 by 48.9 gives bounds 0, 0, 120, 48.
                val width = scope.size.width.toInt()
                val height = scope.size.height.toInt()
                drawable.setBounds(Rect(0, 0, width, height))
                // nativeCanvas exposes the Android Canvas under the Compose canvas, which
                // Drawable.draw needs.
                drawable.draw(canvas.nativeCanvas)
            }
            Unit
        }
        else -> {
            // This is the fallback for every unmatched caseId. The captured Spanned becomes the
            // text view's text.
            val textView = input as AppCompatTextView
            textView.text = target as Spanned
            Unit
        }
    }
}
