/*
 * Leanback presenter that renders one audiobook's tracks as rows, one ChapterItem per row.
 * onCreateViewHolder inflates the row, checks the required views and wraps them in an
 * ItemTvTrackBinding held by a TrackViewHolder. onBindViewHolder resolves the item's disc-track
 * index against the audiobook given at construction and fills in the title, number and duration.
 * The nullable isPlaying picks one of three looks, and clicking a row reports its item to
 * trackClickListener.
 */
package cz.o2.active.clean.tv.presentation.tracks

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.leanback.widget.Presenter
import androidx.viewbinding.ViewBindings
import com.gardenex.kit.media.domain.audiobook.extension.formatMinutesSeconds
import cz.o2.active.entities.Audiobook
import kotlin.time.Duration.Companion.milliseconds
import cz.o2.domobilu.R
import cz.o2.domobilu.databinding.ItemTvTrackBinding

class AudiobookTracksViewPresenter(
    val audiobook: Audiobook,
    val trackClickListener: OnTrackClickListener
) : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_tv_track, parent, false)

        // The result is discarded; the lookup only makes a layout without the space view fail at
        // creation.
        ViewBindings.findChildViewById<Space>(view, R.id.space)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.space))
        val rootLayout = view as LinearLayout
        val trackIcon: ImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.track_icon)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.track_icon))
        val title: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.title_text)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title_text))
        val subtitle: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.subtitle_text)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.subtitle_text))
        val duration: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.duration_text)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.duration_text))

        val binding = ItemTvTrackBinding(rootLayout, trackIcon, title, subtitle, duration)

        return TrackViewHolder(binding)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {}

    override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
        val holder = viewHolder as TrackViewHolder
        val chapterItem = item as ChapterItem

        val discTrackIndex = chapterItem.discTrackIndex

        // When the audiobook has no track at this index, binding stops and a recycled row keeps
        // its earlier text and listener.
        val track = audiobook.getTrack(discTrackIndex) ?: return

        holder.binding.apply {
            titleText.text = track.title
            // The shown number is one-based: a track index value of 0 displays "1".
            subtitleText.text = (discTrackIndex.trackIndex.value + 1).toString()
            // Duration is read as milliseconds, so 95000 becomes one minute thirty-five seconds.
            durationText.text = track.duration.milliseconds.formatMinutesSeconds()

            // The listener is set again on each bind so that a click reports the item currently
            // shown.
            rootLayout.setOnClickListener {
                trackClickListener.onTrackClick(chapterItem)
            }

            // true shows the pause icon and false the play icon, and both hide the number and bold
            // the duration; null shows the number instead of an icon, with normal weight.
            when (chapterItem.isPlaying) {
                true -> {
                    subtitleText.visibility = View.GONE
                    trackIcon.visibility = View.VISIBLE
                    trackIcon.setImageResource(R.drawable.ic_pause_track)
                    durationText.setTypeface(null, Typeface.BOLD)
                }
                false -> {
                    subtitleText.visibility = View.GONE
                    trackIcon.visibility = View.VISIBLE
                    trackIcon.setImageResource(R.drawable.ic_play_track)
                    durationText.setTypeface(null, Typeface.BOLD)
                }
                else -> {
                    subtitleText.visibility = View.VISIBLE
                    trackIcon.visibility = View.GONE
                    durationText.setTypeface(null, Typeface.NORMAL)
                }
            }
        }
    }
}
