package cz.o2.domobilu.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout whose root is a FrameLayout; every field is final and must be non-null when
 * passed in.
 */
public final class FragmentTvRecommendedBinding implements ViewBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final VerticalGridView gridView;
    @NonNull
    public final XpcTryAgainBinding xpcTryAgain;

    /**
     * Arguments follow this order, not the field order, so callers must match it exactly.
     */
    public FragmentTvRecommendedBinding(@NonNull FrameLayout rootLayout, @NonNull XpcTryAgainBinding xpcTryAgain, @NonNull ProgressBar progressBar, @NonNull VerticalGridView gridView) {
        this.rootLayout = rootLayout;
        this.xpcTryAgain = xpcTryAgain;
        this.progressBar = progressBar;
        this.gridView = gridView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
