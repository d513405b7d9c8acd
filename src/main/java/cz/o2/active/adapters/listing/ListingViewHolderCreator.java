/*
 * Builds the default listing holder from the listing row layout, with a cover aspect ratio of 1,
 * centre-cropped and without bounds adjustment. FeaturedItemAdapterSetup uses it as its fallback
 * factory and to measure the default height.
 */
package cz.o2.active.adapters.listing;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cz.o2.domobilu.R;

public class ListingViewHolderCreator {
    @NonNull
    public static ListingViewHolder create(final LayoutInflater inflater, final ViewGroup parent) {
        final ListingViewHolder holder = new ListingViewHolder(inflater.inflate(R.layout.list_item_listing, parent, false));
        holder.setCoverAspectRatio(1);
        holder.coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.coverImage.setAdjustViewBounds(false);
        return holder;
    }
}
