/*
 * Adds a list of magazine bundles, which Gson reads from the JSON key "bundle", to the
 * user-carrying CommonResponse.
 */
package cz.o2.domobilu.entities.gson;

import com.google.gson.annotations.SerializedName;

import cz.o2.domobilu.entities.MagazineBundle;
import cz.o2.domobilu.entities.User;

import java.util.ArrayList;

public class BundlesResponse extends CommonResponse
{
    @SerializedName("bundle")
    protected ArrayList<MagazineBundle> bundles;

    public BundlesResponse(){}

    public BundlesResponse(User user, ArrayList<MagazineBundle> bundles)
    {
        // The user goes to the CommonResponse constructor; only the bundle list is stored in this
        // class.
        super(user);
        this.bundles = bundles;
    }

    public ArrayList<MagazineBundle> getBundles()
    {
        return bundles;
    }

    public void setBundles(ArrayList<MagazineBundle> bundles)
    {
        this.bundles = bundles;
    }
}
