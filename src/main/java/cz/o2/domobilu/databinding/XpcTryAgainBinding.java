/*
 * Binds a retry layout rooted at a LinearLayout whose button and text view use platform IDs. bind
 * requires both views but keeps only the button, and throws a NullPointerException naming the
 * first missing ID.
 */
package cz.o2.domobilu.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class XpcTryAgainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button retryButton;

  public XpcTryAgainBinding(@NonNull LinearLayout rootView, @NonNull Button retryButton) {
    this.rootView = rootView;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static XpcTryAgainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is a platform ID from android.R, so if the button is missing, getResourceName reports
      // it under the android package.
      id = android.R.id.button1;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // Checked for presence only; the text view is then discarded and not stored in the binding.
      id = android.R.id.text1;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new XpcTryAgainBinding((LinearLayout) rootView, retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
