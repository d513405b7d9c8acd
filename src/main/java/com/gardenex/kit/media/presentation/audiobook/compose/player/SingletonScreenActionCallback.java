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
    public final Function1 onAction;

    /**
     * index is fixed here; onAction must be non-null, since invoke calls it unchecked.
     */
    public SingletonScreenActionCallback(int index, Function1 onAction) {

        this.index = index;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke() {
        // Index groups: 0-1 collapsed player, 2-5 full player, 6 about, 7-8 my orders, 9-11
        // feedback, 12 help.
        switch (index) {
            case 0: {
                // Each action is a singleton INSTANCE, so repeated invocations pass the very same
                // object.
                AudiobookCollapsedPlayerScreenAction.ScreenClick action = AudiobookCollapsedPlayerScreenAction.ScreenClick.INSTANCE;
                onAction.invoke(action);
                return Unit.INSTANCE;
            }
            case 1: {
                AudiobookCollapsedPlayerScreenAction.CloseButtonClick action =
                        AudiobookCollapsedPlayerScreenAction.CloseButtonClick.INSTANCE;
                onAction.invoke(action);
                return Unit.INSTANCE;
            }
            case 2: {
                AudiobookPlayerScreenAction.SleepTimerDialogCancel action =
                        AudiobookPlayerScreenAction.SleepTimerDialogCancel.INSTANCE;
                onAction.invoke(action);
                return Unit.INSTANCE;
            }
            case 3: {
                AudiobookPlayerScreenAction.PlaybackSpeedDialogCancel action =
                        AudiobookPlayerScreenAction.PlaybackSpeedDialogCancel.INSTANCE;
                onAction.invoke(action);
                return Unit.INSTANCE;
            }
            case 4: {
                AudiobookPlayerScreenAction.SleepTimerIconClick action =
                        AudiobookPlayerScreenAction.SleepTimerIconClick.INSTANCE;
                onAction.invoke(action);
                return Unit.INSTANCE;
            }
            case 5: {
                AudiobookPlayerScreenAction.PlaybackSpeedIconClick action =
                        AudiobookPlayerScreenAction.PlaybackSpeedIconClick.INSTANCE;
                onAction.invoke(action);
                return Unit.INSTANCE;
            }
            case 6: {
                AboutScreenAction.AppIconClick action = AboutScreenAction.AppIconClick.INSTANCE;
                onAction.invoke(action);
                return Unit.INSTANCE;
            }
            case 7: {
                MyOrdersScreenAction.ReminderConfirmationDialogCancelClick action =
                        MyOrdersScreenAction.ReminderConfirmationDialogCancelClick.INSTANCE;
                onAction.invoke(action);
                return Unit.INSTANCE;
            }
            case 8: {
                MyOrdersScreenAction.ReminderSendingResultDialogConfirmClick action =
                        MyOrdersScreenAction.ReminderSendingResultDialogConfirmClick.INSTANCE;
                onAction.invoke(action);
                return Unit.INSTANCE;
            }
            case 9: {
                FeedbackScreenAction.SendButtonClick action =
                        FeedbackScreenAction.SendButtonClick.INSTANCE;
                onAction.invoke(action);
                return Unit.INSTANCE;
            }
            case 10: {
                FeedbackScreenAction.ErrorDialogConfirmButtonClick action =
                        FeedbackScreenAction.ErrorDialogConfirmButtonClick.INSTANCE;
                onAction.invoke(action);
                return Unit.INSTANCE;
            }
            case 11: {
                FeedbackScreenAction.SuccessDialogConfirmButtonClick action =
                        FeedbackScreenAction.SuccessDialogConfirmButtonClick.INSTANCE;
                onAction.invoke(action);
                return Unit.INSTANCE;
            }
            case 12: {
                HelpScreenAction.RetryButtonClick action =
                        HelpScreenAction.RetryButtonClick.INSTANCE;
                onAction.invoke(action);
                return Unit.INSTANCE;
            }
            // Every index outside 0 to 12, negatives included, sends
            // MediaItemListScreenAction.RetryButtonClick.
            default: {
                MediaItemListScreenAction.RetryButtonClick action =
                        MediaItemListScreenAction.RetryButtonClick.INSTANCE;
                onAction.invoke(action);
                return Unit.INSTANCE;
            }
        }
    }
}
