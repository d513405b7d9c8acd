/*
 * Binds the session panel, a LinearLayout root with a notification text view and a message text
 * view. bind finds notification_text before message_text and throws a NullPointerException naming
 * whichever is missing first.
 */
package cz.o2.domobilu.databinding;

import cz.o2.domobilu.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PanelSessionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView notificationText;
  @NonNull
  public final TextView messageText;


  /**
   * Both views are TextViews, so only bind's argument order decides which becomes notificationText
   * and which becomes messageText.
   */
  public PanelSessionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView notificationText,
      @NonNull TextView messageText) {
    this.messageText = messageText;
    this.rootView = rootView;
    this.notificationText = notificationText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated with attachment off so that bind receives the layout root. If attaching is requested
   * afterwards with a null parent, addView throws NullPointerException.
   */
  @NonNull
  public static PanelSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.panel_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelSessionBinding bind(@NonNull View rootView) {
    int id;
    // If both IDs are missing, only notification_text is reported, because the first failed lookup
    // leaves the block.
    missingId: {
      id = R.id.notification_text;
      TextView notificationText = ViewBindings.findChildViewById(rootView, id);
      if (notificationText == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The cast is unchecked; a root that is not a LinearLayout throws ClassCastException.
      return new PanelSessionBinding((LinearLayout) rootView, notificationText, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
