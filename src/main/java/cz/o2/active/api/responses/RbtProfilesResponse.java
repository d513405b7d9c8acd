/*
 * List of rbt profiles under the rbt key, without any paging fields.
 */
package cz.o2.active.api.responses;

import com.google.gson.annotations.SerializedName;

import cz.o2.active.entities.Rbt;

import java.util.ArrayList;

public class RbtProfilesResponse extends CommonResponse {

    @SerializedName("rbt")
    private ArrayList<Rbt> mRbts;

    public ArrayList<Rbt> getRbts() {
        return mRbts;
    }

}
