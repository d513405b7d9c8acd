/*
 * Bundles the arguments of one of five composable calls so the call can be repeated later with a
 * Composer. Each constructor fills the same shared fields and fixes kind. When invoke receives a
 * Composer and an Integer, it switches on kind, casts the fields back to their real types and
 * passes them, with the stored flags, to the matching composable. Three constructors set kind 4, 3
 * or 1 themselves; the fourth takes kind from its caller, where 0 selects the collapsed player
 * screen and 2 selects the full player screen.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.gardenex.audiobooks.player.data.provider.AudiobookPlayerMediaControllerProvider;
import com.gardenex.audiobooks.player.presentation.view.control.listener.AudiobookControlButtonOnClickListener;
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc;
import com.gardenex.kit.media.presentation.audiobook.compose.player.state.AudiobookCollapsedPlayerScreenUiState;
import com.gardenex.kit.media.presentation.audiobook.compose.track.component.item.AudiobookTrackListTrackItemKt;
import com.gardenex.kit.media.presentation.audiobook.compose.track.state.AudiobookTrackListItemUiState;

import cz.o2.active.clean.audiobook.presentation.compose.player.AudiobookPlayerScreenKt;
import cz.o2.active.clean.audiobook.presentation.compose.player.state.AudiobookPlayerScreenUiState;
import cz.o2.active.clean.presentation.account.orders.compose.MyOrdersScreenKt;
import cz.o2.active.clean.presentation.account.orders.compose.state.MyOrdersScreenUiState;
import cz.o2.active.clean.presentation.common.compose.component.menu.SelectableWideMenuItemKt;
import cz.o2.active.clean.presentation.common.compose.component.menu.SelectableWideMenuItemUiState;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

public final class AudiobookPlayerComposableLambda implements Function2 {

    // Selects which composable is recomposed by invoke
    public final int kind;
    /**
     * First argument of the selected composable: a screen UI state, a track state, a Flow of order
     * cards or a StringDesc, depending on kind.
     */
    public final Object data;
    /**
     * A Function0 or Function1 depending on kind; invoke casts it back to the type that kind
     * expects.
     */
    public final Function callback;
    public final Modifier modifier;
    /**
     * Holds a UI state, a media controller provider or a Function0 callback, depending on which
     * constructor filled it.
     */
    public final Object state;
    /**
     * Holds a control button listener, a Flow, a Function0 or a StringDesc, depending on kind.
     */
    public final Object extra;
    /**
     * Compose change bits from the first call; invoke sets their lowest bit on every repeat.
     */
    public final int changedFlags;
    /**
     * Passed unchanged as the last argument of every composable call.
     */
    public final int defaultFlags;

    /**
     * Menu item variant: kind 4 is handled by the default branch, which forwards component,
     * callback, modifier, state and extra in this same order.
     */
    public AudiobookPlayerComposableLambda(
            StringDesc component,
            Function0 callback,
            Modifier modifier,
            SelectableWideMenuItemUiState state,
            StringDesc extra,
            int changedFlags,
            int defaultFlags) {

        this.kind = 4;
        this.data = component;
        this.callback = callback;
        this.modifier = modifier;
        this.state = state;
        this.extra = extra;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Orders screen variant, kind 3: the two Flows go to data and extra, the screen state goes to
     * state, and all of them reach MyOrdersScreen in constructor order.
     */
    public AudiobookPlayerComposableLambda(
            Flow orderCards,
            MyOrdersScreenUiState state,
            Flow completedThankYouOrderId,
            Function1 callback,
            Modifier modifier,
            int changedFlags,
            int defaultFlags) {

        this.kind = 3;
        this.data = orderCards;
        this.state = state;
        this.extra = completedThankYouOrderId;
        this.callback = callback;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Player variant whose kind is set by the caller. 0 draws the collapsed player and 2 draws the
     * full player screen. Item may be either screen's UI state, because data is cast per kind in
     * invoke.
     */
    public AudiobookPlayerComposableLambda(
            Object item,
            Function1 callback,
            AudiobookPlayerMediaControllerProvider mediaControllerProvider,
            Modifier modifier,
            AudiobookControlButtonOnClickListener controlButtonOnClickListener,
            int changedFlags,
            int defaultFlags,
            int kind) {

        this.kind = kind;
        this.data = item;
        this.callback = callback;
        this.state = mediaControllerProvider;
        this.modifier = modifier;
        this.extra = controlButtonOnClickListener;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Track item variant, kind 1: the three Function0 arguments are stored in callback, state and
     * extra, and reach the composable in this same order.
     */
    public AudiobookPlayerComposableLambda(
            AudiobookTrackListItemUiState.Track uiState,
            Modifier modifier,
            Function0 artworkImageError,
            Function0 itemCallback,
            Function0 statusButtonCallback,
            int changedFlags,
            int defaultFlags) {

        this.kind = 1;
        this.data = uiState;
        this.modifier = modifier;
        this.callback = artworkImageError;
        this.state = itemCallback;
        this.extra = statusButtonCallback;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * p1 must be the Composer. p2 is only cast and dereferenced, so a null or non-Integer value
     * throws before any composable runs. Every branch returns Unit.INSTANCE to satisfy Function2.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // Sets the lowest change bit, the force flag that Compose restart calls pass,
                // before normalising with updateChangedFlags, so the repeated call recomposes
                // instead of skipping. For example, changedFlags 4 becomes 5.
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                AudiobookControlButtonOnClickListener controlButtonOnClickListener =
                        (AudiobookControlButtonOnClickListener) extra;
                int kind = defaultFlags;
                // Arguments follow the order of the player constructor: data, callback, state,
                // modifier, extra.
                AudiobookCollapsedPlayerScreenKt.AudiobookCollapsedPlayerScreen(
                        (AudiobookCollapsedPlayerScreenUiState) data,
                        (Function1) callback,
                        (AudiobookPlayerMediaControllerProvider) state,
                        modifier,
                        controlButtonOnClickListener,
                        composer,
                        updatedChanged,
                        kind);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                Function0 artworkImageError = (Function0) extra;
                int kind = defaultFlags;
                // The local named artworkImageError holds extra and is passed last, so the
                // callbacks arrive as callback, state, extra, which matches their constructor
                // order.
                AudiobookTrackListTrackItemKt.AudiobookTrackListTrackItem(
                        (AudiobookTrackListItemUiState.Track) data,
                        modifier,
                        (Function0) callback,
                        (Function0) state,
                        artworkImageError,
                        composer,
                        updatedChanged,
                        kind);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                AudiobookControlButtonOnClickListener controlButtonOnClickListener =
                        (AudiobookControlButtonOnClickListener) extra;
                int kind = defaultFlags;
                // Uses the same argument order as case 0, but data is cast to the full player
                // screen state instead.
                AudiobookPlayerScreenKt.playerScreen(
                        (AudiobookPlayerScreenUiState) data,
                        (Function1) callback,
                        (AudiobookPlayerMediaControllerProvider) state,
                        modifier,
                        controlButtonOnClickListener,
                        composer,
                        updatedChanged,
                        kind);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                Flow completedThankYouOrderId = (Flow) extra;
                Modifier modifier = this.modifier;
                int kind = defaultFlags;
                // The Flows from data and extra surround the screen state, matching the order of
                // the orders constructor.
                MyOrdersScreenKt.MyOrdersScreen(
                        (Flow) data,
                        (MyOrdersScreenUiState) state,
                        completedThankYouOrderId,
                        (Function1) callback,
                        modifier,
                        composer,
                        updatedChanged,
                        kind);
                return Unit.INSTANCE;
            }
            // Reached for kind 4 from the menu item constructor, and for any kind outside 0 to 3.
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                StringDesc extra = (StringDesc) this.extra;
                int kind = defaultFlags;
                // data and extra are both StringDesc values; they are passed first and last,
                // around callback, modifier and state.
                SelectableWideMenuItemKt.SelectableWideMenuItem(
                        (StringDesc) data,
                        (Function0) callback,
                        modifier,
                        (SelectableWideMenuItemUiState) state,
                        extra,
                        composer,
                        updatedChanged,
                        kind);
                return Unit.INSTANCE;
            }
        }
    }
}
