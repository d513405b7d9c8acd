package cz.o2.domobilu.api;

/**
 * Loads one page of a collection's items; the result is posted as a collection type 0 listing
 * event for the collection ID and start.
 */
public interface CollectionApi {
    void loadItems(int start, int count, String collectionId);
}
