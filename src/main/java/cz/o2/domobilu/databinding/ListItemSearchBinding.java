package cz.o2.domobilu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a search list item: an icon and two texts under a LinearLayout root.
 */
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
     * subtitleText precedes titleText and both are TextView, so swapping them compiles silently.
     */
    public ListItemSearchBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView iconImage, @NonNull TextView subtitleText, @NonNull TextView titleText) {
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

}
