/*
 * Callback the track presenter invokes with the clicked row's item.
 */
package cz.o2.active.clean.tv.presentation.tracks

interface OnTrackClickListener {
    fun onTrackClick(item: ChapterItem)
}
