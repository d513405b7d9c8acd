/*
 * Models a server profile that ties an Rbt to a default, contact or group target and limits it by
 * weekdays, a date range and an hour range. Gson fills the serialized fields. getTimeSettings
 * copies them once into a cached TimeSettings with normalized weekdays, and getTimePreview,
 * compareTo, isBasicTimeInterval and isWholeDayDefault all read that cached object. Only the
 * serialized fields are parcelled, so the linked contact, group, Rbt, caches and checkable id do
 * not survive a parcel round trip. Profiles sort through TimeSettings, which puts whole day first,
 * then hours only, working days, weekend, custom day lists and dates.
 */
package cz.o2.active.entities;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import cz.o2.active.R;
import cz.o2.domobilu.tools.Tools;

import java.util.Arrays;
import java.util.Date;

import timber.log.Timber;

@SuppressWarnings({"WeakerAccess"})
public class RbtProfile implements CheckableInterface, Comparable<RbtProfile>, Parcelable {
    // The constructor fills mRefId from whichever of contact or group it is given, not from this
    // type.
    public enum RefType {DEFAULT, CONTACT, GROUP}

    // Weekday lists use the codes W1 (Sunday) to W7 (Saturday), matching getWeekdayLabel. The sets
    // are written in sorted order, so sanitized input can match them exactly.
    public static final String ALL_DAYS = "W1,W2,W3,W4,W5,W6,W7";
    public static final String WORKING_DAYS = "W2,W3,W4,W5,W6";
    public static final String WEEKEND_DAYS = "W1,W7";

    // Shared by all instances and never reset; it hands out checkable ids 1, 2, 3 in the order
    // they are first requested.
    private static long sUniqueCounter;

    @SerializedName("id")
    String mId;

    @SerializedName("type")
    RefType mRefType;

    @SerializedName("callerId")
    String mRefId;

    @SerializedName("weekdays")
    String weekdays;

    @SerializedName("startDate")
    String startDate;

    @SerializedName("endDate")
    String endDate;

    // Start hour and last included hour. getTimePreview shows the end as toTime + 1, so 8 and 16
    // read as 8 to 17.
    @SerializedName("fromTime")
    int fromTime;

    @SerializedName("toTime")
    int toTime;

    @SerializedName("error")
    ErrorResult error;

    // Lazily filled caches that Gson skips because they are transient, and that are not parcelled.
    // Once timePreview is built, later calls return it as is.
    private transient String timePreview;
    private transient TimeSettings timeSettings;
    private transient Rbt mRbt;
    private transient Contact mContact;
    private transient ContactsGroup mContactsGroup;
    // 0 means no checkable id has been assigned yet.
    private transient long mUniqueId;

    public static final Creator<RbtProfile> CREATOR = new Creator<RbtProfile>() {
        @Override
        public RbtProfile createFromParcel(Parcel in) {
            return new RbtProfile(in);
        }

        @Override
        public RbtProfile[] newArray(int size) {
            return new RbtProfile[size];
        }
    };

    public RbtProfile() {
    }

    // Sets mRefId from the contact msisdn, or else from the group id. If both are given the
    // contact wins; if neither is given, mRefId stays null.
    public RbtProfile(String id, RefType refType, @Nullable Contact contact, @Nullable ContactsGroup group) {
        mId = id;
        mRefType = refType;
        mContact = contact;
        mContactsGroup = group;

        if (contact != null) {
            mRefId = contact.getMsisdn();
        } else if (group != null) {
            mRefId = group.getId();
        }
    }

    @Override
    public boolean canToggle() {
        return true;
    }

    @Override
    public long getCheckableId() {
        // Assigned on the first call: the first profile asked gets 1 and the next gets 2. A
        // parcelled copy starts at 0 and draws a new id.
        if (mUniqueId == 0) {
            mUniqueId = ++sUniqueCounter;
        }

        return mUniqueId;
    }

    // Day 1 is Sunday through day 7 Saturday, which is the digit after W in a weekday code; any
    // other value yields "?".
    private String getWeekdayLabel(int day, Context context) {
        switch (day) {
            case 1:
                return context.getString(R.string.sunday);
            case 2:
                return context.getString(R.string.monday);
            case 3:
                return context.getString(R.string.tuesday);
            case 4:
                return context.getString(R.string.wednesday);
            case 5:
                return context.getString(R.string.thursday);
            case 6:
                return context.getString(R.string.friday);
            case 7:
                return context.getString(R.string.saturday);
        }
        return "?";
    }

    private String getWeekdayShortLabel(int day, Context context) {
        switch (day) {
            case 1:
                return context.getString(R.string.sun);
            case 2:
                return context.getString(R.string.mon);
            case 3:
                return context.getString(R.string.tue);
            case 4:
                return context.getString(R.string.wed);
            case 5:
                return context.getString(R.string.thu);
            case 6:
                return context.getString(R.string.fri);
            case 7:
                return context.getString(R.string.sat);
        }
        return "?";
    }

    public Contact getContact() {
        return mContact;
    }

    public ContactsGroup getContactsGroup() {
        return mContactsGroup;
    }

    public ErrorResult getError() {
        return error;
    }

    public String getId() {
        return mId;
    }

    public Rbt getRbt() {
        return mRbt;
    }

    public String getRefId() {
        return mRefId;
    }

    public RefType getRefType() {
        return mRefType;
    }

    public String getTimePreview(Context context) {
        // After the first call the cached text is returned unchanged.
        if (timePreview != null) {
            return timePreview;
        }

        timePreview = "";

        timeSettings = getTimeSettings();

        // Normalized weekdays take precedence over dates: a profile with both shows only the days,
        // followed by the hours.
        if (timeSettings.weekdays != null) {
            if (timeSettings.weekdays.equals(WORKING_DAYS)) {
                timePreview = context.getString(R.string.working_days);
            } else if (timeSettings.weekdays.equals(WEEKEND_DAYS)) {
                timePreview = context.getString(R.string.weekend);
            } else {
                // The leading W of each code is dropped. "W2,W4" gives the short labels for days 2
                // and 4 joined by a comma, while a lone "W3" gives the full name of day 3.
                String[] days = timeSettings.weekdays.split(",");

                StringBuilder daysText = new StringBuilder();

                if (days.length == 1) {
                    daysText.append(getWeekdayLabel(Integer.parseInt(days[0].substring(1)), context));
                } else {
                    for (String day : days) {
                        try {
                            if (daysText.length() > 0) {
                                daysText.append(", ");
                            }

                            // An entry that fails to parse is logged and skipped, so the remaining
                            // days still show.
                            daysText.append(getWeekdayShortLabel(Integer.parseInt(day.substring(1)), context));
                        } catch (Exception e) {
                            Timber.e(e, "Error converting day");
                        }
                    }
                }

                timePreview = daysText.toString();
            }
        } else if (timeSettings.startDate != null) {
            // The end date is added only when it is present and differs from the start, so a
            // single-day range shows one date.
            Date start = Tools.parseDate(timeSettings.startDate);
            Date end = Tools.parseDate(timeSettings.endDate);

            timePreview = Tools.formatDate(start.getTime());

            if (end != null && !end.equals(start)) {
                timePreview += " - " + Tools.formatDate(end.getTime());
            }
        }

        // Hours are shown whenever they narrow the default range of 0 to 23, after any day or date
        // text and a space. For example, fromTime 0 and toTime 11 show the hours 0 to 12.
        if (timeSettings.fromTime > 0 || timeSettings.toTime < 23) {
            if (timePreview.length() > 0) {
                timePreview += " ";
            }

            timePreview += Tools.formatHour(timeSettings.fromTime) + " - " + Tools.formatHour(timeSettings.toTime + 1);
        } else if (timePreview.length() == 0) {
            timePreview = context.getString(R.string.whole_day);
        }

        return timePreview;
    }

    /**
     * Builds TimeSettings from the serialized fields, sanitizing the weekdays.
     * Result of this call is cached in timeSettings property.
     */
    public TimeSettings getTimeSettings() {
        // Built only once; after that the serialized fields are not read again, and only
        // setTimeSettings can replace the object.
        if (timeSettings == null) {
            timeSettings = new TimeSettings();

            timeSettings.weekdays = sanitizeWeekdays(weekdays);
            timeSettings.startDate = startDate;
            timeSettings.endDate = endDate;
            timeSettings.fromTime = fromTime;
            timeSettings.toTime = toTime;
        }

        return timeSettings;
    }

    public boolean isBasicTimeInterval() {
        return isBasicTimeInterval(getTimeSettings());
    }

    // Null counts as basic, and any date or hour limit makes a setting non-basic. Otherwise only
    // no weekday limit, working days or weekend qualify, so "W2,W3" is not basic.
    public static boolean isBasicTimeInterval(TimeSettings settings) {
        if (settings == null) {
            return true;
        }

        if (settings.startDate != null || settings.endDate != null || settings.fromTime > 0 || settings.toTime < 23) {
            return false;
        }

        return settings.weekdays == null || settings.weekdays.equals(WORKING_DAYS) || settings.weekdays.equals(WEEKEND_DAYS);
    }

    public boolean isWholeDayDefault() {
        TimeSettings timeSettings = getTimeSettings();

        // True only for a DEFAULT profile whose settings carry no day, date or hour limit.
        return mRefType == RefType.DEFAULT && timeSettings.isWholeDay();
    }

    /**
     * Sanitizes weekday string - splits it by comma, sorts and joins it again, otherwise we would get
     * some strange combinations that are hard to compare.
     *
     * If days are null, empty or all days, returns null to simplify comparison.
     */
    private static String sanitizeWeekdays(String weekdays) {
        // Only the exact ALL_DAYS text maps to null here. An unsorted list of all seven days is
        // sorted into the same text but returned as a list.
        if (weekdays == null || weekdays.length() == 0 || weekdays.equals(ALL_DAYS)){
            return null;
        }

        String[] days = weekdays.split(",");

        // A lexical sort, which matches day order for single-digit codes: "W5,W2" becomes "W2,W5".
        Arrays.sort(days);

        StringBuilder daysString = new StringBuilder();

        for (String day : days) {
            // The comma is added once the builder holds two characters, that is, after the first
            // two-character code.
            if (daysString.length() > 1) {
                daysString.append(",");
            }

            daysString.append(day);
        }

        return daysString.toString();
    }

    public void setError(ErrorResult error) {
        this.error = error;
    }

    public void setRbt(Rbt rbt) {
        mRbt = rbt;
    }

    public void setTimeSettings(TimeSettings timeSettings) {
        // A null argument installs a whole-day TimeSettings. The serialized fields stay unchanged,
        // so parcelling still writes the original values while getTimeSettings and compareTo use
        // the new object.
        if (timeSettings == null) {
            this.timeSettings = new TimeSettings();
            return;
        }

        this.timeSettings = timeSettings;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        // The field order here must match the Parcel constructor. The enum travels by name, and a
        // null enum as a null string.
        dest.writeString(mRefType != null ? mRefType.toString() : null);
        dest.writeString(mRefId);
        dest.writeString(weekdays);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeInt(fromTime);
        dest.writeInt(toTime);
        dest.writeParcelable(error, flags);
    }

    @SuppressWarnings("unused")
    public RbtProfile(Parcel in) {
        mId = in.readString();
        String refType = in.readString();
        // RefType.valueOf throws if the name is not a RefType constant.
        mRefType = refType != null ? RefType.valueOf(refType) : null;
        mRefId = in.readString();
        weekdays = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        fromTime = in.readInt();
        toTime = in.readInt();
        error = in.readParcelable(ErrorResult.class.getClassLoader());
    }

    /**
     * Time settings for RBT Profile.
     */
    @SuppressWarnings("WeakerAccess")
    public static class TimeSettings implements Comparable<TimeSettings>, Parcelable {
        /**
         * weekdays holds sanitized codes, or null for every day. toTime defaults to 23, the last
         * hour of a whole day.
         */
        public String weekdays;
        public String startDate;
        public String endDate;
        public int fromTime;
        public int toTime = 23;

        public TimeSettings() {
        }

        /**
         * Builds a sort key whose first letter picks the group: A whole day, B hours or end date
         * only, C working days, D weekend, E other day lists, F a start date. Within a group, keys
         * compare by day list or date and then by start hour, so "C08" sorts before "C14".
         */
        private String getCompareString() {
            if (isWholeDay()) {
                return "A";
            }

            // The start hour has two digits, so the keys of one group sort by the hour.
            String hour = (fromTime < 10 ? "0" : "") + fromTime;

            if (weekdays == null && startDate == null) {
                return "B" + hour;
            }

            if (WORKING_DAYS.equals(weekdays)) {
                return "C" + hour;
            }

            if (WEEKEND_DAYS.equals(weekdays)) {
                return "D" + hour;
            }

            if (weekdays != null) {
                return "E" + weekdays + hour;
            }

            if (startDate != null) {
                // Splits on dots and puts the second part before the first, so "05.11.2020" with
                // start hour 9 gives "F110509". Text without dots leaves the second part empty.
                String[] dates = startDate.split("\\.");

                return "F" + (dates.length > 1 ? dates[1] : "") + dates[0] + hour;
            }

            return "G";
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public boolean isWholeDay() {
            // True only when all five values are at their defaults.
            return weekdays == null && startDate == null && endDate == null && fromTime == 0 && toTime == 23;
        }

        @Override
        public String toString() {
            // Null values appear as the text null.
            return weekdays + "_" + startDate + "_" + endDate + "_" + fromTime + "_" + toTime;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(weekdays);
            dest.writeString(startDate);
            dest.writeString(endDate);
            dest.writeInt(fromTime);
            dest.writeInt(toTime);
        }

        public static final Creator<TimeSettings> CREATOR = new Creator<TimeSettings>() {
            @Override
            public TimeSettings createFromParcel(Parcel in) {
                return new TimeSettings(in);
            }

            @Override
            public TimeSettings[] newArray(int size) {
                return new TimeSettings[size];
            }
        };

        @SuppressWarnings("unused")
        public TimeSettings(Parcel in) {
            weekdays = in.readString();
            startDate = in.readString();
            endDate = in.readString();
            fromTime = in.readInt();
            toTime = in.readInt();
        }

        @Override
        public int compareTo(TimeSettings o) {
            return getCompareString().compareTo(o.getCompareString());
        }
    }

    @Override
    public int compareTo(@NonNull RbtProfile another) {
        // Profiles with equal compare keys count as equal here, whatever their targets.
        return getTimeSettings().compareTo(another.getTimeSettings());
    }
}
