/*
 * Base for library screens that adds batch hide and reveal selection on top of the sortable media
 * list. The library view model also serves as the sort view model, and subclasses supply the view
 * model, a menu resource and a list container id. While the screen is started, onCreate collects
 * the repository's action-mode state to start, update or finish the action mode through a lazily
 * built adapter. It also collects view model events to show the confirmation dialog, whose result
 * returns through a fragment result listener registered in onCreate.
 */
package cz.o2.active.clean.presentation.library

import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.IdRes
import androidx.annotation.MenuRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import cz.o2.active.R
import cz.o2.active.clean.domain.repository.library.batch.model.BatchHiddenActionModeState
import cz.o2.active.clean.domain.repository.medialist.model.MediaListSortOrder
import cz.o2.active.clean.presentation.library.viewmodel.activity.BaseMyLibraryActivityViewModel
import cz.o2.active.clean.presentation.library.viewmodel.activity.event.MyLibraryActivityEvent
import cz.o2.active.clean.presentation.medialist.SortMediaListActivity
import cz.o2.active.clean.presentation.medialist.viewmodel.activity.SortMediaListActivityViewModel
import cz.o2.active.fragments.dialogs.hidden.HideRevealLibraryModelsConfirmationDialogFragment
import com.gardenex.kit.common.presentation.adapter.ActionModeAdapter
import kotlinx.coroutines.launch

abstract class BaseMyLibraryActivity<VB : ViewBinding> : SortMediaListActivity<VB>() {

    abstract val viewModel: BaseMyLibraryActivityViewModel

    /**
     * The library view model also keeps the sort order.
     */
    override val sortViewModel: SortMediaListActivityViewModel
        get() = viewModel

    @MenuRes
    abstract fun getMenuResId(): Int

    @IdRes
    abstract fun getListContainerId(): Int

    /**
     * Each ascending and descending pair maps to one title, so the title names only the sort key
     * and not its direction; the when has no else branch, so a new enum value will not compile
     * until it is mapped here.
     */
    final override fun getSortOrderTitleRes(sortOrder: MediaListSortOrder): Int {
        return when (sortOrder) {
            MediaListSortOrder.LAST_DESC,
            MediaListSortOrder.LAST_ASC ->
                R.string.media_list_sort_order_last_played

            MediaListSortOrder.ALPHABETICAL_DESC,
            MediaListSortOrder.ALPHABETICAL_ASC ->
                R.string.media_list_sort_order_alphabetically_btn

            MediaListSortOrder.DATE_PUBLISHED_DESC,
            MediaListSortOrder.DATE_PUBLISHED_ASC ->
                R.string.media_list_sort_order_publication_date_btn
        }
    }

    /**
     * Built on first use, which comes from the state collector after onCreate, so the subclass's
     * abstract overrides are ready by then.
     */
    protected val actionModeAdapter: ActionModeAdapter by lazy {
        ActionModeAdapter(getMenuResId(), getListContainerId(), LibraryActionHandler(this, 1))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // repeatOnLifecycle cancels both collectors when the screen drops below STARTED and
            // relaunches them when it starts again, so no UI updates run while it is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel
                        .batchHideRevealRepository
                        .getActionModeState()
                        .collect { actionModeState ->
                            actionModeAdapter.apply {
                                when (actionModeState) {
                                    is BatchHiddenActionModeState.Active -> {
                                        val isSelected = actionModeState.selectedModels.isNotEmpty()
                                        // A null actionMode means none is showing, so a repeated
                                        // Active state only updates the existing mode instead of
                                        // opening a second one.
                                        if (actionMode == null) {
                                            actionMode = this@BaseMyLibraryActivity.startActionMode(callback)
                                        }
                                        // The action item is enabled only while something is selected
                                        if (enabled != isSelected) {
                                            enabled = isSelected
                                            menu?.findItem(getListContainerId())?.isEnabled = isSelected
                                        }
                                    }
                                    BatchHiddenActionModeState.Inactive -> {
                                        // With no action mode showing, actionMode is null and an
                                        // Inactive state does nothing.
                                        actionMode?.finish()
                                    }
                                }
                            }
                        }
                }
                launch {
                    viewModel.events.collect { event ->
                        when (event) {
                            is MyLibraryActivityEvent.ShowHideRevealLibraryModelsConfirmationDialog -> {
                                HideRevealLibraryModelsConfirmationDialogFragment.show(
                                    event.models,
                                    supportFragmentManager
                                )
                            }
                        }
                    }
                }
            }
        }
        // With this activity as lifecycle owner, results are delivered only while it is at least
        // started. Registering in onCreate also restores the listener after the activity is
        // recreated.
        supportFragmentManager.setFragmentResultListener(
            HideRevealLibraryModelsConfirmationDialogFragment.FRAGMENT_REQUEST_KEY,
            this,
            HideRevealDialogResultListener(LibraryActionHandler(this, 0))
        )
    }

    /**
     * Hide and reveal both only start selection in the repository; the Active state that follows
     * opens the action mode through the collector in onCreate, and returning true marks the item
     * as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_hide -> {
                viewModel.batchHideRevealRepository.startSelection()
                return true
            }
            R.id.action_reveal -> {
                viewModel.batchHideRevealRepository.startSelection()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
