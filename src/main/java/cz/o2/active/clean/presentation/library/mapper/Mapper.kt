/*
 * Converts a media list group from the UI state into the matching sub-library type, carrying its
 * ids over unchanged.
 */
package cz.o2.active.clean.presentation.library.mapper

import cz.o2.active.clean.presentation.library.model.MySubLibraryType
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemUiState
import cz.o2.active.clean.presentation.medialist.model.MediaListGroupType

/**
 * The when has no else branch, so it compiles only while these three cases cover every Group
 * subtype.
 */
fun MediaItemUiState.Group.toMySubLibraryType(
  itemsGroupType: MediaListGroupType,
): MySubLibraryType {
  return when (this) {
    is MediaItemUiState.Group.Audiobook -> {
      MySubLibraryType.Audiobook(
        ids = ids,
        groupType = itemsGroupType,
      )
    }

    is MediaItemUiState.Group.Book -> {
      MySubLibraryType.Book(
        ids = ids,
        groupType = itemsGroupType,
      )
    }

    is MediaItemUiState.Group.Magazine -> {
      // Magazines ignore itemsGroupType: a Magazine group passed with any grouping still maps to
      // BY_SERIES.
      MySubLibraryType.Magazine(
        ids = ids,
        groupType = MediaListGroupType.BY_SERIES,
      )
    }
  }
}
