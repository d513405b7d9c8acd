package cz.o2.active.clean.presentation.library

import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import cz.o2.active.clean.presentation.library.viewmodel.activity.BaseMyLibraryActivityViewModel
import cz.o2.active.clean.presentation.library.viewmodel.activity.MyHiddenSubLibraryActivityViewModel
import cz.o2.active.clean.presentation.medialist.extension.showSortPopup
import cz.o2.active.clean.presentation.medialist.popup.MediaListGroupSortItemsPopupWindow
import cz.o2.active.clean.presentation.medialist.viewmodel.activity.SortMediaListActivityViewModel
import cz.o2.domobilu.R
import cz.o2.domobilu.databinding.ActivityMediaListBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hidden-items variant of the library screen. It reuses the same binding layout and sort popup and
 * differs in menus, container id, screen name and content.
 */
@AndroidEntryPoint
class MyHiddenSubLibraryActivity : BaseMyLibraryActivity<ActivityMediaListBinding, MyHiddenSubLibraryActivityViewModel>() {

    companion object

    override val activityViewModel: MyHiddenSubLibraryActivityViewModel by viewModels()
    override val bindingInflater: (LayoutInflater) -> ActivityMediaListBinding = ActivityMediaListBinding::inflate
    override val menuRes: Int = 2131755032
    override val listContainerId: Int = 2131427499
    /**
     * These getters read binding on every access, so they are valid only once the binding has been
     * inflated.
     */
    override val listImageTarget: View get() = binding.main
    override val loadingView: View get() = binding.contentComposeView
    override val contentContainer: ViewGroup get() = binding.loginHelperContainer

    /**
     * Both base-class view models resolve to the one activity-scoped instance, so sort state and
     * library state never diverge.
     */
    override val sortViewModel: SortMediaListActivityViewModel get() = activityViewModel
    override val viewModel: BaseMyLibraryActivityViewModel get() = activityViewModel

    override val screenName: String get() = "skryt\u00e9 polo\u017eky"

    override fun ActivityMediaListBinding.bindContent() {
        contentComposeView.setContent {
            MyHiddenSubLibraryContent()
        }
    }

    override fun getToolbarTitle(): CharSequence {
        return activityViewModel.title
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The base menu goes in first and the extra menu is added to the same Menu, so both sets
        // of items show.
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(2131755033, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        item.itemId.let { id ->
            when (id) {
                R.id.action_sort -> {
                    // A menu item shown in the overflow has no view of its own. Then no popup
                    // appears, yet the click is still consumed below.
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
