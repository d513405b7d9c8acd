package cz.o2.active.api.responses;

import com.google.gson.annotations.SerializedName;

import cz.o2.active.entities.Login;

/**
 * Login details read from the login key.
 */
public class LoginResponse extends CommonResponse {

    @SerializedName("login")
    private Login mLogin;

    public Login getLogin() {
        return mLogin;
    }

}
