/*
 * A club membership: which club it is and its credit balance. The static helpers map an item type
 * to its club and convert voucher credits into a song count for MP3 items.
 */
package cz.o2.domobilu.entities;

public class Club {

    public enum ClubId {
        mp3,
        games,
        fun,
        video,
        voucher
    }

    private ClubId id;
    private int credits;

    public Club() { }

    public Club(ClubId id, int credits) {
        this.id = id;
        this.credits = credits;
    }

    public ClubId getId() {
        return id;
    }

    public int getCredits() {
        return credits;
    }

    /**
     * For MP3, the voucher balance is counted in songs (credits / 16); every other type uses the
     * raw credits.
     */
    public int getVoucherCredits(Item.Type type) {
        return type == Item.Type.MP3
                ? voucherCreditsToSongs(credits)
                : credits;
    }

    public void setId(ClubId id) {
        this.id = id;
    }

    public void setCz(int credits) {
        this.credits = credits;
    }



    /**
     * GAME maps to games; SOUND, REALTONE, WALLPAPER and MMS map to fun; MP3 maps to mp3. Null and
     * any other type give null.
     */
    public static ClubId getClubId(Item.Type type) {
        ClubId clubId = null;
        if (type != null)
            switch (type) {
            case GAME:
                clubId = ClubId.games;
                break;
            case SOUND:
            case REALTONE:
            case WALLPAPER:
            case MMS:
                clubId = ClubId.fun;
                break;
            case MP3:
                clubId = ClubId.mp3;
                break;
        }
        return clubId;
    }

    public static int voucherCreditsToSongs(int credits) {
        // Integer division already truncates, e.g. 40 credits give 2 songs and 15 give 0.
        return (int) Math.floor(credits / 16);
    }

}
