package cz.o2.domobilu.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogPushNotificationsBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button allowButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final Button laterButton;

  /**
   * The icon comes before the two buttons here, unlike the field order. The allow and later
   * buttons share a type, so swapping them compiles.
   */
  public DialogPushNotificationsBinding(@NonNull ScrollView rootView,
      @NonNull ImageView iconImage, @NonNull Button allowButton, @NonNull Button laterButton) {
    this.rootView = rootView;
    this.allowButton = allowButton;
    this.iconImage = iconImage;
    this.laterButton = laterButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
