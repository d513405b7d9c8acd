package cz.o2.domobilu.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Root LinearLayout plus one notification TextView; there is no bind factory.
 */
public final class PanelSessionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView notificationText;

  public PanelSessionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView notificationText) {
    this.rootView = rootView;
    this.notificationText = notificationText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
