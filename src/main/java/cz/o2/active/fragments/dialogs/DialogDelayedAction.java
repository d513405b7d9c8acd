/*
 * Runnable that performs one deferred action picked by kind: kind 0 makes a
 * UserMessageDialogFragment's messagesApi dispatch the next message for userManager.userMsisdn,
 * and any other kind animates an ImageView to a scale of 1 over 500 ms, decelerating.
 */
package cz.o2.active.fragments.dialogs;

import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

public final class DialogDelayedAction implements Runnable {

  public final int kind;
  public final Object target;

  public DialogDelayedAction(final int kind, final Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        UserMessageDialogFragment dialogFragment = (UserMessageDialogFragment) target;
        dialogFragment.messagesApi.dispatchNext(dialogFragment.userManager.userMsisdn);
        break;
      default:
        final ImageView iv = (ImageView) target;
        iv.animate().scaleX(1).scaleY(1).setDuration(500).setInterpolator(new
            DecelerateInterpolator());
    }
  }
}
