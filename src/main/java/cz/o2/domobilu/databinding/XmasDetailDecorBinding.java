/*
 * Binds a layout whose root is itself the single image view, so bind needs no child lookups.
 */
package cz.o2.domobilu.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class XmasDetailDecorBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  /**
   * The decoration image, which is the layout's root.
   */
  @NonNull
  public final ImageView xmasDecoration;

  public XmasDetailDecorBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
    this.xmasDecoration = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static XmasDetailDecorBinding bind(@NonNull View rootView) {
    // With this check, a null root fails with a NullPointerException naming rootView before the
    // cast. A root that is not an ImageView throws ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new XmasDetailDecorBinding((ImageView) rootView);
  }
}
