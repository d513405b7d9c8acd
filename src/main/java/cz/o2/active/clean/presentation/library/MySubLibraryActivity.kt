/*
 * Shows the main sub-library media list, giving the shared base activity its menu, list container,
 * views and screen name through the overrides. The Hilt-injected view model provides the screen
 * title and sort state and takes the chosen order through onSortOrderClick. Menus stack: the base
 * class inflates first, then this screen adds its own entries; only the sort item is handled here,
 * and all others fall through to the base class.
 */
package cz.o2.active.clean.presentation.library

import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import cz.o2.active.clean.presentation.library.viewmodel.activity.MySubLibraryActivityViewModel
import cz.o2.active.clean.presentation.medialist.extension.showSortPopup
import cz.o2.domobilu.R
import cz.o2.domobilu.databinding.ActivityMediaListBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MySubLibraryActivity : Hilt_MySubLibraryActivity<ActivityMediaListBinding>() {

    companion object {}

    override val viewModel: MySubLibraryActivityViewModel by viewModels()
    override fun createBindingInflater(): (LayoutInflater) -> ActivityMediaListBinding = ActivityMediaListBinding::inflate
    override fun getMenuResId(): Int = 2131755035
    override fun getListContainerId(): Int = 2131427497
    override fun getImageTarget(): View = binding.root
    override fun getLoadingView(): View = binding.composeView
    override fun getContentContainer(): ViewGroup = binding.contentFrame


    override fun getScreenName(): String = "knihovna"

    override fun setupBinding(binding: ActivityMediaListBinding) {
        binding.composeView.setContent(ComposableSingletons.MySubLibraryActivityKt.themedSubLibraryContent)
    }

    override val screenTitle: CharSequence
        get() = viewModel.title

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Called first so the base menu is already in place; the second inflate adds to the same
        // menu rather than replacing it, and returning true keeps the menu shown.
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(2131755038, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        item.itemId.let { id ->
            when (id) {
                R.id.action_sort -> {
                    findViewById<View>(R.id.action_sort)?.let {
                        // The sort order is read once, when the popup opens, so the popup starts
                        // on the active choice; a new pick is passed to the view model.
                        it.showSortPopup(
                            sortOrder = viewModel.sortMediaListRepository.observeSortOrder().value,
                            onSortOrderChanged = viewModel::onSortOrderClick,
                        )
                    }
                    return true
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
