/*
 * Binds the buy-as-gift dialog layout to typed fields: a ScrollView root holding a purchase
 * header, form inputs, summary texts and buttons. inflate inflates the layout and hands the root
 * to bind. bind looks up each child id in turn inside a labeled block. It either builds the
 * binding from the root and fifteen found views, or throws a NullPointerException naming the first
 * id it could not find. The header is an included layout wrapped by
 * DialogPurchaseHeaderBinding.bind, so it carries data binding, while the other views are plain
 * lookups.
 */
package cz.o2.domobilu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.o2.domobilu.R;

public final class DialogBuyAsGiftBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final LinearLayout summaryLayout;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText giftMessageInput;

  @NonNull
  public final DialogPurchaseHeaderBinding headerBinding;

  @NonNull
  public final TextView formHint;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments are positional and include five TextViews, four LinearLayouts and three EditTexts.
   * bind must follow this parameter order, not the field order above, because a swap among
   * same-typed views compiles without error.
   */
  public DialogBuyAsGiftBinding(@NonNull ScrollView rootView, @NonNull TextView formHint,
      @NonNull TextView titleText, @NonNull LinearLayout buttonsLayout,
      @NonNull ImageButton closeButton, @NonNull LinearLayout contentLayout,
      @NonNull DialogPurchaseHeaderBinding headerBinding, @NonNull EditText phoneNumber,
      @NonNull TextView messageText, @NonNull EditText nameInput, @NonNull Button submitButton,
      @NonNull EditText giftMessageInput, @NonNull LinearLayout formLayout,
      @NonNull LinearLayout summaryLayout, @NonNull TextView hintText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.formHint = formHint;
    this.titleText = titleText;
    this.buttonsLayout = buttonsLayout;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.headerBinding = headerBinding;
    this.phoneNumber = phoneNumber;
    this.messageText = messageText;
    this.nameInput = nameInput;
    this.submitButton = submitButton;
    this.giftMessageInput = giftMessageInput;
    this.formLayout = formLayout;
    this.summaryLayout = summaryLayout;
    this.hintText = hintText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyAsGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Defaults to no parent and no attachment, so the root's layout_ attributes are not turned
    // into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyAsGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root; attaching is
    // done separately below, and attachToParent true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_buy_as_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogBuyAsGiftBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it still holds the id that was not
    // found.
    int id;
    missingId: {
      id = R.id.form_hint;
      TextView formHint = ViewBindings.findChildViewById(rootView, id);
      if (formHint == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.header_binding;
      View headerBindingView = ViewBindings.findChildViewById(rootView, id);
      if (headerBindingView == null) {
        break missingId;
      }
      // Only the included view's presence is checked here; DialogPurchaseHeaderBinding.bind
      // handles the views inside it through the data binding library.
      DialogPurchaseHeaderBinding headerBinding = DialogPurchaseHeaderBinding.bind(headerBindingView);

      id = R.id.phone_number;
      EditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.name_input;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.gift_message_input;
      EditText giftMessageInput = ViewBindings.findChildViewById(rootView, id);
      if (giftMessageInput == null) {
        break missingId;
      }

      id = R.id.form_layout;
      LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.summary_layout;
      LinearLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; otherwise ClassCastException is
      // thrown.
      return new DialogBuyAsGiftBinding((ScrollView) rootView, formHint, titleText, buttonsLayout, closeButton, contentLayout, headerBinding, phoneNumber, messageText, nameInput, submitButton, giftMessageInput, formLayout, summaryLayout, hintText, timeText);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
