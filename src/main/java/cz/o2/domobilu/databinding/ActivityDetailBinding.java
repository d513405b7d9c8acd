package cz.o2.domobilu.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout whose root and a named child are both RelativeLayouts.
 */
public final class ActivityDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Stores both views as given; no null check is made despite the NonNull annotations.
   */
  public ActivityDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The root is the outermost view of the bound layout.
    return rootView;
  }
}
