/*
 * Watches every focus change in the view tree and uses the "menu" tag to tell menu views from
 * content. When focus moves from a menu view, or from nothing, onto a non-menu view, the menu
 * collapses: labels, footer and first icon are hidden and the items get a flat colour background.
 * When focus enters a menu view from outside, and only once the fragment is started, the menu
 * expands again and focus jumps to the item of the current destination. Moves that stay inside the
 * menu, or stay outside it, change nothing.
 */
package cz.o2.active.clean.tv.presentation.home

import android.view.View
import android.view.ViewTreeObserver
import cz.o2.domobilu.R

/**
 * Collapses the side menu when focus leaves it and expands it again when focus
 * comes back, moving focus to the item of the current destination.
 */

class HomeFocusListener(
    private val fragment: TvHomeFragment
) : ViewTreeObserver.OnGlobalFocusChangeListener {

    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        // A null oldFocus counts as leaving the menu, so the first focus landing on content also
        // collapses it.
        if (newFocus != null &&
            newFocus.tag != "menu" && (oldFocus == null || oldFocus.tag == "menu")
        ) {
            val binding = fragment.binding
            // Only try_the_application stays referenced, so the barrier's position follows that
            // single view while the menu is collapsed.
            binding.barrier.referencedIds = ArrayList<Int>().apply { add(R.id.try_the_application) }.toIntArray()
            binding.secondItem.setBackgroundResource(R.color.focus_select_effect)
            binding.thirdLabel.visibility = View.GONE
            binding.thirdItem.setBackgroundResource(R.color.focus_select_effect)
            binding.fourthLabel.visibility = View.GONE
            binding.firstItem.setBackgroundResource(R.color.focus_select_effect)
            binding.secondLabel.visibility = View.GONE
            binding.footerItem.visibility = View.GONE
            binding.firstIcon.visibility = View.GONE
            // When contentScrolled is true, the collapsed menu also hides the title and divider.
            binding.titleView.visibility = if (fragment.viewModel.contentScrolled.value == true) View.GONE else View.VISIBLE
            binding.divider.visibility= if (fragment.viewModel.contentScrolled.value == true) View.GONE else View.VISIBLE

        } else {

            // A null oldFocus also passes this check, because its tag reads as null and not
            // "menu".
            if (newFocus?.tag == "menu" && oldFocus?.tag != "menu") {

                // Before the fragment is started, focus can land in the menu and the menu stays
                // collapsed.
                if (fragment.started){
                    val binding = fragment.binding
                    // In the expanded state the barrier follows all three items and the container,
                    // so it sits past the widest of them.
                    binding.barrier.referencedIds = ArrayList<Int>().apply { add(R.id.second_item);add(R.id.third_item);add(R.id.first_item);add(R.id.try_the_application_container)  }.toIntArray()
                    binding.secondItem.setBackgroundResource(R.drawable.tv_home_menut_item_effect)
                    binding.thirdLabel.visibility = View.VISIBLE
                    binding.thirdItem.setBackgroundResource(R.drawable.tv_home_menut_item_effect)
                    binding.fourthLabel.visibility = View.VISIBLE
                    binding.firstItem.setBackgroundResource(R.drawable.tv_home_menut_item_effect)
                    binding.secondLabel.visibility = View.VISIBLE
                    binding.divider.visibility = View.VISIBLE
                    binding.footerItem.visibility = View.VISIBLE
                    // The expanded menu always hides the title, whatever contentScrolled holds.
                    binding.titleView.visibility = View.GONE
                    binding.firstIcon.visibility = View.VISIBLE
                    val destinationId = fragment.navController.currentDestination?.id

                    // This redirects focus from whichever menu view received it. An unlisted
                    // destination leaves focus where it landed.
                    when (destinationId) {
                        R.id.myAccountFragment -> binding.thirdItem.requestFocus()
                        R.id.homeFragment -> binding.secondItem.requestFocus()
                        R.id.myAvailableSubscriptions -> binding.firstItem.requestFocus()
                    }
                }
            }
        }
    }
}
