/*
 * Shows a prompt comparing this device's listening position with a remote one recorded by another
 * device. onCreateView inflates the layout, looks up the required views and reads the pending
 * question once from the injected player view model, so later changes are not observed. With a
 * question present, both positions become audiobook times formatted into an HTML string, and each
 * button gets a PositionSyncClickListener carrying this fragment, the question and a choice code.
 */
package cz.o2.active.clean.tv.presentation.sync

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.viewbinding.ViewBindings
import com.gardenex.kit.media.domain.audiobook.extension.formatHoursMinutesSeconds
import cz.o2.active.clean.audiobook.presentation.viewmodel.player.AudiobookPlayerViewModel
import cz.o2.active.clean.tv.presentation.DisabledBackActions
import cz.o2.active.tools.TrackUtils
import cz.o2.domobilu.R
import cz.o2.domobilu.tools.Tools
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import tv.PositionSyncClickListener

@AndroidEntryPoint
class TvSyncFragment : Hilt_TvSyncFragment(), DisabledBackActions {

    @Inject
    lateinit var audiobookPlayerViewModel: AudiobookPlayerViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(
            R.layout.fragment_position_sync_dialog, container,
            false
        )

        // Each lookup throws NullPointerException naming the resource when the layout lacks that
        // id, so a broken layout fails here and not on first use.
        val btnChoosePhone: Button = ViewBindings.findChildViewById<Button>(view, R.id.btn_choose_phone)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn_choose_phone))
        val infoTextView: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.infoTextView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.infoTextView))

        val btnChooseTv: Button = ViewBindings.findChildViewById<Button>(view, R.id.btn_choose_tv)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn_choose_tv))
        val root = view as LinearLayout
        // Read once as a snapshot; if it is null, the view is returned with its layout text and no
        // click listeners.
        val messenger = audiobookPlayerViewModel.appRemotePositionQuestionProvider.positionQuestionLiveData.value?.value

        messenger?.also {
            val audiobook = messenger.audiobook

            // Both positions go through the same durationUpToTrack call with a disc-track index
            // and an in-track offset, so they are shown on one scale.
            val localTime = TrackUtils.durationUpToTrack(
                audiobook,
                messenger.localTrackPosition.discTrackIndex,
                messenger.localTrackPosition.offset
            )
            val remoteTime = TrackUtils.durationUpToTrack(
                audiobook,
                messenger.remoteAudiobookPosition.discTrackIndex,
                messenger.remoteAudiobookPosition.trackTime
            )
            val remotePositionRecord = messenger.remotePositionRecord

            val localPositionFormatted = localTime.formatHoursMinutesSeconds()
            val deviceName = remotePositionRecord.deviceName

            val date = remotePositionRecord.timestamp * 1000

            val remoteDate = Tools.formatDate(date)
            val remoteTimeOfDay = Tools.formatTime(date)
            val remotePositionFormatted = remoteTime.formatHoursMinutesSeconds()

            val translation = getString(
                R.string.current_position_question_text,
                localPositionFormatted,
                deviceName,
                remoteDate,
                remoteTimeOfDay,
                remotePositionFormatted
            )
            // The resource string is parsed as HTML in compact mode, so markup in the translation
            // renders as styling.
            infoTextView.text = HtmlCompat.fromHtml(translation, HtmlCompat.FROM_HTML_MODE_COMPACT)

            // The phone button passes choice code 0 and the TV button passes 1.
            btnChoosePhone.setOnClickListener(PositionSyncClickListener(this, it, 0))
            btnChooseTv.setOnClickListener(PositionSyncClickListener(this, it, 1))
        }
        return root
    }
}
