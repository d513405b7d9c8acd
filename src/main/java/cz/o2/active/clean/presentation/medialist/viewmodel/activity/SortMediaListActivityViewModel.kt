/*
 * Adds a sort-order handler to the media list activity view model. It saves the user's choice
 * through the repository, and subclasses still supply observeMessages.
 */
package cz.o2.active.clean.presentation.medialist.viewmodel.activity

import androidx.lifecycle.viewModelScope

import cz.o2.active.clean.domain.repository.medialist.SortMediaListRepository
import cz.o2.active.clean.domain.repository.medialist.model.MediaListSortOrder

import kotlinx.coroutines.launch

abstract class SortMediaListActivityViewModel(
        val sortMediaListRepository: SortMediaListRepository
) : MediaListActivityViewModel() {

    fun onSortOrderClick(sortOrder: MediaListSortOrder) {
        // The write runs in a coroutine in viewModelScope, so the click handler returns at once
        // and the work is cancelled when the view model is cleared.
        viewModelScope.launch {
            sortMediaListRepository.setSortOrder(sortOrder)
        }
    }
}
