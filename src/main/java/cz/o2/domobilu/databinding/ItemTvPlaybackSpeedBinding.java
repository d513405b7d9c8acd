package cz.o2.domobilu.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for an item with a label and a value text under a ConstraintLayout root.
 */
public final class ItemTvPlaybackSpeedBinding implements ViewBinding {
    @NonNull
    public final TextView labelText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView valueText;

    /**
     * labelText and valueText are both TextView, so swapping them compiles silently and shows the
     * wrong text.
     */
    public ItemTvPlaybackSpeedBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView labelText, @NonNull TextView valueText) {
        this.rootLayout = rootLayout;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
