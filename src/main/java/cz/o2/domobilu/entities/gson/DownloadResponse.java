/*
 * Error-capable response carrying download info, a list of magazines under the JSON key
 * "magazine", and one Rbt; PurchaseResponse extends it with a purchase.
 */
package cz.o2.domobilu.entities.gson;

import com.google.gson.annotations.SerializedName;

import cz.o2.domobilu.entities.DownloadInfo;
import cz.o2.domobilu.entities.Magazine;
import cz.o2.domobilu.entities.Rbt;

import java.util.ArrayList;

public class DownloadResponse extends ErrorResponse
{
    protected DownloadInfo download;
    @SerializedName("magazine")
    protected ArrayList<Magazine> magazines;
    protected Rbt rbt;

    public DownloadInfo getDownload(){ return download; }

    public ArrayList<Magazine> getMagazines()
    {
        return magazines;
    }

    public Rbt getRbt(){ return rbt; }
}
