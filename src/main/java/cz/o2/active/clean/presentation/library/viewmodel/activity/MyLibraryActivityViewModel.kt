/*
 * Drives the library screen's tab, grouping and menu state from the library repository and the
 * user authorization flow. itemsGroupType joins the stored tab and group type.
 * groupSortMenuItemState turns that, plus the authorization state, into the group/sort menu item's
 * icon and visibility. Tab and group-type changes are written to the repository in viewModelScope,
 * and the flows above pick them up again from there. The init block runs last and can store a tab
 * taken from the saved-state arguments before the activity reads it.
 */
package cz.o2.active.clean.presentation.library.viewmodel.activity

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.gardenex.kit.common.domain.foreign.ForeignModeRepository
import com.gardenex.kit.common.extension.mapToStateFlow
import com.gardenex.kit.common.extension.stateInWhileSubscribed
import cz.o2.active.clean.R
import cz.o2.active.clean.domain.repository.library.batch.BatchHideRevealRepository
import cz.o2.active.clean.domain.repository.library.my.MyLibraryRepository
import cz.o2.active.clean.presentation.library.model.GroupSortMenuItemState
import cz.o2.active.clean.presentation.library.model.MyLibraryTab
import cz.o2.active.clean.presentation.medialist.model.MediaListGroupType
import cz.o2.active.clean.user.domain.UserAuthorizationStateFlow
import cz.o2.active.clean.user.domain.model.UserAuthorizationState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@HiltViewModel
class MyLibraryActivityViewModel
@Inject constructor(
    savedStateHandle: SavedStateHandle,
    userAuthorizationStateFlow: UserAuthorizationStateFlow,
    batchHideRevealRepository: BatchHideRevealRepository,
    val myLibraryRepository: MyLibraryRepository,
    val foreignModeRepository: ForeignModeRepository
) : BaseMyLibraryActivityViewModel(myLibraryRepository, batchHideRevealRepository) {

    // On the MAGAZINES tab the group type is replaced by null whatever is stored, so that tab
    // never shows as grouped.
    val itemsGroupType =
        myLibraryRepository.observeTab().combine(myLibraryRepository.observeGroupType()) { tab, type ->
            when (tab) {
                MyLibraryTab.MAGAZINES -> null
                else -> type
            }
        }.stateInWhileSubscribed(
            viewModelScope,
            when (myLibraryRepository.observeTab().value) {
                MyLibraryTab.MAGAZINES -> null
                else -> myLibraryRepository.observeGroupType().value
            }
        )

    // Only NONE gives the grouped icon; for example MAGAZINES with a stored NONE yields null here,
    // which is not NONE, so the icon is ic_ungrouped_24.
    val groupSortMenuItemState =
        itemsGroupType.combine(userAuthorizationStateFlow.state)
        { groupType, authorizationState ->
            GroupSortMenuItemState(
                iconDrawableRes = if (groupType == MediaListGroupType.NONE) R.drawable.ic_grouped_24 else R.drawable.ic_ungrouped_24,
                isVisible = authorizationState is UserAuthorizationState.Authorized
            )
        }.stateInWhileSubscribed(
            viewModelScope,
            GroupSortMenuItemState(
                iconDrawableRes = when (itemsGroupType.value) {
                    MediaListGroupType.NONE -> R.drawable.ic_grouped_24
                    else -> R.drawable.ic_ungrouped_24
                },
                isVisible = userAuthorizationStateFlow.state.value is UserAuthorizationState.Authorized
            )
        )

    // True only for the Authorized state; any other authorization state maps to false.
    val isAuthorized = userAuthorizationStateFlow.state.mapToStateFlow(
        viewModelScope
    ) {
        it is UserAuthorizationState.Authorized
    }

    // Looks up the current tab in the tab titles map, giving null when the map has no entry for
    // it; this emits only once both flows have emitted.
    val currentBackgroundUrl = myLibraryRepository.observeTab()
        .combine(myLibraryRepository.observeTabTitles()) { tab, titles -> titles[tab] }

    fun onGroupTypeClick(type: MediaListGroupType) {
        // Returns at once; the new group type reaches the UI through itemsGroupType, not through
        // this call.
        viewModelScope.launch {
            myLibraryRepository.setGroupType(type)
        }
    }

    fun setCurrentTab(tab: MyLibraryTab) {
        viewModelScope.launch {
            myLibraryRepository.setTab(tab)
        }
    }

    override fun observeMessages(): Flow<String?> {
        return currentBackgroundUrl
    }

    init {
        // When the argument is missing, currentTab is null and the tab already stored in the
        // repository is kept.
        val currentTab = savedStateHandle.get<Int>("BUNDLE_TAB_POSITION")?.let {
            MyLibraryTab.fromPosition(it)
        }
        // The tab passed in the arguments is applied synchronously.
        currentTab?.let {
            // runBlocking means the tab is already stored, and observeTab gives it (the activity
            // reads it to pick its page), when the constructor returns. The properties above have
            // already read their starting values by then.
            runBlocking {
                myLibraryRepository.setTab(it)
                // Suspends until observeTab emits the tab just set, so the thread building the
                // view model stays blocked until then.
                myLibraryRepository.observeTab().first { tab -> tab == it }
            }
        }
    }
}
