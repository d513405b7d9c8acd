/*
 * Click listener that sends a home menu click to a destination picked by the ordinal given at
 * construction. Ordinals 0 to 2 navigate the fragment's nav controller through navigateSafely to
 * the library type, homepage and settings screens. Any other ordinal, for example 3 or -1, starts
 * the audiobook player as its own activity.
 */
package cz.o2.active.clean.tv.presentation.home

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import cz.o2.active.clean.tv.presentation.navigateSafely
import cz.o2.active.clean.tv.presentation.player.TvAudiobookPlayerActivity
import cz.o2.domobilu.R

class HomeNavClickListener(
        private val fragment: TvHomeFragment,
        private val destinationOrdinal: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (destinationOrdinal) {
            0 -> {
                with(fragment) {
                    navController.navigateSafely(R.id.TvTypeOfLibraryFragment, null)
                }
            }
            1 -> {
                with(fragment) {
                    // The homepage is the only destination here that gets arguments; its
                    // focus-request flag is passed as false.
                    navController.navigateSafely(R.id.TvHomepageFragment,
                            bundleOf("ARG_REQUEST_FOCUS_ENABLED" to false)
                    )
                }
            }
            2 -> {
                with(fragment) {
                    navController.navigateSafely(R.id.TvSettingsFragment, null)
                }
            }
            else -> {
                with(fragment) {
                    // The activity, not the nav controller, starts the player, so the player lies
                    // outside this fragment's navigation graph.
                    requireActivity().startActivity(Intent(
                            requireContext(),
                            TvAudiobookPlayerActivity::class.java))
                }
            }
        }
    }
}
