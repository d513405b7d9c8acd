/*
 * Keeps the generated binding of one sleep timer row so the presenter can reach its views.
 */
package cz.o2.active.clean.tv.presentation.sleeptimer

import androidx.leanback.widget.Presenter
import cz.o2.domobilu.databinding.LayoutAudiobookTvSleepTimerItemBinding

class AudiobookTvSleepTimerViewHolder(val binding: LayoutAudiobookTvSleepTimerItemBinding) :
    Presenter.ViewHolder(binding.root)
