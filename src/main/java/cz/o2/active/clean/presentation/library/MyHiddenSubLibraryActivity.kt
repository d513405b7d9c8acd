/*
 * Shows the hidden-items variant of the media library list, handing its menu, list container,
 * views and screen name to the shared base activity through the overrides. The Hilt-injected view
 * model supplies the title and the sort state, and its onSortOrderClick receives the order picked
 * in the sort popup. Menu creation layers this screen's menu over the one the base class inflates;
 * only the sort item is handled here, and every other item goes to the base class.
 */
package cz.o2.active.clean.presentation.library

import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import cz.o2.active.clean.presentation.library.viewmodel.activity.MyHiddenSubLibraryActivityViewModel
import cz.o2.active.clean.presentation.medialist.extension.showSortPopup
import cz.o2.domobilu.R
import cz.o2.domobilu.databinding.ActivityMediaListBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MyHiddenSubLibraryActivity : Hilt_MyHiddenSubLibraryActivity<ActivityMediaListBinding>() {

    companion object {}

    /**
     * Created lazily on first access and kept for the activity's lifetime, so the title and sort
     * reads below all use the same instance.
     */
    override val viewModel: MyHiddenSubLibraryActivityViewModel by viewModels()
    override fun createBindingInflater(): (LayoutInflater) -> ActivityMediaListBinding = ActivityMediaListBinding::inflate
    override fun getMenuResId(): Int = 2131755032
    override fun getListContainerId(): Int = 2131427499
    override fun getImageTarget(): View = binding.root
    override fun getLoadingView(): View = binding.composeView
    override fun getContentContainer(): ViewGroup = binding.contentFrame


    override fun getScreenName(): String = "skryt\u00e9 polo\u017eky"

    override fun setupBinding(binding: ActivityMediaListBinding) {
        binding.composeView.setContent(ComposableSingletons.MyHiddenSubLibraryActivityKt.themedSubLibraryContent)
    }

    override val screenTitle: CharSequence
        get() = viewModel.title

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(2131755033, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        item.itemId.let { id ->
            when (id) {
                R.id.action_sort -> {
                    // If the sort item has no view on screen, the lookup yields null and no popup
                    // opens, yet the click is still reported as handled.
                    findViewById<View>(R.id.action_sort)?.let {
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
