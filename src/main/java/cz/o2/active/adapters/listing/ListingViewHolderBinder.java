/*
 * Fills a ListingViewHolder from one item. ListingAdapter calls it on every content bind.
 */
package cz.o2.active.adapters.listing;

import androidx.annotation.NonNull;

import cz.o2.active.entities.ItemInterface;

public interface ListingViewHolderBinder<T extends ItemInterface> {
    void bind(@NonNull ListingViewHolder listingViewHolder, @NonNull T item);
}
