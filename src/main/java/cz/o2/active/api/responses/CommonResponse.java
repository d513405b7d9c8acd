package cz.o2.active.api.responses;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import cz.o2.active.entities.ErrorResult;
import cz.o2.active.entities.ScreenModifications;
import cz.o2.active.entities.User;

/**
 * Base of every response class here. Each subclass inherits the error, user and modifications
 * fields read from the top level of the JSON object. Only modifications is marked nullable, though
 * Gson leaves any field null when its key is missing.
 */
@Deprecated
public class CommonResponse {

    @SerializedName("error")
    private ErrorResult mErrorResult;
    @SerializedName("user")
    private User mUser;
    @SerializedName("modifications")
    private ScreenModifications mScreenModifications;

    public ErrorResult getErrorResult() {
        return mErrorResult;
    }

    @Nullable
    public ScreenModifications getScreenModifications() {
        return mScreenModifications;
    }

    public User getUser() {
        return mUser;
    }

}
