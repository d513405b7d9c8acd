package cz.o2.active.api.responses;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import cz.o2.active.clean.data.source.remote.user.model.response.payment.UserPaymentBlockingTypeDto;
import cz.o2.active.clean.data.source.remote.user.model.response.payment.UserPaymentMethodResponseDto;
import cz.o2.active.clean.data.source.remote.user.model.response.reader.UserBookReaderDataDto;
import cz.o2.active.entities.Club;
import cz.o2.active.entities.ClubsInfo;
import cz.o2.active.entities.LibraryInfo;
import cz.o2.active.entities.RbtService;

import java.util.ArrayList;

import kotlinx.datetime.LocalDate;

/**
 * User account details parsed by Gson: rbt service, clubs, promo eligibility, review blocking end
 * date, payment method and blocking type, library info and reader data. Most getters return the
 * field as parsed. getClubsInfo instead wraps the club list in a new ClubsInfo on each call. Every
 * field except the boolean stays null when its key is missing.
 */
public class UserResponse extends CommonResponse {

    @SerializedName("rbt")
    private RbtService mRbtService;
    @SerializedName("club")
    private ArrayList<Club> mClubs;
    /**
     * A missing key leaves this false.
     */
    @SerializedName("booksClubPromoEligible")
    private boolean mBookClubPromoEligible;
    /**
     * Parsed as a kotlinx.datetime LocalDate, so the Gson instance that reads this class must be
     * able to deserialize that type.
     */
    @SerializedName("reviewBlockingEndDate")
    private LocalDate mReviewBlockingEndDate;
    @Nullable
    @SerializedName("payment")
    private UserPaymentMethodResponseDto mPaymentMethodResponseDto;
    @Nullable
    @SerializedName("blockingType")
    private UserPaymentBlockingTypeDto mPaymentBlockingTypeDto;
    @SerializedName("libraryInfo")
    private LibraryInfo mLibraryInfo;
    @Nullable
    @SerializedName("reader")
    private UserBookReaderDataDto mBookReaderDataDto;


    /**
     * The list handed to ClubsInfo is null when the club key is absent.
     */
    public ClubsInfo getClubsInfo() {
        return new ClubsInfo(mClubs);
    }

    public RbtService getRbtService() {
        return mRbtService;
    }

    public boolean isBookClubPromoEligible() {
        return mBookClubPromoEligible;
    }

    @Nullable
    public LocalDate getReviewBlockingEndDate() {
        return mReviewBlockingEndDate;
    }

    @Nullable
    public UserPaymentMethodResponseDto getPaymentMethodResponseDto() {
        return mPaymentMethodResponseDto;
    }

    @Nullable
    public UserPaymentBlockingTypeDto getPaymentBlockingTypeDto() {
        return mPaymentBlockingTypeDto;
    }

    @Nullable
    public LibraryInfo getLibraryInfo() {
        return mLibraryInfo;
    }

    @Nullable
    public UserBookReaderDataDto getBookReaderDataDto() {
        return mBookReaderDataDto;
    }
}
