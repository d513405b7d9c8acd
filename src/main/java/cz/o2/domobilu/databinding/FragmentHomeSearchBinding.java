package cz.o2.domobilu.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for home search. getRoot returns the NestedScrollView itself, and loading is
 * exposed as a nested binding.
 */
public final class FragmentHomeSearchBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LoadingBinding loadingBinding;

    @NonNull
    public final TextView messageView;

    public FragmentHomeSearchBinding(@NonNull NestedScrollView rootView,
            @NonNull LinearLayout contentLayout, @NonNull LoadingBinding loadingBinding,
            @NonNull TextView messageView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.loadingBinding = loadingBinding;
        this.messageView = messageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
