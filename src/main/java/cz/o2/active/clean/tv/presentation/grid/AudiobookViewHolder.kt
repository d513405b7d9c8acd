/*
 * A leanback view holder rooted at the item layout that keeps the audiobook last bound to it.
 */
package cz.o2.active.clean.tv.presentation.grid

import androidx.leanback.widget.Presenter
import cz.o2.active.clean.tv.domain.PoorAudiobook
import cz.o2.domobilu.databinding.ItemTvAudiobookBinding

class AudiobookViewHolder(val binding: ItemTvAudiobookBinding) : Presenter.ViewHolder(binding.rootLayout) {
    var poorAudiobook: PoorAudiobook? = null
}
