/*
 * Binds the club-books panel layout, a RelativeLayout root with eighteen required child views:
 * text views, buttons and nested linear and relative layouts. inflate creates the layout without
 * attaching it, optionally adds it to the parent and hands it to bind. bind looks up the eighteen
 * IDs one by one in a fixed order and passes them to the constructor. The first ID that cannot be
 * found stops the lookup and is reported by resource name in a NullPointerException.
 */
package cz.o2.domobilu.databinding;

import cz.o2.domobilu.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PanelClubBooksBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final Button button;

  @NonNull
  public final Button button2;

  @NonNull
  public final LinearLayout panel;

  @NonNull
  public final LinearLayout innerPanel;

  @NonNull
  public final TextView subTitle;

  /**
   * The only child panel typed as RelativeLayout; the others are LinearLayouts, so the layout must
   * use the matching view class under this ID.
   */
  @NonNull
  public final RelativeLayout panel2;

  @NonNull
  public final LinearLayout panel3;

  @NonNull
  public final TextView title;
  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView secondTitleText;

  @NonNull
  public final TextView thirdTitleText;

  @NonNull
  public final LinearLayout firstPanel;

  @NonNull
  public final LinearLayout secondPanel;

  @NonNull
  public final LinearLayout fourthPanel;

  @NonNull
  public final LinearLayout thirdLayout;


  /**
   * Stores each view as given, without checks. bind supplies the arguments in this parameter
   * order, so changing the order here means changing that call too. Several arguments share a
   * type, so a swap would still compile but would bind the wrong views.
   */
  public PanelClubBooksBinding(@NonNull RelativeLayout rootView, @NonNull TextView label,
      @NonNull Button button, @NonNull Button button2, @NonNull LinearLayout panel,
      @NonNull LinearLayout innerPanel, @NonNull TextView subTitle,
      @NonNull RelativeLayout panel2, @NonNull LinearLayout panel3, @NonNull TextView title,
      @NonNull Button primaryButton,
      @NonNull Button secondaryButton,
      @NonNull TextView titleText,
      @NonNull TextView secondTitleText,
      @NonNull TextView thirdTitleText,
      @NonNull LinearLayout firstPanel,
      @NonNull LinearLayout secondPanel,
      @NonNull LinearLayout fourthPanel,
      @NonNull LinearLayout thirdLayout) {
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleText = titleText;
    this.secondTitleText = secondTitleText;
    this.thirdTitleText = thirdTitleText;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.fourthPanel = fourthPanel;
    this.thirdLayout = thirdLayout;
    this.rootView = rootView;
    this.label = label;
    this.button = button;
    this.button2 = button2;
    this.panel = panel;
    this.innerPanel = innerPanel;
    this.subTitle = subTitle;
    this.panel2 = panel2;
    this.panel3 = panel3;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelClubBooksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the parent must be non-null because addView is then called on it.
   * The layout is inflated with false so that inflate returns the layout's own root rather than
   * the parent.
   */
  @NonNull
  public static PanelClubBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.panel_club_books, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the root's descendants, not the root itself. A view found under an ID but
   * of another class throws ClassCastException at its assignment.
   */
  @NonNull
  public static PanelClubBooksBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the code after this block, with id left at the ID being
    // sought.
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.panel;
      LinearLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.inner_panel;
      LinearLayout innerPanel = ViewBindings.findChildViewById(rootView, id);
      if (innerPanel == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.panel2;
      RelativeLayout panel2 = ViewBindings.findChildViewById(rootView, id);
      if (panel2 == null) {
        break missingId;
      }

      id = R.id.panel3;
      LinearLayout panel3 = ViewBindings.findChildViewById(rootView, id);
      if (panel3 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Later lookups run only when all earlier ones succeeded, so when several IDs are missing
      // the error names the first one in this order.
      id = R.id.primary_button;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.second_title_text;
      TextView secondTitleText = ViewBindings.findChildViewById(rootView, id);
      if (secondTitleText == null) {
        break missingId;
      }

      id = R.id.third_title_text;
      TextView thirdTitleText = ViewBindings.findChildViewById(rootView, id);
      if (thirdTitleText == null) {
        break missingId;
      }

      id = R.id.first_panel;
      LinearLayout firstPanel = ViewBindings.findChildViewById(rootView, id);
      if (firstPanel == null) {
        break missingId;
      }

      id = R.id.second_panel;
      LinearLayout secondPanel = ViewBindings.findChildViewById(rootView, id);
      if (secondPanel == null) {
        break missingId;
      }

      id = R.id.fourth_panel;
      LinearLayout fourthPanel = ViewBindings.findChildViewById(rootView, id);
      if (fourthPanel == null) {
        break missingId;
      }

      // Looked up last, after fourth_panel, so an absent third_layout is reported only once all
      // seventeen earlier views were found.
      id = R.id.third_layout;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check; a root of another class throws
      // ClassCastException rather than the missing-view error.
      return new PanelClubBooksBinding((RelativeLayout) rootView, label, button, button2, panel, innerPanel, subTitle, panel2, panel3, title, primaryButton, secondaryButton, titleText, secondTitleText, thirdTitleText, firstPanel, secondPanel, fourthPanel, thirdLayout);
    }
    // Example: if every view up to title is present but primary_button is absent, id still holds
    // R.id.primary_button and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
