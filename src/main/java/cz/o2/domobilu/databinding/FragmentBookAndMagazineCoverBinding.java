package cz.o2.domobilu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the book and magazine cover. rootView and coverLayout are distinct
 * RelativeLayouts, and getRoot returns the outer rootView.
 */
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

    public FragmentBookAndMagazineCoverBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout coverLayout,
            @NonNull ImageView coverImage, @NonNull ImageView secondImage,
            @NonNull RelativeLayout overlayLayout) {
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
}
