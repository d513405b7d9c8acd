/*
 * Replays one of ten composable calls from stored arguments when Compose invokes it with a
 * Composer and an Integer. The kind field picks the target: the alert dialog text, the audiobook
 * volume row, several full screens, or a bottom-sheet list item. Every branch follows the same
 * steps: cast the stored state and content to the types the target expects, set bit 0 of the
 * stored flags, pass them through updateChangedFlags, forward changedDefault unchanged and return
 * Unit. The two constructors differ only in parameter order and in whether content is typed as a
 * Function1.
 */
package com.gardenex.kit.common.presentation.component.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc;

import cz.o2.active.clean.audiobook.presentation.compose.player.component.AudiobookPlayerVolumeRowKt;
import cz.o2.active.clean.audiobook.presentation.compose.player.state.AudiobookPlayerScreenUiState;
import cz.o2.active.clean.presentation.about.compose.AboutScreenKt;
import cz.o2.active.clean.presentation.about.compose.state.AboutScreenUiState;
import cz.o2.active.clean.presentation.account.payment.compose.PaymentMethodScreenKt;
import cz.o2.active.clean.presentation.account.payment.compose.state.PaymentMethodScreenUiState;
import cz.o2.active.clean.presentation.account.reader.compose.BookReaderTypeScreenKt;
import cz.o2.active.clean.presentation.account.reader.compose.state.BookReaderTypeScreenUiState;
import cz.o2.active.clean.presentation.common.compose.component.LoadingErrorScreenKt;
import cz.o2.active.clean.presentation.common.compose.component.state.LoadingErrorScreenUiState;
import cz.o2.active.clean.presentation.help.compose.HelpScreenKt;
import cz.o2.active.clean.presentation.help.compose.state.HelpScreenUiState;
import cz.o2.active.clean.presentation.medialist.compose.MediaItemContextualBottomSheetScreenKt;
import cz.o2.active.clean.presentation.medialist.compose.MediaItemListScreenKt;
import cz.o2.active.clean.presentation.medialist.compose.component.item.ContextualBottomSheetListItemKt;
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemContextualBottomSheetItemUiState;
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemContextualBottomSheetScreenUiState;
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemListScreenUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DialogContentLambda2 implements Function2 {
    /**
     * Second argument of the target, whose type depends on kind. It is a TextStyle for kind 0, a
     * Function0 retry callback for kind 5 and a Function1 for every other kind. A mismatch shows
     * up as a ClassCastException only when invoke runs, not at construction.
     */
    public final Object content;
    public final Modifier modifier;
    /**
     * Text or UI state for the target. invoke casts it to a StringDesc for kind 0 and to the
     * UiState type of the chosen screen or item otherwise.
     */
    public final Object state;
    /**
     * Stored flag word. invoke passes changed | 1 through updateChangedFlags, so a stored 4
     * becomes 5 before normalizing.
     */
    public final int changed;
    /**
     * Forwarded untouched as the last flag argument of every target.
     */
    public final int changedDefault;
    // selects which composable invoke() calls
    public final int kind;

    /**
     * General constructor. Content is kept as a plain Object, which suits kind 0 (TextStyle) and
     * kind 5 (Function0) as well as the Function1 kinds.
     */
    public DialogContentLambda2(Object state, Modifier modifier, Object content, int changed, int changedDefault, int kind) {
        this.kind = kind;
        this.state = state;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        // Any kind outside 0 to 8 falls to the default branch, which renders
        // ContextualBottomSheetListItem. A wrong kind therefore draws a different composable or
        // throws ClassCastException; it never does nothing.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TextStyle textStyle = (TextStyle) this.content;
                int changedDefault = this.changedDefault;
                // Argument order here is text, modifier, style. This differs from most branches
                // below, which pass state, a Function1 and then the modifier.
                AlertDialogKt.AlertDialogText((StringDesc) this.state, this.modifier, textStyle, composer, updatedChanged, changedDefault);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Modifier modifier = this.modifier;
                int changedDefault = this.changedDefault;
                // Content must be a Function1 here, and the modifier comes third, after the
                // callback.
                AudiobookPlayerVolumeRowKt.AudiobookPlayerVolumeRow((AudiobookPlayerScreenUiState) this.state, (Function1) this.content, modifier, composer, updatedChanged, changedDefault);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Modifier modifier = this.modifier;
                int changedDefault = this.changedDefault;
                // Kinds 2, 3, 4, 6, 7 and 8 follow the same shape as kind 1 and differ only in the
                // target and the UiState type that state must hold.
                AboutScreenKt.AboutScreen((AboutScreenUiState) this.state, (Function1) this.content, modifier, composer, updatedChanged, changedDefault);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Modifier modifier = this.modifier;
                int changedDefault = this.changedDefault;
                PaymentMethodScreenKt.PaymentMethodScreen((PaymentMethodScreenUiState) this.state, (Function1) this.content, modifier, composer, updatedChanged, changedDefault);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Modifier modifier = this.modifier;
                int changedDefault = this.changedDefault;
                BookReaderTypeScreenKt.BookReaderTypeScreen((BookReaderTypeScreenUiState) this.state, (Function1) this.content, modifier, composer, updatedChanged, changedDefault);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Only kind 5 treats content as a Function0 retry callback, and it passes the
                // modifier before that callback instead of after it.
                Function0 onRetry = (Function0) this.content;
                int changedDefault = this.changedDefault;
                LoadingErrorScreenKt.LoadingErrorScreen((LoadingErrorScreenUiState) this.state, this.modifier, onRetry, composer, updatedChanged, changedDefault);
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Modifier modifier = this.modifier;
                int changedDefault = this.changedDefault;
                HelpScreenKt.HelpScreen((HelpScreenUiState) this.state, (Function1) this.content, modifier, composer, updatedChanged, changedDefault);
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Modifier modifier = this.modifier;
                int changedDefault = this.changedDefault;
                MediaItemContextualBottomSheetScreenKt.MediaItemContextualBottomSheetScreen((MediaItemContextualBottomSheetScreenUiState) this.state, (Function1) this.content, modifier, composer, updatedChanged, changedDefault);
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Modifier modifier = this.modifier;
                int changedDefault = this.changedDefault;
                MediaItemListScreenKt.MediaItemListScreen((MediaItemListScreenUiState) this.state, (Function1) this.content, modifier, composer, updatedChanged, changedDefault);
                return Unit.INSTANCE;
            }
            // Covers kind 9 and every unexpected value; state must be a bottom-sheet item UiState
            // and content a Function1.
            default: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Modifier modifier = this.modifier;
                int changedDefault = this.changedDefault;
                ContextualBottomSheetListItemKt.ContextualBottomSheetListItem((MediaItemContextualBottomSheetItemUiState) this.state, (Function1) this.content, modifier, composer, updatedChanged, changedDefault);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Constructor for the Function1 variants that takes the callback before the modifier. It fills
     * the same fields as the general constructor, so either one can build any kind, provided
     * content matches what that kind casts it to.
     */
    public DialogContentLambda2(Object state, Function1 function1, Modifier modifier, int changed, int changedDefault, int kind) {
        this.kind = kind;
        this.state = state;
        this.content = function1;
        this.modifier = modifier;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }
}
