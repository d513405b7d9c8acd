package cz.o2.active.api.responses;

import com.google.gson.annotations.SerializedName;

import cz.o2.active.entities.Session;

/**
 * Session details read from the session key.
 */
public class SessionResponse extends CommonResponse {

    @SerializedName("session")
    private Session mSession;

    public Session getSession() {
        return mSession;
    }

}
