package cz.o2.domobilu.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the magazine detail screen. Header, download panel, expandable text and related
 * box are nested bindings, so their views are reached through those fields.
 */
public final class FragmentMagazineDetailBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The table is exposed only as a whole; none of its rows or values has a field of its own.
     */
    @NonNull
    public final TableLayout detailTable;

    @NonNull
    public final LayoutExpandableTextViewBinding expandableTextBinding;

    @NonNull
    public final DetailHeaderBinding headerBinding;

    @NonNull
    public final DetailDownloadPanelBinding downloadPanelBinding;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LayoutRelatedBoxBinding relatedBoxBinding;

    public FragmentMagazineDetailBinding(@NonNull FrameLayout rootView,
            @NonNull TextView titleView, @NonNull RecyclerView recyclerView,
            @NonNull TableLayout detailTable,
            @NonNull LayoutExpandableTextViewBinding expandableTextBinding,
            @NonNull DetailHeaderBinding headerBinding,
            @NonNull DetailDownloadPanelBinding downloadPanelBinding,
            @NonNull LinearLayout contentLayout,
            @NonNull LayoutRelatedBoxBinding relatedBoxBinding) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
        this.detailTable = detailTable;
        this.expandableTextBinding = expandableTextBinding;
        this.headerBinding = headerBinding;
        this.downloadPanelBinding = downloadPanelBinding;
        this.contentLayout = contentLayout;
        this.relatedBoxBinding = relatedBoxBinding;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
