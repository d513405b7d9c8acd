/*
 * Leanback view holder keeping a row's binding, rooted at its layout.
 */
package cz.o2.active.clean.tv.presentation.tracks

import androidx.leanback.widget.Presenter
import cz.o2.domobilu.databinding.ItemTvTrackBinding

class TrackViewHolder(val binding: ItemTvTrackBinding) : Presenter.ViewHolder(binding.rootLayout)
