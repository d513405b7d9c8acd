package cz.o2.active.clean.tv.presentation.grid

import androidx.leanback.widget.DiffCallback
import cz.o2.active.clean.tv.domain.PoorAudiobook

internal object DiffPoorAudiobook : DiffCallback<PoorAudiobook>() {
    /**
     * b matches items by audiobookId alone; a compares every field through equals.
     */
    override fun a(oldItem: PoorAudiobook, newItem: PoorAudiobook) = oldItem == newItem
    override fun b(oldItem: PoorAudiobook, newItem: PoorAudiobook) = oldItem.audiobookId == newItem.audiobookId
}
