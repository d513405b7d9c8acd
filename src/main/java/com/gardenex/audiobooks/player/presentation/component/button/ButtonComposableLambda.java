/*
 * Holds a composable call's arguments so the Compose runtime can run that call again: the
 * constructor captures a case index, two arguments and the caller's changed flags, and invoke
 * later casts the arguments and calls the matching composable with the supplied Composer. One
 * class serves cast, update-effect, theme, track-list, cover and media-list composables, so the
 * cast types of firstArg and secondArg depend entirely on caseIndex. A mismatched pair fails with
 * ClassCastException only when invoke runs, not at construction.
 */
package com.gardenex.audiobooks.player.presentation.component.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.gardenex.kit.common.presentation.component.effect.UpdateEffectKt;
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc;
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialThemeKt;
import com.gardenex.kit.common.presentation.theme.branding.Branding;
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.cover.state.AudiobookPlayerCoverImagesUiState;
import com.gardenex.kit.media.presentation.audiobook.compose.track.AudiobookTrackListScreenContainerKt;
import com.gardenex.kit.media.presentation.audiobook.compose.track.component.item.AudiobookTrackListTrackItemKt;
import com.gardenex.kit.media.presentation.audiobook.viewmodel.track.AudiobookTrackListScreenViewModel;

import cz.o2.active.clean.audiobook.presentation.compose.player.component.AudiobookPlayerCoverImagesBoxKt;
import cz.o2.active.clean.presentation.medialist.compose.component.item.MediaItemListItemKt;
import cz.o2.active.clean.presentation.medialist.compose.component.selector.MediaItemSelectorKt;
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemHidingSelectionUiState;
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemMarkerUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda shared by several composables; caseIndex selects the one to re-invoke.
public final class ButtonComposableLambda implements Function2 {
    /**
     * Values 0 to 6 each select one case; any other value falls through to the default
     * MediaItemSelector branch.
     */
    public final int caseIndex;
    /**
     * Its runtime type must match the case's cast, for example Function1 for case 0,
     * MutableIntState for case 1 and Branding for case 2.
     */
    public final Object firstArg;
    /**
     * A Modifier in cases 0, 5, 6 and default; otherwise a Function2, ComposableLambdaImpl, view
     * model or ImageDesc, depending on the case.
     */
    public final Object secondArg;
    /**
     * The caller's flags as captured; every branch ORs in 1 and passes the result through
     * updateChangedFlags before using it.
     */
    public final int changedFlags;

    /**
     * changedFlags comes first here, ahead of caseIndex, unlike the field order, so callers must
     * follow this parameter order.
     */
    public ButtonComposableLambda(int changedFlags, int caseIndex, Object firstArg, Object secondArg) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.changedFlags = changedFlags;
    }

    /**
     * obj is the Composer and obj2 is ignored; each branch calls exactly one composable and
     * returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                androidx.compose.runtime.Composer composer = (Composer) obj;
                // The OR sets bit 0 before updateChangedFlags runs: a captured value of 6 becomes
                // 7, and a value of 7 stays 7.
                final int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Modifier modifier = (Modifier) this.secondArg;
                // CastButton takes the setup function first, then the modifier, and its
                // Function1 comes from firstArg.
                AudiobookPlayerCastButtonKt.CastButton((Function1) this.firstArg, modifier, composer, updatedFlags);
                return Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer2 = (Composer) obj;
                final int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // UpdateEffect takes no Modifier; the state and the callback are the two stored
                // arguments in that order.
                UpdateEffectKt.UpdateEffect((MutableIntState) this.firstArg, (Function2) this.secondArg, composer2, updatedFlags2);
                return Unit.INSTANCE;
            case 2:
                androidx.compose.runtime.Composer composer3 = (Composer) obj;
                final int updatedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // The same content lambda is handed back to ExtendedMaterialTheme on every rerun.
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.secondArg;
                ExtendedMaterialThemeKt.ExtendedMaterialTheme((Branding) this.firstArg, composableLambdaImpl, composer3, updatedFlags3);
                return Unit.INSTANCE;
            case 3:
                androidx.compose.runtime.Composer composer4 = (Composer) obj;
                final int updatedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Here firstArg is the Function1 and secondArg the view model; swapping them at
                // construction fails these casts.
                AudiobookTrackListScreenContainerKt.AudiobookTrackListScreenContainer((Function1) this.firstArg, (AudiobookTrackListScreenViewModel) this.secondArg, composer4, updatedFlags4);
                return Unit.INSTANCE;
            case 4:
                androidx.compose.runtime.Composer composer5 = (Composer) obj;
                final int updatedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // The click action is a no-argument Function0 and the icon an ImageDesc.
                AudiobookTrackListTrackItemKt.ActionIconButton((Function0) this.firstArg, (ImageDesc) this.secondArg, composer5, updatedFlags5);
                return Unit.INSTANCE;
            case 5:
                androidx.compose.runtime.Composer composer6 = (Composer) obj;
                final int updatedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Modifier modifier2 = (Modifier) this.secondArg;
                AudiobookPlayerCoverImagesBoxKt.CoverImagesBox((AudiobookPlayerCoverImagesUiState) this.firstArg, modifier2, composer6, updatedFlags6);
                return Unit.INSTANCE;
            case 6:
                androidx.compose.runtime.Composer composer7 = (Composer) obj;
                final int updatedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Modifier modifier3 = (Modifier) this.secondArg;
                MediaItemListItemKt.MarkerIcon((MediaItemMarkerUiState) this.firstArg, modifier3, composer7, updatedFlags7);
                return Unit.INSTANCE;
            // Catches every index outside 0 to 6, including negatives, so an unexpected value
            // still calls MediaItemSelector instead of failing.
            default:
                androidx.compose.runtime.Composer composer8 = (Composer) obj;
                final int updatedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Modifier modifier4 = (Modifier) this.secondArg;
                MediaItemSelectorKt.MediaItemSelector((MediaItemHidingSelectionUiState) this.firstArg, modifier4, composer8, updatedFlags8);
                return Unit.INSTANCE;
        }
    }
}
