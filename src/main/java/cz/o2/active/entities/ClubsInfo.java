/*
 * Keeps a user's clubs keyed by club id, in insertion order, together with a credit total that
 * sums every club except the books club. The total is recomputed after each put or remove and by
 * the list constructor. When Gson builds the object, the total is the JSON credits value until the
 * next change.
 */
package cz.o2.active.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

public class ClubsInfo implements Parcelable {
    @SerializedName("clubs")
    LinkedHashMap<String, Club> mClubs = new LinkedHashMap<>();

    @SerializedName("credits")
    int mCredits;

    public ClubsInfo() {
    }

    /**
     * A null list leaves an empty map and zero credits. When clubs share an id, the last one is
     * kept, at the first one's position.
     */
    public ClubsInfo(List<Club> clubs) {
        if (clubs == null) return;

        for (Club club : clubs) {
            mClubs.put(club.getId(), club);
        }

        recalculateCredits();
    }

    /**
     * Credits above zero are enough, but membership in the active, games, fun or video club also
     * allows buying at zero credits.
     */
    public boolean canBuyForCredits() {
        return mCredits > 0 || hasClub(Club.CLUB_ACTIVE_ID)
                || hasClub(Club.CLUB_GAMES_ID)
                || hasClub(Club.CLUB_FUN_ID)
                || hasClub(Club.CLUB_VIDEO_ID);
    }

    public boolean canBuyInBookClub() {
        Club club = getClub(Club.CLUB_BOOKS_ID);
        return club != null && club.getCredits() > 0;
    }

    public Club getClub(String id) {
        return hasClub(id) ? mClubs.get(id) : null;
    }

    public Collection<Club> getClubs() {
        return mClubs.values();
    }

    public int getCredits() {
        return mCredits;
    }

    public boolean hasClub(String id) {
        return id != null && mClubs.containsKey(id);
    }

    public void putClub(Club club) {
        mClubs.put(club.getId(), club);
        recalculateCredits();
    }

    public void removeClub(String id) {
        mClubs.remove(id);
        recalculateCredits();
    }

    /**
     * For example, club5 with 10 credits, games with 5 and books with 3 gives a total of 15,
     * because book credits stay separate.
     */
    private void recalculateCredits() {
        mCredits = 0;

        for (Club club : mClubs.values()) {
            if (!club.getId().equals(Club.CLUB_BOOKS_ID)) {
                mCredits += club.getCredits();
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mCredits);
        dest.writeSerializable(mClubs);
    }

    /**
     * The total is read as stored, not recomputed, and it must come before the map to match
     * writeToParcel.
     */
    public ClubsInfo(Parcel in) {
        mCredits = in.readInt();
        mClubs = (LinkedHashMap<String, Club>) in.readSerializable();
    }

    public static final Creator<ClubsInfo> CREATOR = new Creator<ClubsInfo>() {
        @Override
        public ClubsInfo createFromParcel(Parcel in) {
            return new ClubsInfo(in);
        }

        @Override
        public ClubsInfo[] newArray(int size) {
            return new ClubsInfo[size];
        }
    };
}
