/*
 * Keeps at most one Club per ClubId in fixed slots and answers credit queries for an item type. A
 * list of clubs is sorted into slots by setClub. Lookups by item type go through Club.getClubId.
 * Credit totals add the voucher club's credits, converted to songs for MP3, to the balance of the
 * club matching the type.
 */
package cz.o2.domobilu.entities;

import java.util.ArrayList;

public class ClubsInfo {

	private Club games;
	private Club mp3;
	private Club video;
	private Club fun;
	private Club voucher;
	
	public ClubsInfo() { }
	
	/**
	 * A later club with the same id replaces an earlier one; a null or empty list leaves every
	 * slot null.
	 */
	public ClubsInfo(ArrayList<Club> clubs) {
		if (clubs != null && !clubs.isEmpty()) {
			for (Club club : clubs) {
                setClub(club);
			}
		}
	}

    /**
     * Final so the constructor's call cannot reach a subclass override; a null club, or a club
     * with a null id, throws NullPointerException.
     */
    public final void setClub(Club club) {
        switch (club.getId()) {
            case games: games = club; break;
            case mp3: mp3 = club; break;
            case fun: fun = club; break;
            case video: video = club; break;
            case voucher: voucher = club; break;
        }
    }

    public void unsetClub(Club.ClubId clubId) {
        switch (clubId) {
            case games: games = null; break;
            case mp3: mp3 = null; break;
            case fun: fun = null; break;
            case video: video = null; break;
            case voucher: voucher = null; break;
        }
    }

	public Club getMp3Club() {
		return mp3;
	}

	public Club getGamesClub() {
		return games;
	}
	
	public Club getVideoClub() {
		return video;
	}
	
	public Club getFunClub() {
		return fun;
	}

    public Club getVoucherClub() {
        return voucher;
    }

    public Club getClub(Club.ClubId id) {
        Club club = null;
        if (id != null)
            switch (id) {
            case games: club = games; break;
            case mp3: club = mp3; break;
            case fun: club = fun; break;
            case video: club = video; break;
            case voucher: club = voucher; break;
        }
        return club;
    }

	public Club getClub(Item.Type type) {
		return type == null ? null : getClub(Club.getClubId(type));
	}

    /**
     * Voucher credits are added whether or not the matching club exists. Example: type MP3 with an
     * mp3 club of 3 credits and a voucher of 40 gives 3 + 40/16 = 5; with no mp3 club it gives 2.
     * A null clubId gives 0.
     */
    private int getCreditsWithVoucher(Club.ClubId clubId, Item.Type type) {
        int sum = 0;
		if (clubId != null) {
			Club club = getClub(clubId);
            if (club != null)
                sum = club.getCredits();
                if (voucher != null) {
                    sum += voucher.getVoucherCredits(type);
                }
		}
		return sum;
	}

    /**
     * 0 for a null type; a type with no club mapping also ends at 0 through a null clubId.
     */
    public int getCreditsWithVoucher(Item.Type type) {
        return type == null ? 0 : getCreditsWithVoucher(Club.getClubId(type), type);
    }
	
}
