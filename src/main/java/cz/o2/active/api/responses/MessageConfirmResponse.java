package cz.o2.active.api.responses;

import com.google.gson.annotations.SerializedName;

/**
 * MessageResponse that also carries a continueUrl read from JSON.
 */
public class MessageConfirmResponse extends MessageResponse {
    @SerializedName("continueUrl")
    private String mContinueUrl;

    public String getContinueUrl() {
        return mContinueUrl;
    }
}
