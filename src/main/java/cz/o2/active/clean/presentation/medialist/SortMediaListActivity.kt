package cz.o2.active.clean.presentation.medialist

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import cz.o2.active.clean.domain.repository.medialist.model.MediaListSortOrder
import cz.o2.active.clean.presentation.medialist.viewmodel.activity.SortMediaListActivityViewModel
import kotlinx.coroutines.launch

/**
 * Generic activity serving as parent for all activities that could be sorted by user.
 *
 * The current sort criterion is shown as the action bar title.
 */
abstract class SortMediaListActivity<VB : ViewBinding> : MediaListActivity<VB>() {
    protected abstract val sortViewModel: SortMediaListActivityViewModel

    /**
     * Must give a title string for every MediaListSortOrder value.
     */
    @StringRes
    abstract fun getSortOrderTitleRes(sortOrder: MediaListSortOrder): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collection stops on STOP and restarts on each START, so a sort change made while stopped
        // shows from the flow's current value on return.
        lifecycleScope.launch {
            // Keep the title in sync with the sort order while started
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    sortViewModel.sortMediaListRepository.observeSortOrder()
                        .collect { sortOrder ->
                            supportActionBar?.title = resources.getText(getSortOrderTitleRes(sortOrder))
                        }
                }
            }
        }
    }

    override fun attachContentView() {
        super.attachContentView()
        supportActionBar?.apply {
            // Set from the current value at once so the title is right as soon as content is
            // attached.
            title = resources.getText(
                getSortOrderTitleRes(sortViewModel.sortMediaListRepository.observeSortOrder().value)
            )
        }
    }

    override fun detachContentView() {
        super.detachContentView()
        // A later sort change while started sets it again.
        supportActionBar?.apply {
            title = null
        }
    }
}
