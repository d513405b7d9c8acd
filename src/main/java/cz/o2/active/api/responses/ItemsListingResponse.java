package cz.o2.active.api.responses;

import cz.o2.active.entities.ItemInterface;

/**
 * Listing base restricted to element types that implement ItemInterface; it adds no members.
 */
@Deprecated
public abstract class ItemsListingResponse<T extends ItemInterface> extends ListingResponse<T> {

}
