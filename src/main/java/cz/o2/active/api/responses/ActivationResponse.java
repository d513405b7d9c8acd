package cz.o2.active.api.responses;

import com.google.gson.annotations.SerializedName;

import cz.o2.active.entities.Club;

/**
 * Gson-mapped activation result. The title, message, order id and club are read from the JSON keys
 * of the same names, on top of the error, user and modifications fields inherited from
 * CommonResponse. Any absent key leaves its getter returning null.
 */
public class ActivationResponse extends CommonResponse {

    @SerializedName("title")
    private String mTitle;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("orderId")
    private String mOrderId;
    @SerializedName("club")
    private Club mClub;

    public Club getClub() {
        return mClub;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public String getTitle() {
        return mTitle;
    }

}
