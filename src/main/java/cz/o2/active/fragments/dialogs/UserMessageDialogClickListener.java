/*
 * Handles clicks in the user message dialog, with kind choosing the action. Kind 0 saves the
 * message id when the message's own kind is 0, dismisses the dialog and schedules the next
 * dispatch. Kind 1 shows the message, and any other kind follows the message link to its
 * recipient.
 */
package cz.o2.active.fragments.dialogs;

import android.os.Handler;
import android.view.View;

import cz.o2.active.clean.domain.repository.common.model.Message;

public final class UserMessageDialogClickListener implements View.OnClickListener {

  public final int kind;
  public final UserMessageDialogFragment dialogFragment;

  public UserMessageDialogClickListener(final UserMessageDialogFragment dialogFragment,
                                        final int kind) {
    this.kind = kind;
    this.dialogFragment = dialogFragment;
  }

  @Override
  public final void onClick(final View view) {
    switch (kind) {
      case 0:
        Message msg = dialogFragment.message;
        if (msg.getKind() == 0) {
          dialogFragment.messagesApi.saveLastMessageId(msg.getMessageId(),
              dialogFragment.userManager.userMsisdn);
        }
        // Kind is 0 here, so the delayed action takes its dispatch branch 3000 ms later on the
        // clicking thread's looper, still holding the dismissed fragment.
        new Handler().postDelayed(new DialogDelayedAction(kind, dialogFragment), 3000);
        dialogFragment.dismiss();
        break;
      case 1:
        dialogFragment.displayMessage();
        break;
      default:
        dialogFragment.handleMessageLink(dialogFragment.message.getRecipient());
    }
  }
}
