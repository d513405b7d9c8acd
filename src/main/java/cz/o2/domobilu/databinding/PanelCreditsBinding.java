/*
 * Binds the credits panel, a RelativeLayout root with a nested layout, two text views and two
 * buttons. bind looks up five child IDs in order and constructs the binding, which keeps the root
 * under both rootView and rootLayout. The first missing ID is reported in a NullPointerException.
 */
package cz.o2.domobilu.databinding;

import cz.o2.domobilu.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PanelCreditsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView text1;
  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button closeButton;

  /**
   * bind passes the root itself for this parameter, so after bind this is the same object as
   * rootView.
   */
  @NonNull
  public final RelativeLayout rootLayout;


  /**
   * The parameter order differs from the field order. bind passes the views in parameter order,
   * and layout and rootLayout share a type, so a swap between them would still compile.
   */
  public PanelCreditsBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout layout,
      @NonNull TextView text1, @NonNull Button actionButton,
      @NonNull TextView titleText,
      @NonNull Button closeButton,
      @NonNull RelativeLayout rootLayout) {
    this.titleText = titleText;
    this.closeButton = closeButton;
    this.rootLayout = rootLayout;
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.layout = layout;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelCreditsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated unattached and added only when attachToParent is true, which then
   * requires a non-null parent.
   */
  @NonNull
  public static PanelCreditsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.panel_credits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelCreditsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root fills both rootView and rootLayout. It is not looked up by ID because the child
      // lookups skip the root itself.
      return new PanelCreditsBinding((RelativeLayout) rootView, layout, text1, actionButton, titleText, closeButton, (RelativeLayout) rootView);
    }
    // Example: if close_button is absent, id still holds R.id.close_button when the block is left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
