package cz.o2.domobilu.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PanelServicesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout panel;

  @NonNull
  public final TextView title;

  /**
   * rootView and panel are both LinearLayouts, so swapping these arguments still compiles.
   */
  public PanelServicesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout panel,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.panel = panel;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
