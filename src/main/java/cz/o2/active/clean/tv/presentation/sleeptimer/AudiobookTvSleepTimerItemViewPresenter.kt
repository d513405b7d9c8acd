/*
 * Turns each sleep timer event into a list row: createHolder inflates the item layout, and
 * bindItem fills in its text and routes clicks to the callback the owner gave.
 */
package cz.o2.active.clean.tv.presentation.sleeptimer

import android.view.LayoutInflater
import android.view.ViewGroup
import com.gardenex.audiobooks.player.domain.sleeptimer.model.AudiobookPlayerSleepTimerEvent
import cz.o2.active.clean.tv.presentation.LeanbackViewPresenter
import cz.o2.domobilu.databinding.LayoutAudiobookTvSleepTimerItemBinding

class AudiobookTvSleepTimerItemViewPresenter(
    val clickListener: (AudiobookPlayerSleepTimerEvent) -> Unit
) : LeanbackViewPresenter<AudiobookTvSleepTimerViewHolder, AudiobookPlayerSleepTimerEvent>() {

    override fun createHolder(parent: ViewGroup) = AudiobookTvSleepTimerViewHolder(
        binding = LayoutAudiobookTvSleepTimerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun bindItem(viewHolder: AudiobookTvSleepTimerViewHolder, item: AudiobookPlayerSleepTimerEvent) {
        with(viewHolder.binding) {
            with(item) {
                timerText.text = title.resolveInContext(root.context)
                // The listener is replaced on every bind, so a reused row reports the item it
                // shows now and not an earlier one.
                root.setOnClickListener { clickListener(item) }
            }
        }
    }
}
