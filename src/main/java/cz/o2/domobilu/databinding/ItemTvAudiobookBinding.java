/*
 * Builds a typed holder for a list item laid out in a LinearLayout, with a cover image inside a
 * card and title and subtitle texts. The inflate overloads inflate the item layout and pass its
 * root to bind. bind resolves the four children by id in a fixed order and throws on the first
 * missing one, naming it in the message.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ItemTvAudiobookBinding implements ViewBinding {
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    public ItemTvAudiobookBinding(@NonNull LinearLayout rootLayout, @NonNull TextView subtitleText, @NonNull ImageView coverImage, @NonNull CardView cardView, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
        this.coverImage = coverImage;
        this.cardView = cardView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

  @NonNull
  public static ItemTvAudiobookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvAudiobookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attachment happens separately so that bind
    // always sees the item root, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_tv_audiobook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvAudiobookBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported: if both subtitle_text and title_text were absent,
    // the error names subtitle_text, because it is checked first.
    missingId: {
      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException after every child
      // lookup has already succeeded.
      return new ItemTvAudiobookBinding((LinearLayout) rootView, subtitleText, coverImage, cardView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
