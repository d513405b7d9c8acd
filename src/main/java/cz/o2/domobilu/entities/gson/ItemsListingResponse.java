/*
 * Listing base that adds only the bound requiring T to implement ItemInterface, passing user and
 * paging values straight to ListingResponse.
 */
package cz.o2.domobilu.entities.gson;

import cz.o2.domobilu.entities.ItemInterface;
import cz.o2.domobilu.entities.User;

public abstract class ItemsListingResponse<T extends ItemInterface> extends ListingResponse<T>
{
    public ItemsListingResponse(){}

    public ItemsListingResponse(User user, String nextPage, int count)
    {
        super(user, nextPage, count);
    }

}
