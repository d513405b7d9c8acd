/*
 * Describes one club membership with its id, name, credits and flags, filled by Gson or built from
 * an id and a credit count. Static helpers map a club id to an analytics id, a localized title and
 * a fixed price. ClubsInfo puts its map of these into a Parcel through Java serialization, which
 * needs this class to be Serializable.
 */
package cz.o2.active.entities;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import cz.o2.domobilu.R;

import java.io.Serializable;
import java.util.Date;

public class Club implements Serializable {
    public static final String CLUB_ACTIVE_ID = "club5";
    public static final String CLUB_BOOKS_ID = "books";
    public static final String CLUB_GAMES_ID = "games";
    public static final String CLUB_FUN_ID = "fun";
    public static final String CLUB_VIDEO_ID = "video";
    public static final String CLUB_VOUCHER_ID = "voucher";

    public static final String CLUB_TARIFF_ID = "club10";

    @SerializedName("id")
    private String mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("credits")
    private int mCredits;

    @SerializedName("nextTopUpDate")
    private Date mNextTopUpDate;

    @SerializedName("history")
    private boolean mHistory;

    @SerializedName("deactivable")
    private boolean mDeactivable;

    @SerializedName("hidden")
    private boolean mHidden;

    @SerializedName("info")
    private String mInfo;

    /**
     * Builds a club from just an id and credits. The name stays null until getName(Context) fills
     * it, and every flag is false.
     */
    public Club(String id, int credits) {
        mId = id;
        mCredits = credits;
    }

    /**
     * Only the books club gets a different analytics id, "mkm"; any other id is returned
     * unchanged.
     */
    @NonNull
    public static String getAnalyticsId(@NonNull String clubId) {
        switch (clubId) {
            case CLUB_BOOKS_ID:
                return "mkm";
        }

        return clubId;
    }

    public int getCredits() {
        return mCredits;
    }

    public String getId() {
        return mId;
    }

    public String getInfo() {
        return mInfo;
    }

    /**
     * When no name came from the server, looks up the localized title for the id and keeps it in
     * mName, so later calls skip the lookup.
     */
    public String getName(Context context) {
        if (mName == null) {
            mName = getName(mId, context);
        }

        return mName;
    }

    public Date getNextTopUpDate() {
        return mNextTopUpDate;
    }

    public boolean hasHistory() {
        return mHistory;
    }

    public boolean isDeactivable() {
        return mDeactivable;
    }

    /**
     * The books and voucher clubs always count as hidden, whatever the hidden flag says.
     */
    public boolean isHidden() {
        return mHidden || mId.equals(CLUB_BOOKS_ID) || mId.equals(CLUB_VOUCHER_ID);
    }

    /**
     * The voucher id and any unknown id share the generic "unknown" string.
     */
    @NonNull
    public static String getName(@NonNull String clubId, @NonNull Context context) {
        switch (clubId) {
            case CLUB_TARIFF_ID:
                return context.getString(R.string.title_club_tariff);

            case CLUB_ACTIVE_ID:
                return context.getString(R.string.title_club_active);

            case CLUB_BOOKS_ID:
                return context.getString(R.string.title_club_books);

            case CLUB_GAMES_ID:
                return context.getString(R.string.title_club_games);

            case CLUB_FUN_ID:
                return context.getString(R.string.title_club_fun);

            case CLUB_VIDEO_ID:
                return context.getString(R.string.title_club_video);

            case CLUB_VOUCHER_ID:
            default:
                return context.getString(R.string.unknown);
        }
    }

    /**
     * Only the books club has a price, 149; every other id yields 0.
     */
    public static int getPrice(@NonNull String clubId) {
        switch (clubId) {
            case CLUB_BOOKS_ID:
                return 149;

            default:
                return 0;
        }
    }
}
