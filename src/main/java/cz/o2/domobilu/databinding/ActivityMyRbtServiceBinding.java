/*
 * View binding for the activity_my_rbt_service layout that holds five buttons, a LinearLayout
 * found by the id button_layout, and the child binding of the included rbt_panel, all under a
 * LinearLayout root. inflate delegates to bind, which resolves the seven ids in order and throws a
 * NullPointerException for the first absent one. getRoot returns the root LinearLayout.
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

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityMyRbtServiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final Button fourthButton;

  /**
   * Found by id inside the tree; it is a separate field from rootView, which is the cast layout
   * root.
   */
  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final Button fifthButton;

  /**
   * A child binding built from the view with id rbt_panel, not a view itself.
   */
  @NonNull
  public final PanelMyRbtBinding rbtPanel;

  public ActivityMyRbtServiceBinding(@NonNull LinearLayout rootView, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull Button thirdButton, @NonNull Button fourthButton,
      @NonNull LinearLayout buttonLayout, @NonNull Button fifthButton,
      @NonNull PanelMyRbtBinding rbtPanel) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.buttonLayout = buttonLayout;
    this.fifthButton = fifthButton;
    this.rbtPanel = rbtPanel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyRbtServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyRbtServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only shapes layout params; addView runs only for
    // attachToParent true, and a null parent then throws.
    View root = inflater.inflate(R.layout.activity_my_rbt_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyRbtServiceBinding bind(@NonNull View rootView) {
    int id;
    // Buttons one through four are checked before button_layout, and fifth_button after it; for
    // example, with only fifth_button absent the error names fifth_button.
    missingId: {
      id = R.id.first_button;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.third_button;
      Button thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.fourth_button;
      Button fourthButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.fifth_button;
      Button fifthButton = ViewBindings.findChildViewById(rootView, id);
      if (fifthButton == null) {
        break missingId;
      }

      id = R.id.rbt_panel;
      View rbtPanelView = ViewBindings.findChildViewById(rootView, id);
      if (rbtPanelView == null) {
        break missingId;
      }
      // The found view is passed to PanelMyRbtBinding.bind, which builds the child binding from
      // it.
      PanelMyRbtBinding rbtPanel = PanelMyRbtBinding.bind(rbtPanelView);

      // All seven lookups have succeeded; casting the root throws a ClassCastException if it is
      // not a LinearLayout.
      return new ActivityMyRbtServiceBinding((LinearLayout) rootView, firstButton, secondButton, thirdButton, fourthButton, buttonLayout, fifthButton, rbtPanel);
    }
    // The message names whichever lookup broke out, as id still holds that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
