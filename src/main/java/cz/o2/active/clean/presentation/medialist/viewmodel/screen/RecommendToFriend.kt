/*
 * Shares the given item through the recommend-to-friend use case, with null as the second
 * argument, then emits Dismiss on the view model's events flow.
 */
package cz.o2.active.clean.presentation.medialist.viewmodel.screen

import com.gardenex.kit.common.extension.asMutableSharedFlow
import cz.o2.active.clean.presentation.medialist.compose.event.MediaItemContextualBottomSheetScreenEvent
import cz.o2.active.entities.ItemInterface

internal suspend fun MediaItemContextualBottomSheetScreenViewModel.recommendToFriend(item: ItemInterface) {
    recommendToFriendActionUseCase.shareItem(item, null)
    events.asMutableSharedFlow()
        .emit(MediaItemContextualBottomSheetScreenEvent.Dismiss)
}
