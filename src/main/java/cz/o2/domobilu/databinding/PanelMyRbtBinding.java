package cz.o2.domobilu.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * There is no bind factory; the root and all six views must be supplied.
 */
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

  /**
   * firstText, secondText and subTitle are all TextViews, and rootView and subPanel are both
   * LinearLayouts, so swapped arguments compile unnoticed.
   */
  public PanelMyRbtBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull ImageView selectedIcon,
      @NonNull LinearLayout subPanel, @NonNull TextView subTitle) {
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
}
