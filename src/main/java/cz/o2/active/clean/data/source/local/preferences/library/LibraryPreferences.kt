/*
 * Holds the library screen settings: the last open tab, the grouping, and the sort orders for the
 * library and sub-library lists. These are kept as a serializable value, and the defaults below
 * are the starting state.
 */
package cz.o2.active.clean.data.source.local.preferences.library

import cz.o2.active.clean.domain.repository.medialist.model.MediaListSortOrder
import cz.o2.active.clean.presentation.library.model.MyLibraryTab
import cz.o2.active.clean.presentation.medialist.model.MediaListGroupType

import kotlinx.serialization.Serializable

@Serializable
data class LibraryPreferences(
    val libraryLastTab: MyLibraryTab = MyLibraryTab.BOOKS,
    val libraryGroupType: MediaListGroupType = MediaListGroupType.BY_SERIES,
    val librarySortOrder: MediaListSortOrder = MediaListSortOrder.LAST_DESC,
    val subLibrarySortOrder: MediaListSortOrder = MediaListSortOrder.DATE_PUBLISHED_DESC
)
