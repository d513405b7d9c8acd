package cz.o2.domobilu.databinding;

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

  /**
   * Parameter order differs from field order: layout, text1, then actionButton. rootView and
   * layout are both RelativeLayouts, so swapping them compiles.
   */
  public PanelCreditsBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout layout,
      @NonNull TextView text1, @NonNull Button actionButton) {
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
}
