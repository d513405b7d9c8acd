package cz.o2.active.clean.tv.presentation.grid

import androidx.leanback.widget.DiffCallback
import cz.o2.active.clean.tv.domain.PoorAudiobook

internal object DiffPoorAudiobook : DiffCallback<PoorAudiobook>() {
    /**
     * areItemsTheSame matches items by id alone; areContentsTheSame compares every field through equals.
     */
    override fun areContentsTheSame(oldItem: PoorAudiobook, newItem: PoorAudiobook) = oldItem == newItem
    override fun areItemsTheSame(oldItem: PoorAudiobook, newItem: PoorAudiobook) = oldItem.id == newItem.id
}
