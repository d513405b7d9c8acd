/*
 * Plain record of one history entry, mapped by Gson from the id, title, value and timestamp keys.
 * Only the timestamp can be changed after construction, through setTimestamp.
 */
package cz.o2.active.entities;

import com.google.gson.annotations.SerializedName;

public class History {

    @SerializedName("id")
    private int mId;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("value")
    private String mValue;
    @SerializedName("timestamp")
    private String mTimestamp;

    public History(int id, String title, String value, String timestamp) {
        mId = id;
        mTitle = title;
        mValue = value;
        mTimestamp = timestamp;
    }

    public int getId() {
        return mId;
    }

    public String getTimestamp() {
        return mTimestamp;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getValue() {
        return mValue;
    }

    public void setTimestamp(String timestamp) {
        this.mTimestamp = timestamp;
    }
}
