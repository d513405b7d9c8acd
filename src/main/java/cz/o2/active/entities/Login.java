package cz.o2.active.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Pending SMS login: the server's login id, plus the msisdn the code was sent to (set by the app, not read from JSON).
 */
public class Login implements Parcelable {
    @SerializedName("id")
    String mId;

    transient String mMsisdn;

    public Login() {
    }

    public String getId() {
        return mId;
    }

    public String getMsisdn() {
        return mMsisdn;
    }

    public void setMsisdn(String msisdn) {
        mMsisdn = msisdn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mMsisdn);
    }

    public Login(Parcel in) {
        mId = in.readString();
        mMsisdn = in.readString();
    }

    public static final Parcelable.Creator<Login> CREATOR = new Parcelable.Creator<Login>() {
        @Override
        public Login createFromParcel(Parcel in) {
            return new Login(in);
        }

        @Override
        public Login[] newArray(int size) {
            return new Login[size];
        }
    };
}
