/*
 * Gson-mapped account data: alias, msisdn, network operator, network msisdn, ETag, credits, flags
 * and an email address. It is read-only, exposed through getters with no setters.
 */
package cz.o2.active.entities;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import cz.o2.active.clean.data.source.remote.user.model.response.UserMobileNetworkOperatorDto;

@SuppressWarnings({"WeakerAccess", "unused"})
public class User {
    public static final boolean CZ_DEFAULT_VALUE = false;

    @SerializedName("alias")
    private String mAlias;

    @SerializedName("msisdn")
    private String mMsisdn;

    // May be null, for example when the response has no operator object.
    @SerializedName("operator")
    @Nullable
    private UserMobileNetworkOperatorDto mMobileNetworkOperatorDto;

    @SerializedName("networkMsisdn")
    private String mNetworkMsisdn;

    @SerializedName("authorized")
    private boolean mAuthorized;

    @SerializedName("eTag")
    private String mETag;

    // Gson builds the object through the implicit no-argument constructor, so these initializers
    // still apply when the key is missing; tracking therefore defaults to true.
    @SerializedName("tracking")
    private boolean mTracking = true;

    @SerializedName("credits")
    private int mCredits;

    // Defaults to false through CZ_DEFAULT_VALUE when the response has no cz key.
    @SerializedName("cz")
    private boolean mCz = CZ_DEFAULT_VALUE;

    @SerializedName("zentazaEmail")
    private String mZentazaEmail;

    /**
     * @return user alias
     */
    public String getAlias() {
        return mAlias;
    }

    /**
     * @return user credits
     */
    public int getCredits() {
        return mCredits;
    }

    /**
     * @return ETag assigned to a user
     */
    public String getETag() {
        return mETag;
    }

    public String getZentazaEmail() {
        return mZentazaEmail;
    }

    @Nullable
    public UserMobileNetworkOperatorDto getMobileNetworkOperatorDto() {
        return mMobileNetworkOperatorDto;
    }

    /**
     * @return user msisdn
     */
    public String getMsisdn() {
        return mMsisdn;
    }

    /**
     * @return user network msisdn
     */
    public String getNetworkMsisdn() {
        return mNetworkMsisdn;
    }

    /**
     * @return user cz flag
     */
    public boolean isCz() {
        return mCz;
    }

    /**
     * @return user tracking flag
     */
    public boolean isTracking() {
        return mTracking;
    }
}
