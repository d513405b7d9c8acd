/*
 * Static helpers that turn dates, times, durations and phone numbers into display text, and parse
 * JSON with one lazily built, shared Gson. formatShortDate and the string formatTime return their
 * input unchanged when it does not parse, while parseDate logs and returns null.
 */
package cz.o2.domobilu.tools;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlinx.datetime.Instant;
import kotlinx.datetime.LocalDate;

import cz.o2.domobilu.R;

import timber.log.Timber;

public class Tools {

    /**
     * Built on the first fromJson call under the Tools class lock and reused after that; Gson
     * instances are thread-safe.
     */
    public static Gson gson;

    /**
     * The pattern has no year, so "01.03" becomes 1 March 1970 in the default time zone. Empty or
     * unparsable text gives null.
     */
    public static Date parseDate(String str) {

        if (str == null || str.length() == 0) return null;

        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM", Locale.getDefault());
            return dateFormat.parse(str);
        } catch (Exception e) {

            Timber.e(e, "Error formatting date");
        }

        return null;
    }

    /**
     * Hours are not zero padded: 7 gives "7:00" and 14 gives "14:00".
     */
    public static String formatHour(int hour) {
        return hour + ":00";
    }

    /**
     * If string contains phone number, format it nicely.
     */
    @Deprecated
    public static String formatPhoneNumber(String phone) {

        // Splits digits into groups of three from the right. For example, "420123456789" gives
        // "789", then "456 789", then "123 456 789", then "+420 123 456 789", and the leading
        // "+420 " is removed. "123456" gives "123 456".
        if (phone == null || phone.length() == 0) return phone;

        int length = phone.length();

        String result = phone.substring(Math.max(length - 3, 0));

        if (length > 3) {
            result = phone.substring(Math.max(length - 6, 0), length - 3) + " " + result;
        }

        if (length > 6) {
            result = phone.substring(Math.max(length - 9, 0), length - 6) + " " + result;
        }

        if (length > 9) {
            result = "+" + phone.substring(0, length - 9) + " " + result;
        }

        if (!TextUtils.isEmpty(result)) {
            result = result.replaceFirst("^\\+420 ", "");
        }

        return result;
    }

    public static String formatDate(long timeStamp) {

        Date date = new Date(timeStamp);

        // getYear counts from 1900, so values below 100 are years before 2000. Those, such as the
        // 1970 dates from parseDate, are shown without a year; later ones also get the four-digit
        // year, with no-break spaces between parts.
        String format = date.getYear() < 100 ? "d.\u00a0M." : "d.\u00a0M.\u00a0yyyy";

        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        return dateFormat.format(date);
    }

    public static String formatTime(long timeStamp) {

        Date date = new Date(timeStamp);

        // Hours are unpadded and minutes use two digits, in the default time zone, e.g. "9:05".
        SimpleDateFormat dateFormat = new SimpleDateFormat("H:mm", Locale.getDefault());
        return dateFormat.format(date);
    }

    /**
     * A ring-back-tone profile date stored as "dd.MM" (for example "01.03"), shown like formatDate
     * shows a date without a year ("1.\u00a03."). Text in another form is shown as it is.
     */
    public static String formatShortDate(String date) {
        if (date == null) return "";
        // Text without a dot leaves parts with one entry, so parts[1] throws an index exception,
        // and the catch returns the text unchanged.
        String[] parts = date.split("\\.");
        try {
            return Integer.parseInt(parts[0]) + ".\u00a0" + Integer.parseInt(parts[1]) + ".";
        } catch (RuntimeException e) {
            return date;
        }
    }

    /**
     * A profile time stored as "HH:mm:ss" shown as "H:mm". An end time names the last minute the
     * profile covers (18:59:00), so it is shown as the minute the interval ends at (19:00, and
     * 23:59:00 as 24:00).
     */
    public static String formatTime(String time, boolean end) {
        if (time == null) return "";
        String[] parts = time.split(":");
        try {
            // Seconds are ignored. A start time "08:05:00" gives 485 minutes, shown as "8:05".
            int minutes = Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]) + (end ? 1 : 0);
            return String.format(Locale.getDefault(), "%d:%02d", minutes / 60, minutes % 60);
        } catch (RuntimeException e) {
            return time;
        }
    }

    /**
     * Whole hours and leftover whole minutes, with seconds dropped. 3725 gives h = 1 and m = (3725
     * - 3600) / 60 = 2, so the hour text, a space, then the minute text. Under 60 seconds shows 0
     * minutes.
     */
    public static String formatDuration(Context context, int durationInSec) {

        if (durationInSec <= 0) return "";

        String result = "";
        int h = durationInSec / 3600;
        int mInh = 60;
        int m = (durationInSec - (h * 3600)) / mInh;

        if (h > 0) result += context.getString(R.string.duration_h, h) + " ";
        result += context.getString(R.string.duration_min, m);

        return result;
    }

    public static <T> T fromJson(String jsonString, Class<T> clazz, boolean log) {

        // Only the first 2000 characters are logged, with "..." added when the text is cut.
        if (log) {
            String logged = jsonString;
            if (logged.length() > 2000) {
                logged = logged.substring(0, 2000) + "...";
            }

            Timber.v(logged);
        }

        synchronized (Tools.class) {

            if (gson == null) {

                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.disableHtmlEscaping();
                gsonBuilder.registerTypeAdapter(Instant.class, new InstantGsonDeserializer());
                gsonBuilder.registerTypeAdapter(LocalDate.class, new LocalDateGsonDeserializer());
                gson = gsonBuilder.create();
            }
        }

        return (T) gson.fromJson(jsonString, clazz);
    }

    /**
     * Normalize phone number to international format.
     * <p>
     * ex. normalizePhoneNumber("123456789") returns "420123456789"
     *
     * @param phone phone number
     * @return normalized phone number or null
     */
    @Deprecated
    public static String normalizePhoneNumber(String phone) {

        if (phone == null || phone.length() == 0) return null;

        // "+420 123 456 789" becomes "420123456789", and "00420123456789" loses its 00 to give the
        // same value. Only exactly nine digits get 420 prepended; text with no digits gives null.
        phone = phone.replaceAll("[^0-9]+", ""); // remove whitespaces, pluses...
        phone = phone.replaceFirst("^00", "");   // remove international prefix 00

        if (phone.length() == 9) phone = "420" + phone;

        if (phone.length() != 0) return phone;

        return null;
    }
}
