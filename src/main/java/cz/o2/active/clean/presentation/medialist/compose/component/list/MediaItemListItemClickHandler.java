/*
 * Zero-argument callback that turns a tap on a media item into a screen action. It hands that
 * action to onAction, carrying the MediaItemUiState captured at construction.
 */
package cz.o2.active.clean.presentation.medialist.compose.component.list;

import cz.o2.active.clean.presentation.medialist.compose.action.MediaItemListScreenAction;
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MediaItemListItemClickHandler implements Function0 {
    // 0 sends a long click, any other value a click
    public final int kind;
    public final Function1 onAction;
    public final MediaItemUiState state;

    public MediaItemListItemClickHandler(Function1 onAction, MediaItemUiState state, int kind) {
        this.kind = kind;
        this.onAction = onAction;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // The action is chosen from kind on each call: kind 0 sends ItemLongClick(state), while
        // kind 1 or 7 sends ItemClick(state), and both branches return Unit.
        switch (this.kind) {
            case 0:
                this.onAction.invoke(new MediaItemListScreenAction.ItemLongClick(this.state));
                return Unit.INSTANCE;
            default:
                this.onAction.invoke(new MediaItemListScreenAction.ItemClick(this.state));
                return Unit.INSTANCE;
        }
    }
}
