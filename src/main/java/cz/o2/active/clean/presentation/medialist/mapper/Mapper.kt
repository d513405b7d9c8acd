/*
 * Converts domain media list entries into presentation UI states. mapToUiState is the entry point:
 * single items go through mapToItemUiState, while groups build their group states directly. Both
 * paths use the shared helpers for the cover image, the marker and the hiding selection. The batch
 * hidden action mode state is passed down to every entry, so each entry's selection reflects the
 * current batch selection.
 */
package cz.o2.active.clean.presentation.medialist.mapper

import android.net.Uri
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.component.resource.image.RemoteImageDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import cz.o2.active.clean.domain.repository.library.batch.model.BatchHiddenActionModeState
import cz.o2.active.clean.domain.repository.medialist.model.MediaListItem
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemHidingSelectionUiState
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemMarkerUiState
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemUiState

/**
 * Returns null while batch mode is inactive, so no selection state is shown. In active mode the
 * checks run in order, so a non-hideable entry is NotHideable even if its id is selected.
 * Selection is matched by id against selectedModels. For example, a hideable, not yet hidden entry
 * whose id is selected maps to SelectedHide, while the same entry already hidden maps to
 * SelectedReveal.
 */
fun MediaListItem.mapToHidingSelectionUiState(
    state: BatchHiddenActionModeState
): MediaItemHidingSelectionUiState? =
    when (state) {
        is BatchHiddenActionModeState.Inactive -> null
        is BatchHiddenActionModeState.Active -> {
            when {
                !isHideableFromLibrary -> MediaItemHidingSelectionUiState.NotHideable
                state.selectedModels.none { it.id == id } -> MediaItemHidingSelectionUiState.NotSelected
                isHiddenInLibrary -> MediaItemHidingSelectionUiState.SelectedReveal
                else -> MediaItemHidingSelectionUiState.SelectedHide
            }
        }
    }

/**
 * Picks one marker by priority: Refresh beats Downloaded, which beats Purchased. An entry that
 * needs a refresh and is also downloaded shows Refresh. Purchased appears only when
 * showRemoteActions is true, and null means no marker.
 */
fun MediaListItem.mapToMarkerUiState(showRemoteActions: Boolean) : MediaItemMarkerUiState? {
    return if (isNeedRefresh) {
        MediaItemMarkerUiState.Refresh
    } else if (isDownloaded) {
        MediaItemMarkerUiState.Downloaded
    } else if (isPurchased && showRemoteActions) {
        MediaItemMarkerUiState.Purchased
    } else {
        null
    }
}

/**
 * Uses a remote image parsed from coverUrl when one is present, and otherwise falls back to the
 * entry's default cover resource.
 */
fun MediaListItem.mapToCoverImageDesc() : ImageDesc {
    return coverUrl?.let {
        RemoteImageDesc(
            uri = Uri.parse(it)
        )
    } ?: ImageDesc.fromResource(defaultCoverId)
}

/**
 * With the defaults, the localized title is used, remote actions are off so Purchased never shows,
 * and batch mode is inactive so hidingSelection is null.
 */
fun MediaListItem.Item.mapToItemUiState(
    useLocalizedTitle: Boolean = true,
    remoteActionsSupported: Boolean = false,
    state: BatchHiddenActionModeState = BatchHiddenActionModeState.Inactive
) : MediaItemUiState.Item {
    // All four branches share the same cover, marker and hiding-selection mapping and differ only
    // in the UI type they build.
    return when (this) {
        is MediaListItem.Item.Rbt -> MediaItemUiState.Item.Rbt(
            id = id,
            title = StringDesc.ofText(title),
            cover = mapToCoverImageDesc(),
            subtitle = subtitle,
            coverRatio = coverRatio,
            marker = mapToMarkerUiState(remoteActionsSupported),
            hidingSelection = mapToHidingSelectionUiState(state)
        )
        is MediaListItem.Item.Book -> MediaItemUiState.Item.Book(
            id = id,
            title = StringDesc.ofText(title),
            cover = mapToCoverImageDesc(),
            subtitle = subtitle,
            coverRatio = coverRatio,
            marker = mapToMarkerUiState(remoteActionsSupported),
            hidingSelection = mapToHidingSelectionUiState(state)
        )
        is MediaListItem.Item.Magazine -> MediaItemUiState.Item.Magazine(
            id = id,
            title = StringDesc.ofText(
                if (useLocalizedTitle) {
                    // Magazines are the only kind whose title depends on useLocalizedTitle: true
                    // picks releaseTitle, false picks the plain title.
                    releaseTitle
                } else {
                    title
                }
            ),
            cover = mapToCoverImageDesc(),
            subtitle = subtitle,
            coverRatio = coverRatio,
            marker = mapToMarkerUiState(remoteActionsSupported),
            hidingSelection = mapToHidingSelectionUiState(state)
        )
        is MediaListItem.Item.Audiobook -> MediaItemUiState.Item.Audiobook(
            id = id,
            title = StringDesc.ofText(title),
            cover = mapToCoverImageDesc(),
            subtitle = subtitle,
            coverRatio = coverRatio,
            marker = mapToMarkerUiState(remoteActionsSupported),
            hidingSelection = mapToHidingSelectionUiState(state)
        )
    }
}


/**
 * localMediaCell becomes the item's useLocalizedTitle flag, and lastReadItemsAreHighlighted
 * affects only magazine groups.
 */
fun MediaListItem.mapToUiState(
    localMediaCell: Boolean = true,
    lastReadItemsAreHighlighted: Boolean = false,
    state: BatchHiddenActionModeState
) : MediaItemUiState {
    return when (this) {
        is MediaListItem.Item -> {
            // Remote actions are forced off here, so entries mapped through this path never
            // receive the Purchased marker.
            this.mapToItemUiState(
                useLocalizedTitle = localMediaCell,
                remoteActionsSupported = false,
                state = state
            )
        }
        is MediaListItem.Group.Book -> {
            // A group state carries its parentIds as ids and, like single items here, is mapped
            // with remote actions disabled.
            MediaItemUiState.Group.Book(
                id = id,
                title = StringDesc.ofText(title),
                cover = mapToCoverImageDesc(),
                subtitle = subtitle,
                ids = parentIds,
                coverRatio = coverRatio,
                marker = mapToMarkerUiState(false),
                hidingSelection = mapToHidingSelectionUiState(state = state)
            )
        }
        is MediaListItem.Group.Magazine -> {
            // Only magazine groups take the highlight flag; book and audiobook groups ignore
            // lastReadItemsAreHighlighted.
            MediaItemUiState.Group.Magazine(
                id = id,
                title = StringDesc.ofText(title),
                cover = mapToCoverImageDesc(),
                subtitle = subtitle,
                ids = parentIds,
                coverRatio = coverRatio,
                isHighlighted = lastReadItemsAreHighlighted,
                marker = mapToMarkerUiState(false),
                hidingSelection = mapToHidingSelectionUiState(state = state)
            )
        }
        is MediaListItem.Group.Audiobook -> {
            MediaItemUiState.Group.Audiobook(
                id = id,
                title = StringDesc.ofText(title),
                cover = mapToCoverImageDesc(),
                subtitle = subtitle,
                ids = parentIds,
                coverRatio = coverRatio,
                marker = mapToMarkerUiState(false),
                hidingSelection = mapToHidingSelectionUiState(state = state)
            )
        }
    }
}
