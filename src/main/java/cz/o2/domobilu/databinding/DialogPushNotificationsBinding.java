/*
 * Binds the push-notifications dialog layout: a ScrollView root with an icon, allow and later
 * buttons, a message icon and a close button. inflate inflates the layout and passes the root to
 * bind. bind checks five child ids in order inside a labeled block. It either builds the binding
 * or throws a NullPointerException with the resource name of the first missing id. The binding
 * only holds references and sets no listeners or text.
 */
package cz.o2.domobilu.databinding;

import cz.o2.domobilu.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogPushNotificationsBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button allowButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final Button laterButton;
  @NonNull
  public final ImageView messageIcon;

  @NonNull
  public final ImageButton messageCloseButton;


  /**
   * Arguments are positional, so bind must pass them in this order. Two ImageViews (iconImage,
   * then messageIcon) and two Buttons (allow, then later) could be swapped without a compile
   * error.
   */
  public DialogPushNotificationsBinding(@NonNull ScrollView rootView,
      @NonNull ImageView iconImage, @NonNull Button allowButton, @NonNull Button laterButton,
      @NonNull ImageView messageIcon,
      @NonNull ImageButton messageCloseButton) {
    this.messageIcon = messageIcon;
    this.messageCloseButton = messageCloseButton;
    this.rootView = rootView;
    this.allowButton = allowButton;
    this.iconImage = iconImage;
    this.laterButton = laterButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPushNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPushNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build LayoutParams for the root; addView below does the attaching,
    // and it throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.dialog_push_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPushNotificationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.allow_button;
      Button allowButton = ViewBindings.findChildViewById(rootView, id);
      if (allowButton == null) {
        break missingId;
      }

      id = R.id.later_button;
      Button laterButton = ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      id = R.id.message_icon;
      ImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.message_close_button;
      ImageButton messageCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (messageCloseButton == null) {
        break missingId;
      }

      return new DialogPushNotificationsBinding((ScrollView) rootView, iconImage, allowButton, laterButton, messageIcon, messageCloseButton);
    }
    // Reached only through a break, with id still naming the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
