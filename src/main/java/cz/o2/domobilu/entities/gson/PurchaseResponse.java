/*
 * Adds a Purchase to the download, magazines and rbt that DownloadResponse holds.
 */
package cz.o2.domobilu.entities.gson;

import cz.o2.domobilu.entities.Purchase;

public class PurchaseResponse extends DownloadResponse
{
    protected Purchase purchase;

    public Purchase getPurchase()
    {
        return purchase;
    }
}
