package cz.o2.active.clean.presentation.library

import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.IdRes
import androidx.annotation.MenuRes
import androidx.fragment.app.FragmentResultListener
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
import cz.o2.active.fragments.dialogs.hidden.HideRevealLibraryModelsConfirmationDialogFragment
import com.gardenex.kit.common.presentation.adapter.ActionModeAdapter
import kotlinx.coroutines.launch

abstract class BaseMyLibraryActivity<VB : ViewBinding> : SortMediaListActivity<VB>() {

    protected abstract val viewModel: BaseMyLibraryActivityViewModel

    @MenuRes
    abstract fun getMenuResId(): Int

    @IdRes
    abstract fun getListContainerId(): Int

    /**
     * The ascending and descending orders of one field share a title.
     */
    final override fun MediaListSortOrder.getSortOrderTitleRes(): Int {
        return when (this) {
            MediaListSortOrder.LAST_PLAYED_DESC,
            MediaListSortOrder.LAST_PLAYED_ASC ->
                R.string.media_list_sort_order_last_played

            MediaListSortOrder.ADDED_DESC,
            MediaListSortOrder.ADDED_ASC ->
                R.string.media_list_sort_order_added

            MediaListSortOrder.DURATION_DESC,
            MediaListSortOrder.DURATION_ASC ->
                R.string.media_list_sort_order_duration
        }
    }

    /**
     * Lazy so the abstract getters run on first use, not during base-class construction before
     * subclass state exists.
     */
    protected val actionModeAdapter: ActionModeAdapter by lazy {
        ActionModeAdapter(this, getMenuResId(), getListContainerId())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // Collection runs only while the activity is at least started; leaving that state
            // cancels both collectors and returning restarts them, so no dialog or action mode
            // change is attempted while stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each flow gets its own coroutine because collect suspends for as long as the
                // flow lasts, so one collector would block the other.
                launch {
                    viewModel
                        .batchHideRevealRepository
                        .getActionModeState()
                        .collect { actionModeState ->
                            actionModeAdapter.apply {
                                when (actionModeState) {
                                    is BatchHiddenActionModeState.Active -> {
                                        val isSelected = actionModeState.selectedModels.isNotEmpty()
                                        // Repeated Active states reuse the running action mode
                                        // instead of starting another one.
                                        if (actionMode == null) {
                                            actionMode = this@BaseMyLibraryActivity.startActionMode(callback)
                                        }
                                        // The action item is enabled only while something is selected
                                        if (isMenuItemEnabled != isSelected) {
                                            // Compare first so the menu is touched only when the
                                            // state flips; menu may still be null before the
                                            // action mode has built it.
                                            isMenuItemEnabled = isSelected
                                            menu?.findItem(menuItemId)?.isEnabled = isSelected
                                        }
                                    }
                                    BatchHiddenActionModeState.Inactive -> {
                                        // Safe to call with no action mode running.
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
        // With the activity as lifecycle owner, results for this key arrive only while it is at
        // least started, and the listener is removed when it is destroyed.
        supportFragmentManager.setFragmentResultListener(
            "hide-reveal-library-models-confirmation-dialog-request",
            this,
            LibraryActionHandler(this)
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_hide -> {
                viewModel.batchHideRevealRepository.onActionModeItemSelected()
                return true
            }
            R.id.action_reveal -> {
                viewModel.batchHideRevealRepository.onActionModeItemSelected()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private class LibraryActionHandler(private val activity: BaseMyLibraryActivity<*>) :
        FragmentResultListener {
        override fun onFragmentResult(requestKey: String, result: Bundle) {
            // A missing action name fails requireNotNull, and an unknown one makes valueOf throw.
            when (
                result.getString(
                    HideRevealLibraryModelsConfirmationDialogFragment.RESULT_ACTION_KEY
                )
                    .let { name ->
                        HideRevealLibraryModelsConfirmationDialogFragment.Result.ActionType
                            .valueOf(requireNotNull(name))
                    }
            ) {
                HideRevealLibraryModelsConfirmationDialogFragment.Result.ActionType.REVEAL -> {
                    activity.viewModel.batchHideRevealRepository.setHidden(false)
                }
                HideRevealLibraryModelsConfirmationDialogFragment.Result.ActionType.HIDE -> {
                    activity.viewModel.batchHideRevealRepository.setHidden(true)
                }
            }
        }
    }
}
