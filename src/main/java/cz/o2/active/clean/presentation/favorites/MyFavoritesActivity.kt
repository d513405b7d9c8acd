/*
 * Shows the favorites screen: a Compose container is hosted inside the view-binding layout's
 * compose view and themed with the app branding. The view model also serves as the sort view model
 * the base class expects, so one object holds both favorites and sort state. While the activity is
 * started, every authorization emission rebuilds the options menu. The sort item is visible only
 * when authorized, and tapping it opens a sort popup anchored on that item, which reports the
 * choice back to the view model.
 */
package cz.o2.active.clean.presentation.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import cz.o2.active.clean.domain.repository.medialist.model.MediaListSortOrder
import cz.o2.active.clean.presentation.favorites.compose.MyFavoritesScreenContainer
import cz.o2.active.clean.presentation.favorites.viewmodel.activity.MyFavoritesActivityViewModel
import cz.o2.active.clean.presentation.medialist.extension.showSortPopup
import cz.o2.active.clean.presentation.medialist.viewmodel.activity.SortMediaListActivityViewModel
import cz.o2.active.presentation.theme.branding.o2Branding
import cz.o2.domobilu.R
import cz.o2.domobilu.databinding.ActivityMediaListBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MyFavoritesActivity : Hilt_MyFavoritesActivity<ActivityMediaListBinding>() {

    val viewModel: MyFavoritesActivityViewModel by viewModels()
    /**
     * The base class uses this as its sort view model, so the getter returns the same instance as
     * viewModel rather than a separate one.
     */
    override val sortViewModel: SortMediaListActivityViewModel get() = viewModel
    override fun createBindingInflater(): (LayoutInflater) -> ActivityMediaListBinding = ActivityMediaListBinding::inflate

    override fun getScreenName(): String = "oblibene"
    override fun getImageTarget(): View = binding.root
    override fun getLoadingView(): View = binding.composeView
    override fun getContentContainer(): ViewGroup = binding.contentFrame

    override fun setupBinding(binding: ActivityMediaListBinding) {
        binding.composeView.apply {
            // Dispose the Composition when the view is detached from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            // DisposeOnDetachedFromWindow is set before setContent, so the composition is released
            // when the view leaves the window.
            setContent {
                ExtendedMaterialTheme(o2Branding) {
                    MyFavoritesScreenContainer()
                }
            }
        }
    }

    /**
     * Each ascending and descending pair maps to one label, so the title names the criterion, not
     * the direction; for example, ALPHABETICAL_DESC gives the alphabetical label. Because this
     * when has no else branch, adding an enum constant will not compile until it is mapped here.
     */
    override fun getSortOrderTitleRes(sortOrder: MediaListSortOrder): Int = when (sortOrder) {
        MediaListSortOrder.LAST_ASC, MediaListSortOrder.LAST_DESC -> R.string.media_list_sort_order_recent_btn
        MediaListSortOrder.ALPHABETICAL_ASC, MediaListSortOrder.ALPHABETICAL_DESC -> R.string.media_list_sort_order_alphabetically_btn
        MediaListSortOrder.DATE_PUBLISHED_ASC, MediaListSortOrder.DATE_PUBLISHED_DESC -> R.string.media_list_sort_order_publication_date_btn
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so no menu updates happen
            // while the activity is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Refresh the menu so the sort action follows the current state.
                    viewModel.authorizationState.collect {
                        invalidateOptionsMenu()
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_favorites_sort, menu)
        // The safe call skips the update if the inflated menu lacks the item.
        menu.findItem(R.id.action_sort)?.isVisible = viewModel.authorizationState.value
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_sort -> {
                // The item's view may not be found, for example when it is not on the toolbar;
                // then no popup is shown, but the tap is still consumed.
                findViewById<View>(R.id.action_sort)?.let { anchorView ->
                    val currentSortOrder = viewModel.sortMediaListRepository.observeSortOrder().value
                    anchorView.showSortPopup(
                        currentSortOrder,
                        viewModel::onSortOrderClick,
                    )
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
