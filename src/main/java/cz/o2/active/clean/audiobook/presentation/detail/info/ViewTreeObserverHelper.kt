package cz.o2.active.clean.audiobook.presentation.detail.info

import android.view.ViewTreeObserver

/**
 * Scroll observers of the audiobook detail info page.
 */
object ViewTreeObserverHelper {

    /**
     * Reports whether the info page's content is scrolled away from its top to the detail's
     * scroll information, once per change.
     */
    class ScrollChangedListener(private val fragment: AudiobookDetailInfoFragment) :
        ViewTreeObserver.OnScrollChangedListener {

        override fun onScrollChanged() {
            val scrolled = (fragment.binding?.scrollView?.scrollY ?: 0) > 0
            val information = fragment.viewModel.scrollInfo
            if (information.isScrolled != scrolled) {
                information.isScrolled = scrolled
                // The track list's flag is isScrollEnabled; either page scrolled counts.
                information.content.invoke(scrolled || information.isScrollEnabled)
            }
        }
    }
}
