package cz.o2.active.clean.tv.presentation.tracks

import androidx.leanback.widget.DiffCallback

/**
 * Items match by index alone; contents match only when index and isPlaying both match.
 */
object DiffAudiobook : DiffCallback<ChapterItem>() {
    override fun areItemsTheSame(oldItem: ChapterItem, newItem: ChapterItem): Boolean {
        return oldItem.discTrackIndex == newItem.discTrackIndex
    }

    override fun areContentsTheSame(oldItem: ChapterItem, newItem: ChapterItem): Boolean {
        return oldItem == newItem
    }
}
