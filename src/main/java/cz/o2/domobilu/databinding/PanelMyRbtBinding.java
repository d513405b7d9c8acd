/*
 * Binds a panel layout rooted at a LinearLayout with an action button, four text views, two image
 * views and two nested layouts. inflate creates the view unattached, optionally adds it to the
 * parent and calls bind. bind looks up nine IDs in a fixed order and builds the binding only when
 * all are found; otherwise it throws a NullPointerException that names the first missing one.
 */
package cz.o2.domobilu.databinding;

import cz.o2.domobilu.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PanelMyRbtBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ImageView selectedIcon;

  @NonNull
  public final LinearLayout subPanel;

  @NonNull
  public final TextView subTitle;
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final LinearLayout detailLayout;


  /**
   * bind passes the views in this parameter order. firstText, secondText, subTitle and detailText
   * are all TextViews, so reordering them would compile yet bind the wrong views.
   */
  public PanelMyRbtBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull ImageView selectedIcon,
      @NonNull LinearLayout subPanel, @NonNull TextView subTitle,
      @NonNull ImageView iconView,
      @NonNull TextView detailText,
      @NonNull LinearLayout detailLayout) {
    this.iconView = iconView;
    this.detailText = detailText;
    this.detailLayout = detailLayout;
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.firstText = firstText;
    this.secondText = secondText;
    this.selectedIcon = selectedIcon;
    this.subPanel = subPanel;
    this.subTitle = subTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelMyRbtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true and the parent is null, addView throws NullPointerException; with
   * false, the layout is returned unattached for the caller to place.
   */
  @NonNull
  public static PanelMyRbtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.panel_my_rbt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches below the root. A found view whose class differs from the declared one
   * throws ClassCastException at its assignment.
   */
  @NonNull
  public static PanelMyRbtBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves the labelled block with id holding the sought ID, so later IDs are
    // never searched.
    missingId: {
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.selected_icon;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      id = R.id.sub_panel;
      LinearLayout subPanel = ViewBindings.findChildViewById(rootView, id);
      if (subPanel == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.detail_layout;
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      // The cast of the root is unchecked; a root that is not a LinearLayout throws
      // ClassCastException.
      return new PanelMyRbtBinding((LinearLayout) rootView, actionButton, firstText, secondText, selectedIcon, subPanel, subTitle, iconView, detailText, detailLayout);
    }
    // Example: if detail_text is missing, all earlier lookups succeed and the message carries the
    // resource name of R.id.detail_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
