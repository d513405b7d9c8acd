/*
 * Ties one speed to a row: a click passes that speed to the presenter's click listener, which is
 * read at click time.
 */
package cz.o2.active.clean.tv.presentation.speed

import android.view.View
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackSpeed

class PlaybackSpeedTvItemClickListener(
    private val presenter: PlaybackSpeedTvViewPresenter,
    private val speed: AudiobookPlayerPlaybackSpeed
) : View.OnClickListener {

    override fun onClick(view: View) {
        presenter.clickListener.onClick(playbackSpeed = speed)
    }
}
