package cz.o2.active.clean.presentation.library.viewmodel.activity

import androidx.lifecycle.viewModelScope
import com.gardenex.kit.common.extension.mapToStateFlow
import cz.o2.active.clean.domain.repository.library.batch.BatchHideRevealRepository
import cz.o2.active.clean.domain.repository.library.my.MyHiddenLibraryRepository
import cz.o2.active.clean.presentation.library.model.GroupSortMenuItemState
import cz.o2.active.clean.presentation.medialist.model.MediaListGroupType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class MyHiddenLibraryActivityViewModel @Inject constructor(
    batchHideRevealRepository: BatchHideRevealRepository,
    private val myHiddenLibraryRepository: MyHiddenLibraryRepository
) : BaseMyLibraryActivityViewModel(
    sortMediaListRepository = myHiddenLibraryRepository,
    batchHideRevealRepository = batchHideRevealRepository
) {

    /**
     * Only the group type varies here. The order stays at the default and there is no custom
     * title.
     */
    val groupSortMenuState =
        myHiddenLibraryRepository
            .observeGroupType()
            .mapToStateFlow(viewModelScope) { groupType ->
                GroupSortMenuItemState(
                    groupType = groupType,
                    order = GroupSortMenuItemState.DEFAULT_ORDER,
                    hasCustomMediaListTitle = false
                )
            }

    override fun observeMessages() = myHiddenLibraryRepository.observeTitle()

    /**
     * The menu state changes when observeGroupType emits the stored value, not when this call
     * returns.
     */
    fun onGroupTypeClick(groupType: MediaListGroupType) {
        viewModelScope.launch {
            myHiddenLibraryRepository.setGroupType(groupType)
        }
    }
}
