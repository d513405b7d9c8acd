package cz.o2.active.adapters.listing;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cz.o2.active.application.UserManager;
import cz.o2.active.entities.ItemInterface;
import cz.o2.domobilu.R;
import cz.o2.domobilu.tools.ImageLoader;

/**
 * Default listing binder: title, subtitle and cover of the item, plus a marker over the cover for
 * items the signed-in user owns. showTitle, showSubtitle and markerType may be changed between
 * binds.
 */
public class GenericListingViewHolderBinder<T extends ItemInterface> implements ListingViewHolderBinder<T> {

    /**
     * Which items get a marker: none, only downloaded ones, or all owned (purchased or downloaded).
     */
    public enum MarkerType {
        none,
        downloaded,
        all
    }

    @NonNull
    public final UserManager userManager;
    public boolean showTitle = true;
    public boolean showSubtitle = true;
    /**
     * Set from the fragment's SHOW_PRICE argument; the rows this binder fills have no price view.
     */
    public boolean showPrice;
    @NonNull
    public MarkerType markerType = MarkerType.all;

    public GenericListingViewHolderBinder(@NonNull UserManager userManager) {
        this.userManager = userManager;
    }

    @Override
    public void bind(@NonNull ListingViewHolder holder, @NonNull T item) {
        holder.item = item;

        TextView titleView = holder.titleView;
        if (titleView != null) {
            titleView.setText(item.getTitle());
            titleView.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        }

        TextView subtitleView = holder.subtitleView;
        if (subtitleView != null) {
            String subtitle = item.getSubtitle();
            subtitleView.setText(subtitle);
            subtitleView.setVisibility(showSubtitle && !TextUtils.isEmpty(subtitle) ? View.VISIBLE : View.GONE);
        }

        ImageLoader.loadCover(holder.itemView.getContext(), item, holder.coverImage, false, true);

        int markerId = 0;
        if (item.isDownloaded() && markerType != MarkerType.none) {
            markerId = R.drawable.marker_downloaded;
        } else if (markerType == MarkerType.all && userManager.hasSession() && item.isPurchased()) {
            markerId = R.drawable.marker_purchased;
        }
        holder.coverImage.setOverlay(markerId != 0 ? ContextCompat.getDrawable(holder.itemView.getContext(), markerId) : null);
    }
}
