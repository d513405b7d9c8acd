/*
 * Binds the send-to-reader dialog: a ScrollView root with a title, message, email field, copy
 * checkbox, and cancel, send and confirm buttons. There is only a one-argument inflate. It
 * inflates a layout by numeric id with no parent, then looks up seven child ids in a labeled
 * block. If any id is not found, it throws a NullPointerException with that id's resource name.
 * There is no separate bind method, so an already inflated view cannot be wrapped.
 */
package cz.o2.domobilu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSendToReaderBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final CheckBox copyCheckBox;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  /**
   * Three Buttons (cancel, send, confirm) and two TextViews (message, title) are positional, so
   * the call in inflate must keep exactly this order.
   */
  public DialogSendToReaderBinding(@NonNull ScrollView rootView, @NonNull Button cancelButton,
      @NonNull TextView messageText, @NonNull EditText emailInput, @NonNull Button sendButton,
      @NonNull CheckBox copyCheckBox, @NonNull Button confirmButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.messageText = messageText;
    this.emailInput = emailInput;
    this.sendButton = sendButton;
    this.copyCheckBox = copyCheckBox;
    this.confirmButton = confirmButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendToReaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes yield no LayoutParams and the root is
    // never attached; the caller must add it wherever it is shown.
    View rootView = inflater.inflate(2131624042, null, false);
    int id;
    missingId: {
      id = 2131427613;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = 2131427850;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131427851;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = 2131428114;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = 2131428594;
      CheckBox copyCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (copyCheckBox == null) {
        break missingId;
      }

      id = 2131428674;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131428822;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ScrollView; any other root type throws
      // ClassCastException.
      return new DialogSendToReaderBinding((ScrollView) rootView, cancelButton, messageText,
          emailInput, sendButton, copyCheckBox, confirmButton, titleText);
    }
    // Reached only by a break, when id holds the id that had no matching child view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
