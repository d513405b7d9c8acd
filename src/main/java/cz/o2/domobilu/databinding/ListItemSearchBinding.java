/*
 * Builds a typed holder for a search list row in a LinearLayout: an icon, title and subtitle
 * texts, a second title text, an authors text and a second cover image. The inflate overloads
 * inflate the row and pass its root to bind, which requires all six children and throws a
 * NullPointerException naming the first one absent.
 */
package cz.o2.domobilu.databinding;

import cz.o2.domobilu.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListItemSearchBinding implements ViewBinding {
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
  /**
   * title30, authors and coverImage30 are as mandatory as the other children; bind throws if the
   * layout lacks any of them.
   */
  @NonNull
  public final TextView title30;

  @NonNull
  public final TextView authors;

  @NonNull
  public final ImageView coverImage30;


    public ListItemSearchBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView iconImage, @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull TextView title30,
      @NonNull TextView authors,
      @NonNull ImageView coverImage30) {
    // Assignment order has no effect here, because each final field is set exactly once before the
    // constructor returns.
    this.title30 = title30;
    this.authors = authors;
    this.coverImage30 = coverImage30;
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

  @NonNull
  public static ListItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees the row root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run icon, subtitle, title, title30, authors, coverImage30. A row missing only
    // authors passes the first four checks, and the message names authors.
    missingId: {
      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.title30;
      TextView title30 = ViewBindings.findChildViewById(rootView, id);
      if (title30 == null) {
        break missingId;
      }

      id = R.id.authors;
      TextView authors = ViewBindings.findChildViewById(rootView, id);
      if (authors == null) {
        break missingId;
      }

      id = R.id.cover_image30;
      ImageView coverImage30 = ViewBindings.findChildViewById(rootView, id);
      if (coverImage30 == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new ListItemSearchBinding((LinearLayout) rootView, iconImage, subtitleText, titleText, title30, authors, coverImage30);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
