/*
 * View extensions that open a sort popup, optionally with grouping, anchored to the receiving
 * view. Both functions end in one popup construction, so sort order and callbacks flow through
 * them unchanged.
 */
package cz.o2.active.clean.presentation.medialist.extension

import android.view.View

import cz.o2.active.clean.domain.repository.medialist.model.MediaListSortOrder
import cz.o2.active.clean.presentation.medialist.model.MediaListGroupType
import cz.o2.active.clean.presentation.medialist.popup.MediaListGroupSortItemsPopupWindow

/**
 * Builds a MediaListGroupSortItemsPopupWindow with this view as anchor and returns the result of
 * its show() call; onGroupTypeClick is passed on as onGroupTypeChanged.
 */
internal fun View.showSortPopupWindow(
    sortOrder: MediaListSortOrder,
    groupType: MediaListGroupType? = null,
    onSortOrderChanged: (MediaListSortOrder) -> Unit,
    onGroupTypeClick: (MediaListGroupType) -> Unit = {},
    configuration: MediaListGroupSortItemsPopupWindow.Configuration =
        MediaListGroupSortItemsPopupWindow.Configuration()
) = MediaListGroupSortItemsPopupWindow(
    anchorView = this,
    sortOrder = sortOrder,
    groupType = groupType,
    onSortOrderChanged = onSortOrderChanged,
    onGroupTypeChanged = onGroupTypeClick,
    configuration = configuration
).show()

/**
 * Delegates with groupType left null and the no-op group callback, so only sort-order changes
 * reach the caller.
 */
internal fun View.showSortPopup(
    sortOrder: MediaListSortOrder,
    onSortOrderChanged: (MediaListSortOrder) -> Unit,
    configuration: MediaListGroupSortItemsPopupWindow.Configuration =
        MediaListGroupSortItemsPopupWindow.Configuration()
) = showSortPopupWindow(
    sortOrder = sortOrder,
    onSortOrderChanged = onSortOrderChanged,
    configuration = configuration
)
