package cz.o2.active.api.responses;

import com.google.gson.annotations.SerializedName;

/**
 * Carries a prepaid coupon code from the code key.
 */
public class PrepaidCouponResponse extends CommonResponse {

    @SerializedName("code")
    private String mCode;

    public String getCode() {
        return mCode;
    }

}
