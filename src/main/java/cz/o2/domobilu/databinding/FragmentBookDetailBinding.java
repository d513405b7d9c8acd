package cz.o2.domobilu.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the book detail screen. Header, download panel and expandable text are nested
 * bindings, so their views are reached through those fields.
 */
public final class FragmentBookDetailBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LayoutExpandableTextViewBinding expandableTextBinding;

    @NonNull
    public final DetailHeaderBinding headerBinding;

    @NonNull
    public final DetailDownloadPanelBinding downloadPanelBinding;

    @NonNull
    public final TableRow firstRow;

    @NonNull
    public final TextView firstValue;

    @NonNull
    public final TableRow secondRow;

    @NonNull
    public final TextView secondValue;

    @NonNull
    public final TextView thirdValue;

    @NonNull
    public final TableRow thirdRow;

    @NonNull
    public final TextView fourthValue;

    /**
     * thirdValue comes before thirdRow here, unlike the first two rows, and there is no fourthRow.
     * Callers must keep this order, since swapping two TextView arguments still compiles.
     */
    public FragmentBookDetailBinding(@NonNull FrameLayout rootView,
            @NonNull LayoutExpandableTextViewBinding expandableTextBinding,
            @NonNull DetailHeaderBinding headerBinding,
            @NonNull DetailDownloadPanelBinding downloadPanelBinding, @NonNull TableRow firstRow,
            @NonNull TextView firstValue, @NonNull TableRow secondRow,
            @NonNull TextView secondValue, @NonNull TextView thirdValue,
            @NonNull TableRow thirdRow, @NonNull TextView fourthValue) {
        this.rootView = rootView;
        this.expandableTextBinding = expandableTextBinding;
        this.headerBinding = headerBinding;
        this.downloadPanelBinding = downloadPanelBinding;
        this.firstRow = firstRow;
        this.firstValue = firstValue;
        this.secondRow = secondRow;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.thirdRow = thirdRow;
        this.fourthValue = fourthValue;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
