package cz.o2.active.activities;

import cz.o2.active.entities.ItemType;

/**
 * Host of a listing that loads one page of a collection; the result comes back as an ItemApi
 * list event.
 */
public interface ItemLoader {
    void loadItems(ItemType itemType, int group, String collectionId, int page, int pageSize);
}
