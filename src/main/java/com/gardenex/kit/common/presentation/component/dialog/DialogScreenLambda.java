/*
 * Replays one of three composable calls from stored arguments when Compose invokes it with a
 * Composer and an Integer: the single-choice selection dialog, the portrait layout of the
 * audiobook player, or one order item. Each constructor fixes kind and spreads its parameters over
 * shared fields whose meaning changes with kind. invoke casts those fields back for the matching
 * target. Every branch sets bit 0 of the stored flags, runs them through updateChangedFlags,
 * forwards changedDefault unchanged and returns Unit.
 */
package com.gardenex.kit.common.presentation.component.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.gardenex.audiobooks.player.data.provider.AudiobookPlayerMediaControllerProvider;
import com.gardenex.audiobooks.player.presentation.view.control.listener.AudiobookControlButtonOnClickListener;
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc;
import com.gardenex.kit.common.presentation.configuration.model.WindowSizeClass;

import cz.o2.active.clean.audiobook.presentation.compose.player.AudiobookPlayerScreenKt;
import cz.o2.active.clean.audiobook.presentation.compose.player.state.AudiobookPlayerScreenUiState;
import cz.o2.active.clean.presentation.account.orders.compose.component.item.MyOrdersItemKt;
import cz.o2.active.clean.presentation.account.orders.compose.state.MyOrdersItemUiState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DialogScreenLambda implements Function2 {
    /**
     * Holds the title text for kind 0, the player state for kind 1 and the order item state for
     * kind 2.
     */
    public final Object state;
    /**
     * Holds the choice list for kind 0, the media controller provider for kind 1 and the
     * repeat-click Function1 for kind 2.
     */
    public final Object items;
    /**
     * Holds a Function0 for kinds 0 and 2 and the TextStyle for kind 1.
     */
    public final Object callback;
    public final Modifier modifier;
    /**
     * The only field typed as Function1 in every kind; it is passed to each target without a cast.
     */
    public final Function1 onSelect;
    /**
     * Holds the Function3 apply callback for kind 0, the control-button listener for kind 1 and
     * the WindowSizeClass for kind 2.
     */
    public final Object listener;
    public final int changed;
    public final int changedDefault;
    // selects which composable invoke() calls
    public final int kind;

    /**
     * Kind 0 constructor. It stores the parameters in the order SingleChoiceSelectionDialog takes
     * them, with the Function3 going into listener.
     */
    public DialogScreenLambda(StringDesc stringDesc, List list, Function0 function0, Modifier modifier, Function1 function1, Function3 function3, int n, int n2) {
        this.kind = 0;
        this.state = stringDesc;
        this.items = list;
        this.callback = function0;
        this.modifier = modifier;
        this.onSelect = function1;
        this.listener = function3;
        this.changed = n;
        this.changedDefault = n2;
    }

    /**
     * Kind 1 constructor. The TextStyle goes into callback and the provider into items, and invoke
     * reads them back from there for portraitContent.
     */
    public DialogScreenLambda(AudiobookPlayerScreenUiState audiobookPlayerScreenUiState, Function1 function1, AudiobookPlayerMediaControllerProvider audiobookPlayerMediaControllerProvider, Modifier modifier, TextStyle textStyle, AudiobookControlButtonOnClickListener audiobookControlButtonOnClickListener, int n, int n2) {
        this.kind = 1;
        this.state = audiobookPlayerScreenUiState;
        this.onSelect = function1;
        this.items = audiobookPlayerMediaControllerProvider;
        this.modifier = modifier;
        this.callback = textStyle;
        this.listener = audiobookControlButtonOnClickListener;
        this.changed = n;
        this.changedDefault = n2;
    }

    /**
     * Kind 2 constructor. onRepeatClick is kept in items and windowSizeClass in listener, and
     * invoke passes them to renderItem in the fourth and sixth positions.
     */
    public DialogScreenLambda(MyOrdersItemUiState uiItem, Function0 onItemClick, Function1 onDownloadActionClick, Function1 onRepeatClick, Modifier modifier, WindowSizeClass windowSizeClass, int changed, int changedDefault) {
        this.kind = 2;
        this.state = uiItem;
        this.callback = onItemClick;
        this.onSelect = onDownloadActionClick;
        this.items = onRepeatClick;
        this.modifier = modifier;
        this.listener = windowSizeClass;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        // Any kind other than 0 and 1 uses the default branch, which expects the fields laid out
        // by the MyOrdersItemUiState constructor.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                // For a stored changed of 8, the value 8 | 1 = 9 goes into updateChangedFlags.
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                StringDesc title = (StringDesc) this.state;
                Function3 onApply = (Function3)this.listener;
                int changedDefault = this.changedDefault;
                // The modifier comes fourth, between the dismiss callback and onSelect.
                SingleChoiceSelectionDialogKt.SingleChoiceSelectionDialog(title, (List) this.items, (Function0) this.callback, this.modifier, this.onSelect, onApply, composer, updatedChanged, changedDefault);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AudiobookControlButtonOnClickListener listener = (AudiobookControlButtonOnClickListener) this.listener;
                int changedDefault = this.changedDefault;
                // Arguments follow the kind 1 constructor's parameter order exactly, with the
                // composer and flags appended.
                AudiobookPlayerScreenKt.portraitContent((AudiobookPlayerScreenUiState) this.state, this.onSelect, (AudiobookPlayerMediaControllerProvider) this.items, this.modifier, (TextStyle) this.callback, listener, composer, updatedChanged, changedDefault);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                WindowSizeClass windowSizeClass = (WindowSizeClass) this.listener;
                int changedDefault = this.changedDefault;
                MyOrdersItemKt.renderItem((MyOrdersItemUiState) this.state, (Function0) this.callback, this.onSelect, (Function1) this.items, this.modifier, windowSizeClass, composer, updatedChanged, changedDefault);
                return Unit.INSTANCE;
            }
        }
    }
}
