package cz.o2.domobilu.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the landing page: image, three text views and one action button. getRoot
 * returns the ScrollView root.
 */
public final class FragmentLandingPageBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView bodyView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    public FragmentLandingPageBinding(@NonNull ScrollView rootView,
            @NonNull ImageView imageView, @NonNull Button actionButton,
            @NonNull TextView bodyView, @NonNull TextView subtitleView,
            @NonNull TextView titleView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.actionButton = actionButton;
        this.bodyView = bodyView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
