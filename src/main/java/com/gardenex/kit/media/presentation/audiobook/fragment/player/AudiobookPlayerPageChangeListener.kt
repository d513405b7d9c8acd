package com.gardenex.kit.media.presentation.audiobook.fragment.player

import com.gardenex.kit.common.presentation.adapter.OnPageChangeListenerAdapter

/**
 * Notifies the player when the ViewPager page changes.
 *
 * @param fragment Owner of the ViewPager component.
 */
internal class AudiobookPlayerPageChangeListener(
    private val fragment: AudiobookPlayerBaseContainerFragment<*>,
) : OnPageChangeListenerAdapter() {

    //region Events

    override fun onPageSelected(position: Int) {
        // Selecting page 1 never notifies the player. Every other position, including 0, does.
        if (position != 1) {
            fragment.viewModel.playerMediaKitRepository.onPageChanged()
        }
    }

    //endregion

}
