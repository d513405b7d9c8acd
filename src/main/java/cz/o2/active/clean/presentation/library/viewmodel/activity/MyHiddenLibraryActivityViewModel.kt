/*
 * Drives the hidden library activity: its messages, a group/ungroup toggle icon and changes of
 * grouping. One repository serves as the sort source through the base class and as the store of
 * the group type. The menu state is derived from the group type flow and held as a StateFlow in
 * viewModelScope. For example, a group type of NONE shows ic_grouped_24 and any other type shows
 * ic_ungrouped_24. A click writes the new type back, and the icon follows once the repository's
 * flow emits it.
 */
package cz.o2.active.clean.presentation.library.viewmodel.activity

import androidx.lifecycle.viewModelScope
import com.gardenex.kit.common.extension.mapToStateFlow
import cz.o2.active.clean.domain.repository.library.batch.BatchHideRevealRepository
import cz.o2.active.clean.domain.repository.library.my.MyHiddenLibraryRepository
import cz.o2.active.clean.presentation.library.model.GroupSortMenuItemState
import cz.o2.active.clean.presentation.medialist.model.MediaListGroupType
import cz.o2.active.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class MyHiddenLibraryActivityViewModel @Inject constructor(
    batchHideRevealRepository: BatchHideRevealRepository,
    val myHiddenLibraryRepository: MyHiddenLibraryRepository
) : BaseMyLibraryActivityViewModel(
    sortMediaListRepository = myHiddenLibraryRepository,
    batchHideRevealRepository = batchHideRevealRepository
) {

    /**
     * Only the group type varies here: the icon offers the other grouping.
     */
    val groupSortMenuState =
        myHiddenLibraryRepository
            .observeGroupType()
            .mapToStateFlow(viewModelScope) { groupType ->
                GroupSortMenuItemState(
                    isVisible = true,
                    iconDrawableRes = if (groupType == MediaListGroupType.NONE) R.drawable.ic_grouped_24 else R.drawable.ic_ungrouped_24
                )
            }

    /**
     * Activity messages come from the hidden library repository's title flow.
     */
    override fun observeMessages() = myHiddenLibraryRepository.observeTitle()

    /**
     * The write is launched in viewModelScope, so this returns at once, and the write is cancelled
     * if the view model is cleared first.
     */
    fun onGroupTypeClick(groupType: MediaListGroupType) {
        viewModelScope.launch {
            myHiddenLibraryRepository.setGroupType(groupType)
        }
    }
}
