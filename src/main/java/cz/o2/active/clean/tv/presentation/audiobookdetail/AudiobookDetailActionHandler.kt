/*
 * Handles events from the audiobook detail info screen, choosing behaviour by the integer action
 * code given at construction. Code 0 reacts to a loaded audiobook by moving focus to the play
 * button. Code 1 opens the player or the purchase screen, depending on whether the audiobook is
 * purchased. Code 2 shows the sample panel in the drawer, code 3 navigates to episodes, and any
 * other code navigates to nestedScrollView. The handler reads and writes state on the fragment it
 * holds (binding, lastFocusedView and viewModel), so it must run while that fragment has a view
 * and an activity.
 */
package cz.o2.active.clean.tv.presentation.audiobookdetail

import android.content.Context
import android.content.Intent
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.navigation.findNavController

import cz.o2.active.clean.shared.data.LoadableResult
import cz.o2.active.clean.tv.presentation.home.TvHomeActivity
import cz.o2.active.clean.tv.presentation.player.TvAudiobookPlayerActivity
import cz.o2.active.clean.tv.presentation.sample.TvAudiobookSampleFragment
import cz.o2.active.entities.Audiobook
import cz.o2.domobilu.R

/**
 * As a Function1, an instance fits any one-argument callback; the value must be a LoadableResult
 * for action 0 and an Audiobook for action 1, and is ignored otherwise.
 */
class AudiobookDetailActionHandler(
    private val fragment: TvAudiobookDetailInfoFragment,
    private val action: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                // Only the Success branch acts, so loading and error results fall through to the
                // empty else.
                value as LoadableResult<Audiobook?>
                when (value) {
                    is LoadableResult.Success<*> -> {
                        // Focus is placed only once, because after lastFocusedView is set later
                        // successful emissions leave the user's focus alone; a success with null
                        // data is skipped.
                        if (value.data != null && fragment.lastFocusedView == null) {
                            fragment.lastFocusedView = fragment.binding.playButton
                            // Flushing pending bindings makes the play button's bound state
                            // current before it is asked to take focus.
                            fragment.binding.executePendingBindings()
                            fragment.binding.playButton.requestFocus()
                        }
                    }
                    else -> {

                    }
                }
            }
            1 -> {
                value as Audiobook
                if (value.isPurchased) {
                    // If the fragment is no longer attached to an activity, the click is dropped.
                    val ctx: Context = fragment.activity ?: return
                    val intent = Intent(fragment.requireContext(), TvAudiobookPlayerActivity::class.java)
                    intent.putExtra("audiobookId", value.id)
                    ctx.startActivity(intent)
                } else {
                    val activity = fragment.requireActivity()
                    val navController = activity.findNavController(R.id.organismHostFragment)
                    // The purchase screen gets the view model's current audiobook rather than the
                    // clicked value, under the "audiobook" key that TvAudiobookPurchaseFragment
                    // reads with requireArguments.
                    navController.navigate(R.id.audiobookPurchase, bundleOf(Pair("audiobook", fragment.viewModel.audiobook.value)))
                }
            }
            2 -> {
                // the side panel plays the audiobook's sample
                fragment.childFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, TvAudiobookSampleFragment::class.java, bundleOf(Pair("audiobook", fragment.viewModel.audiobook.value)))
                    .commitNow()
                // commitNow above installs the sample fragment synchronously, so the container
                // already holds it when the drawer opens and focus moves into it.
                fragment.binding.drawerLayout.open()
                fragment.binding.containerView.requestFocus()
            }
            3 -> {
                val activity = fragment.requireActivity() as TvHomeActivity
                val mainActivityLayout: ViewGroup = activity.window.decorView.findViewById(android.R.id.content)
                // Blocking descendant focus on the activity content keeps views behind the new
                // destination from taking D-pad focus; nothing here restores it.
                mainActivityLayout.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                val navController = activity.findNavController(R.id.organismHostFragment)
                navController.navigate(R.id.audiobookEpisodes, bundleOf(Pair("audiobook", fragment.viewModel.audiobook.value)))
            }
            else -> {
                // Same steps as action 3, with a different destination.
                val activity = fragment.requireActivity() as TvHomeActivity
                val mainActivityLayout: ViewGroup = activity.window.decorView.findViewById(android.R.id.content)
                mainActivityLayout.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                val navController = activity.findNavController(R.id.organismHostFragment)
                navController.navigate(R.id.nestedScrollView, bundleOf(Pair("audiobook", fragment.viewModel.audiobook.value)))
            }
        }
    }
}
