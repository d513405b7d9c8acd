package cz.o2.active.clean.presentation.library

import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import cz.o2.active.clean.presentation.library.viewmodel.activity.BaseMyLibraryActivityViewModel
import cz.o2.active.clean.presentation.library.viewmodel.activity.MySubLibraryActivityViewModel
import cz.o2.active.clean.presentation.medialist.extension.showSortPopup
import cz.o2.active.clean.presentation.medialist.popup.MediaListGroupSortItemsPopupWindow
import cz.o2.active.clean.presentation.medialist.viewmodel.activity.SortMediaListActivityViewModel
import cz.o2.domobilu.R
import cz.o2.domobilu.databinding.ActivityMediaListBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Main library variant of the screen. It shares its layout and sort handling with the hidden-items
 * screen but uses its own menus, container id and content.
 */
@AndroidEntryPoint
class MySubLibraryActivity : BaseMyLibraryActivity<ActivityMediaListBinding, MySubLibraryActivityViewModel>() {

    companion object

    override val activityViewModel: MySubLibraryActivityViewModel by viewModels()
    override val bindingInflater: (LayoutInflater) -> ActivityMediaListBinding = ActivityMediaListBinding::inflate
    override val menuRes: Int = 2131755035
    override val listContainerId: Int = 2131427497
    /**
     * Read through binding on every access, so these getters must not be used before the binding
     * has been inflated.
     */
    override val listImageTarget: View get() = binding.main
    override val loadingView: View get() = binding.contentComposeView
    override val contentContainer: ViewGroup get() = binding.loginHelperContainer

    /**
     * Sorting and library actions both go to the same activity-scoped view model instance.
     */
    override val sortViewModel: SortMediaListActivityViewModel get() = activityViewModel
    override val viewModel: BaseMyLibraryActivityViewModel get() = activityViewModel

    override val screenName: String get() = "knihovna"

    override fun ActivityMediaListBinding.bindContent() {
        contentComposeView.setContent {
            MySubLibraryContent()
        }
    }

    override fun getToolbarTitle(): CharSequence {
        return activityViewModel.title
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The base class menu is inflated first and this menu is added to it, so the toolbar holds
        // items from both.
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(2131755038, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        item.itemId.let { id ->
            when (id) {
                R.id.action_sort -> {
                    // Null when the sort item has no view, for example in the overflow. The popup
                    // is then skipped but the event still counts as handled.
                    findViewById<View>(R.id.action_sort)?.let {
                        showSortPopup(
                            anchor = it,
                            activeSortOrder = activityViewModel.sortOrderRepository.sortOrder.value,
                            onSortOrderChosen = activityViewModel::onSortOrderClick,
                            configuration = MediaListGroupSortItemsPopupWindow.Configuration(0)
                        )
                    }
                    return true
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
