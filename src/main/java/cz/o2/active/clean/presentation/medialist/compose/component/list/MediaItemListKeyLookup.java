/*
 * Maps a list index to an identifier of the item at that position in the captured Success state's
 * items, reading the list afresh on each call.
 */
package cz.o2.active.clean.presentation.medialist.compose.component.list;

import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemListScreenUiState;

import kotlin.jvm.functions.Function1;

public final class MediaItemListKeyLookup implements Function1 {
    // 0 looks up the item id, any other value the item key
    public final int kind;
    public final MediaItemListScreenUiState.Success success;

    public MediaItemListKeyLookup(MediaItemListScreenUiState.Success success, int kind) {
        this.kind = kind;
        this.success = success;
    }

    @Override
    public final Object invoke(Object indexArg) {
        int index = ((Number) indexArg).intValue();
        // With kind 0 and index 2 this returns the third item's getId(); any other kind returns
        // that item's getKey().
        switch (this.kind) {
            case 0:
                return this.success.getItems().get(index).getId();
            default:
                return this.success.getItems().get(index).getKey();
        }
    }
}
