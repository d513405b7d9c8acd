package cz.o2.active.fragments.tasks;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Editor action listener for a {@link LoginTaskFragment}: kind 0 submits the phone number on
 * "send", any other kind submits the PIN on "done".
 */
public final class LoginEditorActionListener implements TextView.OnEditorActionListener {
  public final int kind;
  public final LoginTaskFragment fragment;

  public LoginEditorActionListener(LoginTaskFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    switch (kind) {
      case 0:
        // Returning true consumes the action. Any other action returns false so the default IME
        // handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
          fragment.submitMsisdn();
          return true;
        }
        return false;
      default:
        // Kinds other than 0 react only to DONE. A SEND action passes through here.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          fragment.submitPin();
          return true;
        }
        return false;
    }
  }
}
