/*
 * Pager adapter for the player container with two fixed pages, the player first and then the track
 * list. Each getItem call creates a new fragment for the page at that index. Titles come from each
 * page's string resource.
 */
package cz.o2.active.clean.audiobook.presentation.adapter.player

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.gardenex.kit.media.presentation.shared.adapter.FragmentStatePagerAdapter
import cz.o2.active.clean.audiobook.presentation.adapter.player.model.AudiobookPlayerPage
import cz.o2.active.clean.audiobook.presentation.fragment.player.AudiobookPlayerFragment
import cz.o2.active.clean.audiobook.presentation.fragment.track.AudiobookPlayerTrackListFragment
import cz.o2.domobilu.R

class AudiobookPlayerContainerPagerAdapter(
    val context: Context,
    manager: FragmentManager
) : FragmentStatePagerAdapter(manager) {

    /**
     * List order is page order: index 0 is PLAYER and index 1 is TRACK_LIST.
     */
    val pages = listOf(AudiobookPlayerPage.PLAYER, AudiobookPlayerPage.TRACK_LIST)

    override fun getCount(): Int {
        return pages.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return context.getString(pages[position].titleResId)
    }

    override fun getPageWidth(position: Int): Float {
        // On is_sw600dp screens each page takes half the width, so both pages show at once.
        return if(context.resources.getBoolean(R.bool.is_sw600dp)) 0.5f else 1.0f
    }

    override fun getItem(position: Int): Fragment {
        return when (pages[position]) {
            AudiobookPlayerPage.PLAYER -> AudiobookPlayerFragment()
            AudiobookPlayerPage.TRACK_LIST -> AudiobookPlayerTrackListFragment()
        }
    }

    companion object
}
