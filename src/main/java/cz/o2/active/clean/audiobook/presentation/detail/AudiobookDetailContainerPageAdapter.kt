/*
 * Builds the pages of the audiobook detail pager from the pages list: an info page and, for every
 * other page kind, a track list for the current audiobook id. Both properties are mutable and the
 * adapter sends no change notice itself. The id is read only when getItem builds a track page, so
 * it must be set before that page is created.
 */
package cz.o2.active.clean.audiobook.presentation.detail

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.gardenex.kit.media.presentation.shared.adapter.FragmentStatePagerAdapter
import cz.o2.active.clean.audiobook.presentation.detail.info.AudiobookDetailInfoFragment
import cz.o2.active.clean.audiobook.presentation.detail.model.AudiobookDetailContainerPage
import cz.o2.active.clean.audiobook.presentation.fragment.track.AudiobookDetailTrackListFragment

class AudiobookDetailContainerPageAdapter(
    private val context: Context,
    manager: FragmentManager
) : FragmentStatePagerAdapter(manager) {

    var audiobookId: String? = null
    /**
     * The default holds only the info page, so getCount is 1 until the list is replaced.
     */
    var pages: List<AudiobookDetailContainerPage> = listOf(AudiobookDetailContainerPage.INFO)

    override fun getCount(): Int = pages.size

    override fun getPageTitle(position: Int): CharSequence = context.getString(pages[position].titleResId)

    override fun getItem(position: Int): Fragment {
        return when (pages[position]) {
            AudiobookDetailContainerPage.INFO -> AudiobookDetailInfoFragment()
            else -> {
                val fragment = AudiobookDetailTrackListFragment()
                fragment.arguments = bundleOf("AUDIOBOOK_ID_VALUE" to audiobookId)
                fragment
            }
        }
    }
}
