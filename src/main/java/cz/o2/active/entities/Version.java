/*
 * Carries version data that Gson fills from the @SerializedName keys, and formats the version
 * number and the message for display.
 */
package cz.o2.active.entities;


import com.google.gson.annotations.SerializedName;

public class Version {

    @SerializedName("android")
    private int mNumber;
    @SerializedName("buttonTitle")
    private String mButtonTitle;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("message")
    private String mMessage;

    public Version() {
    }

    public int getNumber() {
        return mNumber;
    }

    /**
     * All digits before the last seven form the first part, then two digits each; the last three
     * digits are dropped and leading zeros are lost, so 10203000 gives 1.2.3 and 123456789 gives
     * 12.34.56; fewer than eight digits throw.
     */
    public String getName() {
        String number = mNumber + "";
        String out = "";
        int length = number.length();
        out += Integer.parseInt(number.substring(0, length - 7)) + ".";
        out += Integer.parseInt(number.substring(length - 7, length - 5)) + ".";
        out += Integer.parseInt(number.substring(length - 5, length - 3));
        return out;
    }

    public String getButtonTitle() {
        return mButtonTitle;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getMessage() {
        if (mMessage == null) {
            return null;
        }
        // Each paragraph opens with two breaks and the leading breaks are then stripped, so
        // <p>a</p><p>b</p> becomes a<br><br>b.
        String message = mMessage.replace("<p>", "<br><br>")
                .replace("</p>", "");
        return message.replaceAll("^(<br>)+", "");
    }
}
