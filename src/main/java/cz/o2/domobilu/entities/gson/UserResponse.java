/*
 * Account state of the user: bundles, subscriptions, clubs and downloads as lists, plus one
 * RbtService. Each is read from a singular JSON key, so "rbt" maps to a single object while the
 * other keys map to arrays.
 */
package cz.o2.domobilu.entities.gson;

import com.google.gson.annotations.SerializedName;

import cz.o2.domobilu.entities.BundleInfo;
import cz.o2.domobilu.entities.Club;
import cz.o2.domobilu.entities.Download;
import cz.o2.domobilu.entities.RbtService;
import cz.o2.domobilu.entities.SubscriptionInfo;

import java.util.ArrayList;

public class UserResponse extends CommonResponse
{
    @SerializedName("bundle")
    protected ArrayList<BundleInfo> bundles;
    @SerializedName("rbt")
    protected RbtService rbtService;
    @SerializedName("subscription")
    protected ArrayList<SubscriptionInfo> subscriptions;
    @SerializedName("club")
    protected ArrayList<Club> clubs;
    @SerializedName("download")
    protected ArrayList<Download> downloads;

    public UserResponse(){}

    /**
     * Sets only clubs and downloads; bundles, subscriptions and rbtService stay null, and the
     * implicit super() call passes no user to CommonResponse.
     */
    public UserResponse(ArrayList<Club> clubs, ArrayList<Download> downloads)
    {
        this.clubs = clubs;
        this.downloads = downloads;
    }

    /**
     * Null when the JSON has no "rbt" object or when the two-argument constructor was used.
     */
    public RbtService getRbtService()
    {
        return rbtService;
    }

    public void setRbtService(RbtService rbtService)
    {
        this.rbtService = rbtService;
    }

    public ArrayList<Club> getClubs()
    {
        return clubs;
    }

    public void setClubs(ArrayList<Club> clubs)
    {
        this.clubs = clubs;
    }

    public ArrayList<SubscriptionInfo> getSubscriptions()
    {
        return subscriptions;
    }

    public void setSubscriptions(ArrayList<SubscriptionInfo> subscriptions)
    {
        this.subscriptions = subscriptions;
    }

    public ArrayList<BundleInfo> getBundles()
    {
        return bundles;
    }

    public void setBundles(ArrayList<BundleInfo> bundles)
    {
        this.bundles = bundles;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it appear in this response.
     */
    public ArrayList<Download> getDownloads()
    {
        return downloads;
    }

    public void setDownloads(ArrayList<Download> downloads)
    {
        this.downloads = downloads;
    }
}
