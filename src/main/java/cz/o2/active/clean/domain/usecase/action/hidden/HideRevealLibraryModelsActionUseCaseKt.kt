package cz.o2.active.clean.domain.usecase.action.hidden

import com.gardenex.kit.common.data.model.result.Result
import cz.o2.active.clean.data.repository.common.mapper.mapSuccess

import cz.o2.active.clean.data.repository.library.usecase.LoadHiddenSubLibraryItemsUseCase
import cz.o2.active.clean.data.repository.library.usecase.LoadSubLibraryItemsUseCase
import cz.o2.active.clean.domain.repository.library.batch.model.SelectedHideRevealModel
import cz.o2.active.clean.presentation.library.model.MySubLibraryType

/**
 * Loads child item ids of the group. If the [hidden] parameter is true loads visible items of the group, if the
 * [hidden] parameter is false loads hidden items of the group.
 */
suspend fun getChildItemIds(
        hidden: Boolean,
        group: SelectedHideRevealModel.Group,
        loadSubLibraryItemsUseCase: LoadSubLibraryItemsUseCase,
        loadHiddenSubLibraryItemsUseCase: LoadHiddenSubLibraryItemsUseCase
): List<String> {
    // Hiding needs the group's currently visible children and revealing needs its hidden ones, so
    // the flag picks the opposite set.
    val result = if (!hidden) {
        loadHiddenSubLibraryItemsUseCase(group.parentIds, group.groupType)
    } else {
        // The sub-library type must match the group's entity type, so each group kind gets its own
        // call.
        when (group) {
            is SelectedHideRevealModel.Group.Book -> {
                loadSubLibraryItemsUseCase(MySubLibraryType.Book(group.parentIds, group.groupType))
            }

            is SelectedHideRevealModel.Group.Magazine -> {
                loadSubLibraryItemsUseCase(MySubLibraryType.Magazine(group.parentIds, group.groupType))
            }

            is SelectedHideRevealModel.Group.Audiobook -> {
                loadSubLibraryItemsUseCase(MySubLibraryType.Audiobook(group.parentIds, group.groupType))
            }
        }.mapSuccess { it.itemsDto }
    }
    return when (result) {
        is Result.Success -> {
            result.data.map { item -> item.id }
        }
        is Result.Error -> {
            // A failed load yields no ids, the same as an empty group, so the caller acts on no
            // children.
            listOf()
        }
    }
}
