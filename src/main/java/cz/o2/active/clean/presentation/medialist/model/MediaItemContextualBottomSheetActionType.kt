package cz.o2.active.clean.presentation.medialist.model

/**
 * The kinds of action the long-press sheet can offer; a screen may blacklist some of them.
 */
enum class MediaItemContextualBottomSheetActionType {
    OPEN,
    DOWNLOAD_ALL,
    DELETE,
    BUY,
    BUY_AS_GIFT,
    FAVORITES,
    RECOMMEND_TO_FRIEND,
    HIDDEN,
}
