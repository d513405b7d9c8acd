package cz.o2.active.activities;

import cz.o2.active.entities.Item;
import cz.o2.domobilu.api.ItemApi;

/**
 * Host that hands its pages the ItemApi of its item type.
 */
public interface ItemApiProvider<T extends Item> {
    ItemApi<T> getItemApi();
}
