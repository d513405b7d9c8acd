/*
 * Keeps the side menu in step with navigation. For each of three known destinations it sets the
 * title text, passes an index to the fragment's runWithoutLayoutTransition, and highlights one
 * menu item. The highlighted item gets alpha 1 and its paired icon is selected, while the other
 * two get alpha 0.8 and their icons are deselected. The pairs are secondItem with thirdIcon,
 * thirdItem with fourthIcon, and firstItem with secondIcon.
 */
package cz.o2.active.clean.tv.presentation.home

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import cz.o2.domobilu.R

/**
 * Updates the home screen title and menu item highlighting when the navigation destination changes.
 */

class HomeDestinationListener(
    private val fragment: TvHomeFragment
) :  NavController.OnDestinationChangedListener{
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Any other destination matches no branch, so the title and highlight from the previous
        // destination stay as they were.
        when (destination.id) {

            // The home destination uses index 0 and highlights secondItem. Each branch writes all
            // six alpha and selection values, so no state from an earlier destination carries
            // over.
            R.id.homeFragment -> {
                val binding = fragment.binding
                binding.titleView.setText(R.string.home)
                fragment.runWithoutLayoutTransition(binding, AboutContainerVisibilityAction(fragment, 0))
                binding.secondItem.alpha = 1f
                binding.thirdIcon.isSelected = true
                binding.thirdItem.alpha = 0.8f
                binding.fourthIcon.isSelected = false
                binding.firstItem.alpha = 0.8f
                binding.secondIcon.isSelected = false
            }

            // The account destination uses index 1 and highlights thirdItem together with
            // fourthIcon.
            R.id.myAccountFragment -> {
                val binding = fragment.binding
                binding.titleView.setText(R.string.my_account)
                fragment.runWithoutLayoutTransition(binding, AboutContainerVisibilityAction(fragment, 1))
                binding.secondItem.alpha = 0.8f
                binding.thirdIcon.isSelected = false
                binding.thirdItem.alpha = 1f
                binding.fourthIcon.isSelected = true
                binding.firstItem.alpha = 0.8f
                binding.secondIcon.isSelected = false
            }

            // The subscriptions destination uses index 2 and highlights firstItem together with
            // secondIcon.
            R.id.myAvailableSubscriptions -> {
                val binding = fragment.binding
                binding.titleView.setText(R.string.my_subscriptions)
                fragment.runWithoutLayoutTransition(binding, AboutContainerVisibilityAction(fragment, 2))
                binding.secondItem.alpha = 0.8f
                binding.thirdIcon.isSelected = false
                binding.thirdItem.alpha = 0.8f
                binding.fourthIcon.isSelected = false
                binding.firstItem.alpha = 1f
                binding.secondIcon.isSelected = true
            }
        }
    }
}
