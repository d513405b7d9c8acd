/*
 * Holds the arguments of one of four composable calls and replays that call when invoked with a
 * Composer. One of three constructors fills the slots and fixes the variant. invoke then switches
 * on variant, casts the Object slots back to the parameter types of the chosen composable, and
 * passes the stored changed mask with bit 0 set. The fields are final, so every invoke repeats the
 * same call with the same arguments.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.player.component.cover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import com.gardenex.audiobooks.player.data.provider.AudiobookPlayerMediaControllerProvider;
import com.gardenex.audiobooks.player.presentation.view.control.listener.AudiobookControlButtonOnClickListener;
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc;
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc;

import cz.o2.active.clean.audiobook.presentation.compose.player.AudiobookPlayerScreenKt;
import cz.o2.active.clean.audiobook.presentation.compose.player.state.AudiobookPlayerScreenUiState;
import cz.o2.active.clean.presentation.account.orders.compose.component.dialog.MyOrdersReminderConfirmationDialogKt;
import cz.o2.active.clean.presentation.account.orders.compose.state.MyOrdersReminderSendingUiState;
import cz.o2.active.clean.presentation.web.compose.WebViewScreenKt;
import cz.o2.active.clean.presentation.web.compose.state.WebViewScreenUiState;
import cz.o2.active.clean.presentation.web.viewmodel.screen.WebViewScreenViewModel$webViewClientDelegate$1;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.SharedFlow;

// Recompose callback shared by several composables; variant selects which one is called again.
public final class DiscTitleTextUpdateScope implements Function2 {
    /**
     * Selects the target in invoke: 0 is CoverImage, 1 AudiobookPlayerScreen, 2
     * MyOrdersReminderConfirmationDialog, and every other value WebViewScreen.
     */
    public final int variant;
    /**
     * Untyped argument slots whose meaning depends on variant; with variant 2, for example, first
     * is the Confirmation state and second, third and fourth are the three Function0 callbacks.
     */
    public final Object first;
    public final Modifier modifier;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Changed mask captured from the original call; invoke never passes it as stored but ORs in 1
     * first.
     */
    public final int changed;

    /**
     * Always builds variant 0, so the image, alignment, content scale and description land in the
     * slots that case 0 casts them from.
     */
    public DiscTitleTextUpdateScope(ImageDesc image, Modifier modifier, Alignment alignment, ContentScale contentScale,
            StringDesc contentDescription, int changed) {
        this.variant = 0;
        this.first = image;
        this.modifier = modifier;
        this.second = alignment;
        this.third = contentScale;
        this.fourth = contentDescription;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object force) {
        // Each case casts its slots without checks, so a slot holding another type throws
        // ClassCastException here; the variant must match how the slots were filled.
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    // Bit 0 of Compose's changed mask is the force flag, so the replayed
                    // CoverImage call does not skip; updateChangedFlags then adjusts the remaining
                    // bits.
                    int n = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ContentScale contentScale = (ContentScale) third;
                    StringDesc contentDescription = (StringDesc) fourth;
                    AudiobookPlayerCoverImagesKt.CoverImage((ImageDesc) first, modifier, (Alignment) second,
                            contentScale, contentDescription, composer, n);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    int n = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    Modifier modifier = this.modifier;
                    AudiobookControlButtonOnClickListener listener = (AudiobookControlButtonOnClickListener) fourth;
                    AudiobookPlayerScreenKt.AudiobookPlayerScreen((AudiobookPlayerScreenUiState) first,
                            (Function1) second, (AudiobookPlayerMediaControllerProvider) third, modifier, listener,
                            composer, n);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) composerArg;
                    int n = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    Modifier modifier = this.modifier;
                    Function0 function = (Function0) fourth;
                    MyOrdersReminderConfirmationDialogKt.MyOrdersReminderConfirmationDialog(
                            (MyOrdersReminderSendingUiState.Confirmation) first, (Function0) second,
                            (Function0) third, modifier, function, composer, n);
                    return Unit.INSTANCE;
                }
            // Reached for variant 3 from the last constructor, and also for any other value given
            // to the generic constructor.
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int n = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    Function1 function = (Function1) fourth;
                    Modifier modifier = this.modifier;
                    WebViewScreenKt.WebViewScreen((SharedFlow) first, (WebViewScreenUiState) second,
                            (WebViewScreenViewModel$webViewClientDelegate$1) third, function, modifier, composer, n);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * The caller chooses the variant, so it must name a case whose casts fit these slots; second
     * is typed Function, which covers both the Function1 of case 1 and the Function0 of case 2.
     */
    public DiscTitleTextUpdateScope(Object first, Function second, Object third, Modifier modifier, Object fourth,
            int changed, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.modifier = modifier;
        this.fourth = fourth;
        this.changed = changed;
    }

    /**
     * Always builds variant 3; fourth holds the Function1 callback, which WebViewScreen takes
     * before the modifier.
     */
    public DiscTitleTextUpdateScope(SharedFlow flow, WebViewScreenUiState state,
            WebViewScreenViewModel$webViewClientDelegate$1 clientDelegate, Function1 function, Modifier modifier,
            int changed) {
        this.variant = 3;
        this.first = flow;
        this.second = state;
        this.third = clientDelegate;
        this.fourth = function;
        this.modifier = modifier;
        this.changed = changed;
    }
}
