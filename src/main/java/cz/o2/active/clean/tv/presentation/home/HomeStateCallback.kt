/*
 * Single-argument callback whose behaviour is fixed by the mode given at construction. Mode 0
 * takes a Boolean and hides or shows the title and divider together. Every other mode ignores its
 * argument and acts only once per fragment: it moves focus to the selected item when the top
 * screen of the nested nav host is the grid library.
 */
package cz.o2.active.clean.tv.presentation.home

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import cz.o2.active.clean.tv.presentation.grid.TvAudiobookGridLibraryFragment

class HomeStateCallback(
        private val fragment: TvHomeFragment,
        private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // A non-Boolean or null argument throws ClassCastException, because the cast
                // target is a non-null Boolean.
                val contentOut = p1 as Boolean
                // The divider's visibility stands for both views, since the two are always changed
                // together here.
                val pipelineVisible = fragment.binding.divider.visibility == View.VISIBLE

                // The views change only when the current state disagrees with the argument.
                // Visible with true hides both, and hidden with false shows both. Visible with
                // false, or hidden with true, leaves them as they are.
                if (pipelineVisible && contentOut) {
                    fragment.binding.titleView.visibility = View.GONE
                    fragment.binding.divider.visibility = View.GONE
                } else if (!pipelineVisible && !contentOut) {
                    fragment.binding.titleView.visibility = View.VISIBLE
                    fragment.binding.divider.visibility = View.VISIBLE
                }
            }
            else -> {
                if (!fragment.focusRequested) {
                    // The flag is set before the lookup, so focus is tried only once, even when
                    // the top screen is not the grid library.
                    fragment.focusRequested = true
                    with(fragment) {
                        val container = binding.firstFragment.getFragment<NavHostFragment>()
                        val fragments = container.childFragmentManager.fragments

                        // lastOrNull gives null when the host has no child fragments, and the
                        // is-check below then skips it.
                        val lastFragment = fragments.lastOrNull()

                        if (lastFragment is TvAudiobookGridLibraryFragment) {
                            lastFragment.focusSelectedItem(0)
                        }
                    }
                }
            }
        }
    }
}
