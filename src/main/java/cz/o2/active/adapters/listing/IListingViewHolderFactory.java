/*
 * Builds a ListingViewHolder from an inflater and a parent. The parent may be null when a holder
 * is made only for measuring.
 */
package cz.o2.active.adapters.listing;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public interface IListingViewHolderFactory {
    ListingViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent);
}
