/*
 * Supplies the pages of the ViewPager2 in MyLibraryActivity, with one page for each MyLibraryTab.
 * Each page is a MyLibraryListScreenFragment bound to one media type. FragmentStateAdapter creates
 * these fragments on demand and keeps their saved state when pages are recycled.
 */
package cz.o2.active.clean.presentation.library.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cz.o2.active.clean.presentation.library.MyLibraryActivity
import cz.o2.active.clean.presentation.library.fragment.MyLibraryListScreenFragment
import cz.o2.active.clean.presentation.library.model.MyLibraryTab
import cz.o2.active.clean.presentation.medialist.model.MediaItemListType

class MyLibraryViewPagerAdapter(activity: MyLibraryActivity) : FragmentStateAdapter(activity) {
    private val context = activity.applicationContext

    override fun getItemCount(): Int {
        return MyLibraryTab.tabs.size
    }

    override fun createFragment(position: Int): Fragment {
        // The position ranges from 0 until getItemCount, so fromPosition must resolve every index
        // below the size of tabs. If it does not, requireNotNull throws IllegalArgumentException.
        // The exhaustive when makes any new tab fail to compile until it has a branch here.
        return when (requireNotNull(MyLibraryTab.fromPosition(position))) {
            MyLibraryTab.BOOKS -> MyLibraryListScreenFragment.newInstance(MediaItemListType.Book)
            MyLibraryTab.AUDIOBOOKS -> MyLibraryListScreenFragment.newInstance(MediaItemListType.Audiobook)
            MyLibraryTab.MAGAZINES -> MyLibraryListScreenFragment.newInstance(MediaItemListType.Magazine)
        }
    }
}
