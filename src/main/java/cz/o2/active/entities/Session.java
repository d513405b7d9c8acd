package cz.o2.active.entities;

import com.google.gson.annotations.SerializedName;

public class Session {
    /*
        POJO for JSON responses from server containing session id and download token
     */
    @SuppressWarnings("unused")
    public static final String DOWNLOAD_TOKEN_KEY = "token";

    @SerializedName("id")
    private String mId;

    /**
     * Using the constant keeps the JSON key and DOWNLOAD_TOKEN_KEY the same.
     */
    @SerializedName(DOWNLOAD_TOKEN_KEY)
    private String mDownloadToken;

    public String getDownloadToken() {
        return mDownloadToken;
    }

    public String getId() {
        return mId;
    }
}
