/*
 * Models an item's favorites status as a closed set: forbidden, unknown, settled in or out of
 * favorites, and adding or removing in progress.
 */
package cz.o2.active.clean.presentation.medialist.model

sealed interface MediaItemFavoritesState {
    data object Forbidden : MediaItemFavoritesState
    data object Unknown : MediaItemFavoritesState

    data object NotInFavorites : MediaItemFavoritesState
    data object IsInFavorites : MediaItemFavoritesState

    data object AddingToFavorites: MediaItemFavoritesState
    data object RemovingFromFavorites : MediaItemFavoritesState
}
