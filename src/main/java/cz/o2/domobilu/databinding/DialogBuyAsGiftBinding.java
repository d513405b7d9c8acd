package cz.o2.domobilu.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the gift-purchase dialog. The purchase header is a nested data binding of an
 * included layout.
 */
public final class DialogBuyAsGiftBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button buyButton;

  @NonNull
  public final LinearLayout buyContainerLayout;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText noteInput;

  @NonNull
  public final DialogPurchaseHeaderBinding purchaseHeader;

  @NonNull
  public final TextView recipientNoticeText;

  @NonNull
  public final TextView titleText;

  /**
   * The parameter order differs from the field order, and several neighbours share a type
   * (TextView, EditText). A positional swap therefore compiles and silently wires the wrong view.
   */
  public DialogBuyAsGiftBinding(@NonNull ScrollView rootView, @NonNull TextView recipientNoticeText,
      @NonNull TextView titleText, @NonNull LinearLayout buyContainerLayout,
      @NonNull ImageButton closeButton, @NonNull LinearLayout contentLayout,
      @NonNull DialogPurchaseHeaderBinding purchaseHeader, @NonNull EditText emailInput,
      @NonNull TextView messageText, @NonNull EditText nameInput, @NonNull Button buyButton,
      @NonNull EditText noteInput) {
    this.rootView = rootView;
    this.recipientNoticeText = recipientNoticeText;
    this.titleText = titleText;
    this.buyContainerLayout = buyContainerLayout;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.purchaseHeader = purchaseHeader;
    this.emailInput = emailInput;
    this.messageText = messageText;
    this.nameInput = nameInput;
    this.buyButton = buyButton;
    this.noteInput = noteInput;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
