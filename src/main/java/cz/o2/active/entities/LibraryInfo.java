package cz.o2.active.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Counts of the user's library, sent with the user data.
 */
public class LibraryInfo {
    @SerializedName("audiobooksCount")
    private int mAudiobooksCount;

    public int getAudiobooksCount() {
        return mAudiobooksCount;
    }
}
