package cz.o2.domobilu.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Every view is required, and there is no bind factory, so callers must build it through the
 * constructor.
 */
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

  @NonNull
  public final RelativeLayout panel2;

  @NonNull
  public final LinearLayout panel3;

  @NonNull
  public final TextView title;

  /**
   * Arguments are positional and several share a type: two Buttons, three LinearLayouts and three
   * TextViews. A swapped pair still compiles.
   */
  public PanelClubBooksBinding(@NonNull RelativeLayout rootView, @NonNull TextView label,
      @NonNull Button button, @NonNull Button button2, @NonNull LinearLayout panel,
      @NonNull LinearLayout innerPanel, @NonNull TextView subTitle,
      @NonNull RelativeLayout panel2, @NonNull LinearLayout panel3, @NonNull TextView title) {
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
}
