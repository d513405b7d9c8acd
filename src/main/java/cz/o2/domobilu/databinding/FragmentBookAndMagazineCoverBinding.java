/*
 * Binds the book and magazine cover layout, whose root is a RelativeLayout, to typed fields for
 * two images, two inner layouts and a background view. bind() looks the five children up in order
 * and throws a NullPointerException naming the first one missing. inflate() creates the tree and
 * passes it to bind().
 */
package cz.o2.domobilu.databinding;

import cz.o2.domobilu.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentBookAndMagazineCoverBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout coverLayout;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final RelativeLayout overlayLayout;
  /**
   * Typed as a plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View backgroundLayout;


    public FragmentBookAndMagazineCoverBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout coverLayout,
            @NonNull ImageView coverImage, @NonNull ImageView secondImage,
            @NonNull RelativeLayout overlayLayout,
      @NonNull View backgroundLayout) {
    this.backgroundLayout = backgroundLayout;
        this.rootView = rootView;
        this.coverLayout = coverLayout;
        this.coverImage = coverImage;
        this.secondImage = secondImage;
        this.overlayLayout = overlayLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentBookAndMagazineCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookAndMagazineCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view to parent afterwards, so bind() receives the layout's
    // RelativeLayout root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_book_and_magazine_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookAndMagazineCoverBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block leaves in id the id of the lookup that failed.
    missingId: {
      id = R.id.cover_layout;
      RelativeLayout coverLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.overlay_layout;
      RelativeLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = R.id.background_layout;
      View backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new FragmentBookAndMagazineCoverBinding((RelativeLayout) rootView, coverLayout, coverImage, secondImage, overlayLayout, backgroundLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
