/*
 * One page of rbt items. Gson fills the list from the rbt key, and getItems returns it, or null
 * when the key is absent.
 */
package cz.o2.active.api.responses;

import com.google.gson.annotations.SerializedName;

import cz.o2.active.entities.Rbt;

import java.util.ArrayList;

@Deprecated
public class RbtListingResponse extends ItemsListingResponse<Rbt> {

    @SerializedName("rbt")
    private ArrayList<Rbt> mRbts;

    @Override
    public ArrayList<Rbt> getItems() {
        return mRbts;
    }

}
