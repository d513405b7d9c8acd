/*
 * One page of magazines. Gson fills the list from the magazine key, and getItems returns it, or
 * null when the key is absent.
 */
package cz.o2.active.api.responses;

import com.google.gson.annotations.SerializedName;

import cz.o2.active.entities.Magazine;

import java.util.ArrayList;

@Deprecated
public class MagazinesListingResponse extends ItemsListingResponse<Magazine> {

    @SerializedName("magazine")
    private ArrayList<Magazine> mMagazines;

    @Override
    public ArrayList<Magazine> getItems() {
        return mMagazines;
    }
}
