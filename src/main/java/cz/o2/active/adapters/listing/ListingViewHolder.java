/*
 * Holder for one listing row. It looks up the content and info containers, the optional title and
 * subtitle, and the cover image once. It also carries the bound item and the click listener that
 * ListingAdapter reuses across binds. setCoverAspectRatio chooses how the cover's aspect ratio is
 * set.
 */
package cz.o2.active.adapters.listing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cz.o2.active.entities.ItemInterface;
import cz.o2.active.widget.OverlayImageView;
import cz.o2.domobilu.R;
import cz.o2.domobilu.api.ItemApi;

public class ListingViewHolder extends RecyclerView.ViewHolder {

    public ItemInterface item;
    @NonNull
    public final ViewGroup contentContainer;
    public final ViewGroup infoContainer;
    /**
     * Null when the inflated layout lacks this view, so callers such as measureHeight check before
     * use.
     */
    @Nullable
    public final TextView titleView;
    @NonNull
    public final OverlayImageView coverImage;
    @Nullable
    public final TextView subtitleView;
    public ListingAdapter.ItemOnClickListener clickListener;

    public ListingViewHolder(@NonNull final View view) {
        super(view);
        this.contentContainer = view.findViewById(R.id.content_container);
        this.infoContainer = view.findViewById(R.id.info_container);
        this.titleView = view.findViewById(R.id.title30);
        this.coverImage = view.findViewById(R.id.cover_image30);
        this.subtitleView = view.findViewById(R.id.subtitle30);
    }

    public final void setCoverAspectRatio(float ratio) {
        // A ratio of 0 selects source 1 and leaves the stored ratio as it was. Any other value
        // stores the ratio and selects source 0.
        if (ratio == 0) {
            coverImage.setAspectRatioSource(1);
        } else {
            coverImage.setAspectRatio(ratio);
            coverImage.setAspectRatioSource(0);
        }
    }

    @Override
    @NonNull
    public final String toString() {
        return ItemApi.class.getSimpleName() +
                super.toString() +
                "{" + item + "}";
    }
}
