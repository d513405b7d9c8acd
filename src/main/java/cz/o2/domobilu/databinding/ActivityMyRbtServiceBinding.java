package cz.o2.domobilu.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a LinearLayout screen with five buttons, a button container and an included panel.
 */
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

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final Button fifthButton;

  /**
   * Binding of an included layout rather than a view.
   */
  @NonNull
  public final PanelMyRbtBinding rbtPanel;

  /**
   * Stores all eight arguments as given; argument order must match the field it fills.
   */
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
    // The root is the LinearLayout passed first to the constructor.
    return rootView;
  }
}
