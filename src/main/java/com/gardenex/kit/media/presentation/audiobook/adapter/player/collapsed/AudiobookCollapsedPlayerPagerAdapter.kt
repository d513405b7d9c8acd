/*
 * Feeds a two-page fragment pager for the collapsed audiobook player. Each getItem call builds a
 * new fragment.
 */
package com.gardenex.kit.media.presentation.audiobook.adapter.player.collapsed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.gardenex.kit.media.presentation.audiobook.fragment.player.collapsed.AudiobookCollapsedPlayerEmptyPlaceholderFragment
import com.gardenex.kit.media.presentation.audiobook.fragment.player.collapsed.AudiobookCollapsedPlayerFragment
import com.gardenex.kit.media.presentation.shared.adapter.FragmentStatePagerAdapter

class AudiobookCollapsedPlayerPagerAdapter(manager: FragmentManager) :
    FragmentStatePagerAdapter(manager) {

    override fun getCount(): Int {
        return 2
    }

    /**
     * Only position 1 yields the player fragment. Position 0, and any other value, falls to the
     * empty placeholder, so the player sits on the second page.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            1 -> AudiobookCollapsedPlayerFragment()
            else -> AudiobookCollapsedPlayerEmptyPlaceholderFragment()
        }
    }

    companion object
}
