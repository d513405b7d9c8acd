/*
 * Implements a two-argument function that, when invoked with a Composer and a boxed int, calls one
 * of nine composables again with three captured arguments. The constructor stores a variant number
 * and three untyped objects. invoke switches on the variant, casts each object to the type that
 * composable's first three parameters expect, and forwards the Composer with a changed-flags word
 * built from the captured bits. Variants 0 through 7 each pick their own callee, and any other
 * value, such as 8 or -1, falls to the media item list; every branch returns Unit.
 */
package com.gardenex.kit.common.presentation.component.effect;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.Lifecycle;
import androidx.paging.CombinedLoadStates;
import androidx.paging.compose.LazyPagingItems;

import com.gardenex.audiobooks.player.data.provider.AudiobookPlayerMediaControllerProvider;
import com.gardenex.audiobooks.player.presentation.view.control.listener.AudiobookControlButtonOnClickListener;
import com.gardenex.kit.media.presentation.audiobook.compose.player.AudiobookCollapsedPlayerScreenContainerKt;
import com.gardenex.kit.media.presentation.audiobook.viewmodel.player.AudiobookCollapsedPlayerScreenViewModel;

import cz.o2.active.clean.audiobook.presentation.compose.player.AudiobookPlayerScreenContainerKt;
import cz.o2.active.clean.audiobook.presentation.viewmodel.player.AudiobookPlayerScreenViewModel;
import cz.o2.active.clean.presentation.account.orders.compose.component.column.MyOrdersLazyPagingColumnKt;
import cz.o2.active.clean.presentation.account.orders.compose.component.item.MyOrdersItemHeaderKt;
import cz.o2.active.clean.presentation.account.orders.compose.state.MyOrdersItemUiState;
import cz.o2.active.clean.presentation.common.compose.component.paging.LazyPagingColumnKt;
import cz.o2.active.clean.presentation.help.compose.component.HelpFaqItemKt;
import cz.o2.active.clean.presentation.medialist.compose.component.item.MediaItemListItemKt;
import cz.o2.active.clean.presentation.medialist.compose.component.list.MediaItemListKt;
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemHidingSelectionUiState;
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemListScreenUiState;
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemMarkerUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

public final class EffectContentLambda implements Function2 {
    /**
     * Chooses the callee inside invoke and is fixed at construction, so one instance always
     * renders the same composable again.
     */
    public final int variant;
    /**
     * The three captured objects are stored as Object and cast only when invoke runs. An object of
     * the wrong type for the chosen variant is accepted by the constructor and fails later with a
     * ClassCastException.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    /**
     * Changed-flags word from the original call. invoke ORs in bit 0 before passing it through
     * updateChangedFlags, so 4 becomes 5 before the update.
     */
    public final int changedBits;

    /**
     * The parameter order differs from the field order: the first int is the changed bits and the
     * second is the variant. new EffectContentLambda(6, 2, ...) therefore builds variant 2 with
     * changed bits 6.
     */
    public EffectContentLambda(int i, int i2, Object obj, Object obj2, Object obj3) {
        this.variant = i2;
        this.firstArg = obj;
        this.secondArg = obj2;
        this.thirdArg = obj3;
        this.changedBits = i;
    }

    // Each variant recomposes a different composable with the captured arguments.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // The second argument must be a Number; it is unboxed and not otherwise used, so
                // the result depends only on the Composer and the captured state.
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                Flow flow = (Flow) this.firstArg;
                Lifecycle.State state = (Lifecycle.State) this.secondArg;
                Function2 function2 = (Function2) this.thirdArg;
                // Every branch follows the same flag rule: the captured bits with bit 0 set,
                // passed through updateChangedFlags, become the composable's last argument.
                SingleEventEffectKt.SingleEventEffect(flow, state, function2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            // Variants 1 and 2 take the same controller provider and click listener, and differ
            // only in the view model type and the container they call.
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                AudiobookPlayerMediaControllerProvider audiobookPlayerMediaControllerProvider = (AudiobookPlayerMediaControllerProvider) this.firstArg;
                AudiobookCollapsedPlayerScreenViewModel audiobookCollapsedPlayerScreenViewModel = (AudiobookCollapsedPlayerScreenViewModel) this.secondArg;
                AudiobookControlButtonOnClickListener audiobookControlButtonOnClickListener = (AudiobookControlButtonOnClickListener) this.thirdArg;
                AudiobookCollapsedPlayerScreenContainerKt.AudiobookCollapsedPlayerScreenContainer(audiobookPlayerMediaControllerProvider, audiobookCollapsedPlayerScreenViewModel, audiobookControlButtonOnClickListener, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                AudiobookPlayerMediaControllerProvider audiobookPlayerMediaControllerProvider2 = (AudiobookPlayerMediaControllerProvider) this.firstArg;
                AudiobookPlayerScreenViewModel audiobookPlayerScreenViewModel = (AudiobookPlayerScreenViewModel) this.secondArg;
                AudiobookControlButtonOnClickListener audiobookControlButtonOnClickListener2 = (AudiobookControlButtonOnClickListener) this.thirdArg;
                AudiobookPlayerScreenContainerKt.AudiobookPlayerScreenContainer(audiobookPlayerMediaControllerProvider2, audiobookPlayerScreenViewModel, audiobookControlButtonOnClickListener2, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            // Variants 3, 4, 5 and 7 and the default take a Modifier as the third object. Variant
            // 6 takes it as the first object, followed by two composable lambdas.
            case 3:
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                Function1 function1 = (Function1) this.firstArg;
                LazyPagingItems lazyPagingItems = (LazyPagingItems) this.secondArg;
                Modifier modifier = (Modifier) this.thirdArg;
                MyOrdersLazyPagingColumnKt.MyOrdersLazyPagingColumn(function1, lazyPagingItems, modifier, composer4, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Number) obj2).intValue();
                MyOrdersItemUiState.Header header = (MyOrdersItemUiState.Header) this.firstArg;
                Function0 function0 = (Function0) this.secondArg;
                Modifier modifier2 = (Modifier) this.thirdArg;
                MyOrdersItemHeaderKt.renderHeader(header, function0, modifier2, composer5, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Number) obj2).intValue();
                CombinedLoadStates combinedLoadStates = (CombinedLoadStates) this.firstArg;
                Function0 function02 = (Function0) this.secondArg;
                Modifier modifier3 = (Modifier) this.thirdArg;
                LazyPagingColumnKt.LoadStateIndicator(combinedLoadStates, function02, modifier3, composer6, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Number) obj2).intValue();
                Modifier modifier4 = (Modifier) this.firstArg;
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.secondArg;
                ComposableLambdaImpl composableLambdaImpl2 = (ComposableLambdaImpl) this.thirdArg;
                HelpFaqItemKt.TwoSlotRow(modifier4, composableLambdaImpl, composableLambdaImpl2, composer7, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                ((Number) obj2).intValue();
                MediaItemMarkerUiState mediaItemMarkerUiState = (MediaItemMarkerUiState) this.firstArg;
                MediaItemHidingSelectionUiState mediaItemHidingSelectionUiState = (MediaItemHidingSelectionUiState) this.secondArg;
                Modifier modifier5 = (Modifier) this.thirdArg;
                MediaItemListItemKt.SelectionMarker(mediaItemMarkerUiState, mediaItemHidingSelectionUiState, modifier5, composer8, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            // Reached for any variant outside 0 to 7. firstArg must then be the Success state, so
            // a constructor call with an unknown variant still has to supply these three types.
            default:
                Composer composer9 = (Composer) obj;
                ((Number) obj2).intValue();
                MediaItemListScreenUiState.Success success = (MediaItemListScreenUiState.Success) this.firstArg;
                Function1 function12 = (Function1) this.secondArg;
                Modifier modifier6 = (Modifier) this.thirdArg;
                MediaItemListKt.MediaItemList(success, function12, modifier6, composer9, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
        }
    }
}
