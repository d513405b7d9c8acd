/*
 * Replays one of four composable calls from stored arguments when Compose invokes it with a
 * Composer and an Integer: the info alert dialog, a track's download-state content, an order's
 * footer content, or a media item's cover image. The four Object fields take a different meaning
 * for each kind, so each branch casts them to the types its target needs. Every branch sets bit 0
 * of the stored flags, normalizes them with updateChangedFlags and returns Unit. No second flag
 * word is kept here.
 */
package com.gardenex.kit.common.presentation.component.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.bumptech.glide.RequestBuilder;
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc;
import com.gardenex.kit.media.presentation.audiobook.compose.track.component.item.AudiobookTrackListTrackItemKt;
import com.gardenex.kit.media.presentation.audiobook.compose.track.state.AudiobookTrackListItemUiState;

import cz.o2.active.clean.presentation.account.orders.compose.component.item.MyOrdersItemFooterKt;
import cz.o2.active.clean.presentation.account.orders.compose.state.MyOrdersItemUiState;
import cz.o2.active.clean.presentation.medialist.compose.component.item.MediaItemListItemKt;
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemUiState;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DialogItemLambda implements Function2 {
    /**
     * Holds a StringDesc text for kinds 0 and 3, the track state for kind 1 and the footer state
     * for kind 2.
     */
    public final Object state;
    /**
     * Holds a Function0 for kinds 0 to 2, but the MediaItemUiState for kind 3.
     */
    public final Object onClick;
    /**
     * Holds a Modifier for kinds 0, 2 and 3. Kind 1 casts it to a Function0 and passes it as the
     * delete callback.
     */
    public final Object modifier;
    /**
     * Holds a Function0 for kinds 0 and 1, a Function1 for kind 2 and a RequestBuilder for kind 3.
     */
    public final Object onAction;
    public final int changed;
    // selects which composable invoke() calls
    public final int kind;

    /**
     * General constructor. The caller must supply a kind and field contents that match the casts
     * of that kind in invoke.
     */
    public DialogItemLambda(Object state, Function0 onClick, Function onAction, Object modifier, int changed, int kind) {
        this.kind = kind;
        this.state = state;
        this.onClick = onClick;
        this.onAction = onAction;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        // Kinds other than 0, 1 and 2 take the default branch, which expects the layout built by
        // the MediaItemUiState constructor.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                StringDesc text = (StringDesc) this.state;
                Modifier modifier = (Modifier) this.modifier;
                Function0 actionButtonOnClick = (Function0) this.onAction;
                // InfoAlertDialog receives onClick as its second argument and onAction as its
                // fourth. The text constructor fills those two fields from its own second and
                // fourth parameters, in the same order.
                InfoAlertDialogKt.InfoAlertDialog(text, (Function0) this.onClick, modifier, actionButtonOnClick, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function0 onHide = (Function0) this.onAction;
                // In this branch the modifier field carries a Function0, which is passed as the
                // third callback.
                Function0 onDelete = (Function0)this.modifier;
                AudiobookTrackListTrackItemKt.DownloadStateContent((AudiobookTrackListItemUiState.Track) this.state, (Function0) this.onClick, onHide, onDelete, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function1 onDelete = (Function1) this.onAction;
                Modifier modifier = (Modifier)this.modifier;
                MyOrdersItemFooterKt.FooterContent((MyOrdersItemUiState.Footer) this.state, (Function0) this.onClick, onDelete, modifier, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Modifier modifier = (Modifier) this.modifier;
                StringDesc itemDescription = (StringDesc) this.state;
                // Argument order is media item, request builder, modifier, then the description
                // kept in state.
                MediaItemListItemKt.CoverImage((MediaItemUiState) this.onClick, (RequestBuilder) this.onAction, modifier, itemDescription, composer, updatedChanged);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds kind 0 and stores the parameters so that invoke hands them back to InfoAlertDialog in
     * the same positions.
     */
    public DialogItemLambda(StringDesc text, Function0 actionButtonOnClick, Modifier modifier, Function0 onDismiss, int changed) {
        this.kind = 0;
        this.state = text;
        this.onClick = actionButtonOnClick;
        this.modifier = modifier;
        this.onAction = onDismiss;
        this.changed = changed;
    }

    /**
     * Builds kind 3. The media item goes into onClick and the description into state, which is
     * where the default branch casts them back from.
     */
    public DialogItemLambda(MediaItemUiState uiItem, RequestBuilder requestBuilder, Modifier modifier, StringDesc itemDescription, int changed) {
        this.kind = 3;
        this.onClick = uiItem;
        this.onAction = requestBuilder;
        this.modifier = modifier;
        this.state = itemDescription;
        this.changed = changed;
    }


}
