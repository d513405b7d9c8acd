/*
 * Callable action that sets the visibility of the home fragment's second container: mode 0 or 1
 * hides it, and any other mode shows it.
 */
package cz.o2.active.clean.tv.presentation.home

import android.view.View

class AboutContainerVisibilityAction(
        private val fragment: TvHomeFragment,
        private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> fragment.binding.secondFragment.visibility = View.GONE
            1 -> fragment.binding.secondFragment.visibility = View.GONE
            else -> fragment.binding.secondFragment.visibility = View.VISIBLE
        }
    }
}
