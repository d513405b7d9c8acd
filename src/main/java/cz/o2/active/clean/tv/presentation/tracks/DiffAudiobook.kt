package cz.o2.active.clean.tv.presentation.tracks

import androidx.leanback.widget.DiffCallback

/**
 * Items match only when index and isPlaying both match; contents compare the index alone.
 */
object DiffAudiobook : DiffCallback<ChapterItem>() {
    override fun areItemsTheSame(oldItem: ChapterItem, newItem: ChapterItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: ChapterItem, newItem: ChapterItem): Boolean {
        return oldItem.discTrackIndex == newItem.discTrackIndex
    }
}
