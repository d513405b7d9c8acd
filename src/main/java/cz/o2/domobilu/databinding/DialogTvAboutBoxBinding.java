/*
 * Holds typed references to the TV about-box layout's root LinearLayout, its version TextView and
 * its QR ImageView. Both inflate overloads inflate R.layout.dialog_tv_about_box without attaching
 * it, add the root to the parent themselves when asked, then pass it to bind. bind looks each
 * child up by id and builds the binding only when both views are found.
 */
package cz.o2.domobilu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.o2.domobilu.R;

/**
 * Binding of the TV about box: the version text and the QR code image.
 */
public final class DialogTvAboutBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView version;

  @NonNull
  public final ImageView qrImageView;

  private DialogTvAboutBoxBinding(@NonNull LinearLayout rootView, @NonNull TextView version, @NonNull ImageView qrImageView) {
    this.rootView = rootView;
    this.version = version;
    this.qrImageView = qrImageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTvAboutBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTvAboutBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root rather than
    // the parent, so bind can cast it; when attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.dialog_tv_about_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTvAboutBoxBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block records in id which lookup failed, so a break skips the constructor and
    // the exception names that id; for example, a layout lacking R.id.qr_image_view fails here
    // even though version was found.
    missingId: {
      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.qr_image_view;
      ImageView qrImageView = ViewBindings.findChildViewById(rootView, id);
      if (qrImageView == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogTvAboutBoxBinding((LinearLayout) rootView, version, qrImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
