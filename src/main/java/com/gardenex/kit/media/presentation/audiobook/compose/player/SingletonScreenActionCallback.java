/*
 * Kotlin zero-argument function object that, when invoked, passes one fixed screen action to a
 * one-argument callback and returns Unit. The index given to the constructor picks the action in
 * invoke. Both fields are final, so every call on an instance sends the same object. One class
 * serves actions from the audiobook player, about, orders, feedback, help and media list screens.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.player;

import com.gardenex.kit.media.presentation.audiobook.compose.player.action.AudiobookCollapsedPlayerScreenAction;
import com.gardenex.kit.media.presentation.audiobook.compose.player.action.AudiobookPlayerScreenAction;

import cz.o2.active.clean.presentation.about.compose.action.AboutScreenAction;
import cz.o2.active.clean.presentation.account.orders.compose.action.MyOrdersScreenAction;
import cz.o2.active.clean.presentation.feedback.compose.action.FeedbackScreenAction;
import cz.o2.active.clean.presentation.help.compose.action.HelpScreenAction;
import cz.o2.active.clean.presentation.medialist.compose.action.MediaItemListScreenAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Zero-argument callback that sends one fixed singleton screen action to onAction and returns
 * Unit.
 */
public final class SingletonScreenActionCallback implements Function0 {

    // Selects which screen action is passed to onAction
    public final int index;
    /**
     * Because this is a raw Function1, the action goes in as a plain Object and the callback's
     * return value is discarded.
     */
    public final Function1 onAction;

    /**
     * index is fixed here; onAction must be non-null, since invoke calls it unchecked.
     */
    public SingletonScreenActionCallback(int index, Function1 onAction) {

        // The index is not checked here: any int is accepted, and one that matches no case goes to
        // the default branch in invoke.
        this.index = index;
        this.onAction = onAction;
    }

    /**
     * For example, an instance built with index 4 calls onAction with
     * AudiobookPlayerScreenAction.SleepTimerIconClick.INSTANCE on each invoke and returns
     * Unit.INSTANCE.
     */
    @Override
    public final Object invoke() {
        // Index groups: 0-1 collapsed player, 2-5 full player, 6 about, 7-8 my orders, 9-11
        // feedback, 12 help.
        switch (index) {
            case 0: {
                // Each action is a singleton INSTANCE, so repeated invocations pass the very same
                // object.
                onAction.invoke(AudiobookCollapsedPlayerScreenAction.ScreenClick.INSTANCE);
                // Every branch returns Unit.INSTANCE, the value a Kotlin caller of a
                // Unit-returning lambda expects.
                return Unit.INSTANCE;
            }
            case 1: {
                onAction.invoke(AudiobookCollapsedPlayerScreenAction.CloseButtonClick.INSTANCE);
                return Unit.INSTANCE;
            }
            case 2: {
                onAction.invoke(AudiobookPlayerScreenAction.SleepTimerDialogCancel.INSTANCE);
                return Unit.INSTANCE;
            }
            case 3: {
                onAction.invoke(AudiobookPlayerScreenAction.PlaybackSpeedDialogCancel.INSTANCE);
                return Unit.INSTANCE;
            }
            case 4: {
                onAction.invoke(AudiobookPlayerScreenAction.SleepTimerIconClick.INSTANCE);
                return Unit.INSTANCE;
            }
            case 5: {
                onAction.invoke(AudiobookPlayerScreenAction.PlaybackSpeedIconClick.INSTANCE);
                return Unit.INSTANCE;
            }
            case 6: {
                // Index 6 is the only value that sends an action of the about screen.
                onAction.invoke(AboutScreenAction.AppIconClick.INSTANCE);
                return Unit.INSTANCE;
            }
            case 7: {
                onAction.invoke(MyOrdersScreenAction.ReminderConfirmationDialogCancelClick.INSTANCE);
                return Unit.INSTANCE;
            }
            case 8: {
                onAction.invoke(MyOrdersScreenAction.ReminderSendingResultDialogConfirmClick.INSTANCE);
                return Unit.INSTANCE;
            }
            case 9: {
                onAction.invoke(FeedbackScreenAction.SendButtonClick.INSTANCE);
                return Unit.INSTANCE;
            }
            case 10: {
                onAction.invoke(FeedbackScreenAction.ErrorDialogConfirmButtonClick.INSTANCE);
                return Unit.INSTANCE;
            }
            case 11: {
                onAction.invoke(FeedbackScreenAction.SuccessDialogConfirmButtonClick.INSTANCE);
                return Unit.INSTANCE;
            }
            case 12: {
                onAction.invoke(HelpScreenAction.RetryButtonClick.INSTANCE);
                return Unit.INSTANCE;
            }
            // Every index outside 0 to 12, negatives included, sends
            // MediaItemListScreenAction.RetryButtonClick.
            default: {
                onAction.invoke(MediaItemListScreenAction.RetryButtonClick.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }
}
