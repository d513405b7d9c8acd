/*
 * Gson fills the fields through the no-argument constructor, and the object moves through a Parcel
 * as five strings. Any key missing from the JSON leaves its field null.
 */
package cz.o2.active.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Landing page a redeemed voucher leads to: title, perex, text, image URL and button label.
 */
public class LandingPage implements Parcelable {
    @SerializedName("title")
    String mTitle;

    @SerializedName("perex")
    String mPerex;

    @SerializedName("text")
    String mText;

    @SerializedName("image")
    String mImage;

    @SerializedName("button")
    String mButton;

    /**
     * Needed by Gson, which then sets each field directly by its SerializedName key.
     */
    public LandingPage() {
    }

    public String getTitle() {
        return mTitle;
    }

    public String getPerex() {
        return mPerex;
    }

    public String getText() {
        return mText;
    }

    public String getImage() {
        return mImage;
    }

    public String getButton() {
        return mButton;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in field order; the Parcel constructor must read them back in this same order,
        // or values land in the wrong fields.
        dest.writeString(mTitle);
        dest.writeString(mPerex);
        dest.writeString(mText);
        dest.writeString(mImage);
        dest.writeString(mButton);
    }

    public LandingPage(Parcel in) {
        mTitle = in.readString();
        mPerex = in.readString();
        mText = in.readString();
        mImage = in.readString();
        mButton = in.readString();
    }

    /**
     * Used by the platform to rebuild LandingPage objects, and arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<LandingPage> CREATOR = new Parcelable.Creator<LandingPage>() {
        @Override
        public LandingPage createFromParcel(Parcel in) {
            return new LandingPage(in);
        }

        @Override
        public LandingPage[] newArray(int size) {
            return new LandingPage[size];
        }
    };
}
