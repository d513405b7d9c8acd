/*
 * Keeps the generated binding of one speed row for the presenter to fill.
 */
package cz.o2.active.clean.tv.presentation.speed

import androidx.leanback.widget.Presenter
import cz.o2.domobilu.databinding.ItemTvPlaybackSpeedBinding

class PlaybackSpeedTvViewHolder(
    val binding: ItemTvPlaybackSpeedBinding
) : Presenter.ViewHolder(binding.root)
