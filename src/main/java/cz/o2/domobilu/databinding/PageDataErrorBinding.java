package cz.o2.domobilu.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PageDataErrorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView text1;

  /**
   * Parameters come in a different order than the fields: the text view first, then the button.
   */
  public PageDataErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView text1,
      @NonNull Button button) {
    this.rootView = rootView;
    this.button = button;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
