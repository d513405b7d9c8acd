/*
 * Binds the data-error page layout, a LinearLayout holding a text view and a button. inflate
 * creates the layout and passes it to bind. bind looks up text1 and then button, and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package cz.o2.domobilu.databinding;

import cz.o2.domobilu.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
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
   * Takes text1 before button, the order in which bind passes them, even though the fields are
   * declared the other way round.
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

  @NonNull
  public static PageDataErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the view afterwards, so the root passed to bind is
   * the inflated layout itself. If attachToParent is true and the parent is null, addView throws
   * NullPointerException.
   */
  @NonNull
  public static PageDataErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_data_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageDataErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new PageDataErrorBinding((LinearLayout) rootView, text1, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
