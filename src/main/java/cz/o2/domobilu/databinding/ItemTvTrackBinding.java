package cz.o2.domobilu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a track item whose root LinearLayout holds one icon and three texts.
 */
public final class ItemTvTrackBinding implements ViewBinding {
    @NonNull
    public final TextView durationText;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView trackIcon;

    /**
     * durationText, subtitleText and titleText are all TextView; this order is the only guard
     * against mixing them up.
     */
    public ItemTvTrackBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView trackIcon, @NonNull TextView durationText, @NonNull TextView subtitleText, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.trackIcon = trackIcon;
        this.durationText = durationText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
