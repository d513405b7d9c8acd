/*
 * One page of audiobooks. Gson fills the list from the audiobook key, and getItems returns it, or
 * null when the key is absent.
 */
package cz.o2.active.api.responses;

import com.google.gson.annotations.SerializedName;

import cz.o2.active.entities.Audiobook;

import java.util.ArrayList;

@Deprecated
public class AudiobooksListingResponse extends ItemsListingResponse<Audiobook> {

    @SerializedName("audiobook")
    private ArrayList<Audiobook> mAudiobooks;

    @Override
    public ArrayList<Audiobook> getItems() {
        return mAudiobooks;
    }
}
