package cz.o2.domobilu.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a search result area; the three Groups switch between empty, loading and results
 * views.
 */
public final class LayoutSearchResultBinding implements ViewBinding {
    @NonNull
    public final Group emptyGroup;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final Group loadingGroup;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final Group resultsGroup;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    /**
     * Four TextViews and three Groups share types, so an argument swap in this order still
     * compiles but binds the wrong views.
     */
    public LayoutSearchResultBinding(@NonNull FrameLayout rootLayout, @NonNull TextView footerText, @NonNull TextView subtitleText, @NonNull Group emptyGroup, @NonNull Group loadingGroup, @NonNull Group resultsGroup, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.footerText = footerText;
        this.subtitleText = subtitleText;
        this.emptyGroup = emptyGroup;
        this.loadingGroup = loadingGroup;
        this.resultsGroup = resultsGroup;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
