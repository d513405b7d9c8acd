package cz.o2.domobilu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for an item whose root is a LinearLayout holding cover, card and two texts.
 */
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

    /**
     * subtitleText comes before titleText and both are TextView, so swapped arguments still
     * compile but bind the wrong views.
     */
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

}
