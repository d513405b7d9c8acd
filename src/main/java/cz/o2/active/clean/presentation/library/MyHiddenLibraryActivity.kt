/*
 * Runs the screen that lists hidden library media. It supplies the base activity with its binding
 * inflater, views, menu id and screen name, and hosts themed Compose content in the binding's
 * compose view. Each emission of the view model's sort menu state rebuilds the options menu, whose
 * sort item takes its visibility and icon from that state. Tapping the sort item opens a popup
 * seeded with the current sort order and group type, and the user's choices go back to the view
 * model.
 */
package cz.o2.active.clean.presentation.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.gardenex.kit.common.extension.requestNotificationPermission

import cz.o2.active.clean.presentation.library.viewmodel.activity.MyHiddenLibraryActivityViewModel
import cz.o2.active.clean.presentation.medialist.extension.showSortPopupWindow
import cz.o2.domobilu.R
import cz.o2.domobilu.databinding.ActivityMediaListBinding

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

@AndroidEntryPoint
class MyHiddenLibraryActivity : Hilt_MyHiddenLibraryActivity<ActivityMediaListBinding>() {

    /**
     * Shared by the state collection in onCreate and both menu callbacks; viewModels() scopes it
     * to this activity, so it outlives configuration changes.
     */
    override val viewModel: MyHiddenLibraryActivityViewModel by viewModels()

    override fun getMenuResId(): Int = R.menu.menu_hidden_library_action_mode

    override fun getListContainerId(): Int = R.id.action_mode_reveal_confirm

    override fun getScreenName(): String = "skryté položky"

    override fun getImageTarget(): View = binding.root

    override fun createBindingInflater(): (LayoutInflater) -> ActivityMediaListBinding =
        ActivityMediaListBinding::inflate

    override fun getLoadingView(): View = binding.composeView

    override fun getContentContainer(): ViewGroup = binding.contentFrame

    override fun setupBinding(binding: ActivityMediaListBinding) {
        binding.composeView.apply {
            // Disposes the composition when the view leaves the window, not when the lifecycle
            // ends.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent(ComposableSingletons.MyHiddenLibraryActivityKt.themedHiddenLibraryContent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and restarts on the next
            // start, so the menu is not invalidated in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.groupSortMenuState.collect {
                        // Invalidating makes the system call onCreateOptionsMenu again, which
                        // reads the latest state value rather than the emitted one.
                        invalidateOptionsMenu()
                    }
                }
            }
        }

        requestNotificationPermission(registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) { })
    }

    /*
    * ***************************************************************************** *
    * **************************** MENU MANAGEMENT ****************************** *
    * ***************************************************************************** *
    */

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)

        menuInflater.inflate(2131755031, menu)

        // Sort menu item
        menu.findItem(2131427988)?.let { item ->
            val menuState = viewModel.groupSortMenuState.value
            // Each call sets both visibility and icon from the state, so a new emission replaces
            // both.
            item.isVisible = menuState.isVisible
            item.setIcon(menuState.iconDrawableRes)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            2131427988 -> {
                // Show the sort popup anchored to the menu item's view
                findViewById<View>(2131427988)?.apply {
                    // Sort order and group type are read once when the popup opens; the selection
                    // callbacks go straight to the view model.
                    showSortPopupWindow(
                        sortOrder = viewModel.sortMediaListRepository.observeSortOrder().value,
                        groupType = viewModel.myHiddenLibraryRepository.observeGroupType().value,
                        onSortOrderChanged = viewModel::onSortOrderClick,
                        onGroupTypeClick = viewModel::onGroupTypeClick
                    )
                }
                // Returning true consumes the event, so the superclass never sees this item.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
}
