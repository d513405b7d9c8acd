/*
 * Renders each playback speed as a row with its label, and marks the row whose speed equals
 * selectedPlaybackSpeed. The mark is set only in bindItem, so after the owner changes
 * selectedPlaybackSpeed it must ask the adapter to rebind. Clicks go through a per-row listener to
 * clickListener.
 */
package cz.o2.active.clean.tv.presentation.speed

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackSpeed
import cz.o2.active.clean.tv.presentation.LeanbackViewPresenter
import cz.o2.domobilu.R
import cz.o2.domobilu.databinding.ItemTvPlaybackSpeedBinding

class PlaybackSpeedTvViewPresenter(
    val clickListener: PlaybackSpeedTvOnClickListener,
    var selectedPlaybackSpeed: AudiobookPlayerPlaybackSpeed
) : LeanbackViewPresenter<PlaybackSpeedTvViewHolder, AudiobookPlayerPlaybackSpeed>() {

    override fun createHolder(parent: ViewGroup) = PlaybackSpeedTvViewHolder(
        binding = ItemTvPlaybackSpeedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun bindItem(viewHolder: PlaybackSpeedTvViewHolder, item: AudiobookPlayerPlaybackSpeed) {
        val selected = this.selectedPlaybackSpeed == item
        with(viewHolder.binding) {
            // only the selected speed shows the check mark
            val drawable: Drawable? = if (selected) ContextCompat.getDrawable(root.context, R.drawable.ic_check) else null
            // The drawable is set even when it is null, so a reused row that showed the check
            // loses it.
            labelText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            valueText.text = item.label.resolveInContext(root.context)
            root.setOnClickListener(PlaybackSpeedTvItemClickListener(presenter = this@PlaybackSpeedTvViewPresenter, speed = item))
        }
    }
}
