package cz.o2.active.entities;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cz.o2.active.R;
import cz.o2.active.clean.domain.repository.user.model.UserPaymentMethod;

import java.io.Serializable;

/**
 * Class for representing purchase option for the Item.
 */
public class PurchaseOption implements Parcelable {

	//
	// Declarations
	//

	public static final Creator<PurchaseOption> CREATOR = new Creator<PurchaseOption>() {

		@Override
		public PurchaseOption createFromParcel(Parcel in) {

			return new PurchaseOption(in);
		}

		@Override
		public PurchaseOption[] newArray(int size) {

			return new PurchaseOption[size];
		}
	};

	// Possible type of purchase
	public enum PurchaseType {
		CZK,
		CLUB_CREDITS,
		BOOKS_CREDITS,
		RBT_TRIAL,
		RBT_SMS
	}

	// Item to be purchased
	private Item mItem;

	// Type of purchase
	private PurchaseType mType;

	// Payment method
	@Nullable
	private UserPaymentMethod mPaymentMethod;

	// Additional amount of czk to be paid (only club purchase)
	private int mExtraCzk;

	// Campaign id
	@Nullable
	private String mCampaignId;

	@Nullable
	private String mOrigin;

	//Gift details
	@Nullable
	private GiftRecipient mGiftRecipient;

	//
	// Constructors & Factories
	//

	/**
	 * Constructor without extra czk.
	 *
	 * @param item              Item to purchase
	 * @param type              Type of purchase
	 * @param paymentMethod     Payment method
	 * @param campaignId        Campaign ID
	 * @param origin            Origin
	 * @param giftRecipient     Gift details
	 */
	public PurchaseOption(Item item, PurchaseType type, @Nullable UserPaymentMethod paymentMethod,
						  @Nullable String campaignId, @Nullable String origin, @Nullable GiftRecipient giftRecipient) {

		mItem = item;
		mType = type;
		mPaymentMethod = paymentMethod;
		mCampaignId = campaignId;
		mOrigin = origin;
		mGiftRecipient = giftRecipient;
	}

	/**
	 * Constructor with extra czk.
	 *
	 * @param item              Item to purchase
	 * @param type              Type of purchase
	 * @param paymentMethod     Payment method
	 * @param extraCzk          Additional amount of czk to be paid (for club purchase only)
	 * @param campaignId        Campaign ID
	 * @param origin            Origin
	 * @param giftRecipient     Gift details
	 */
	public PurchaseOption(Item item, PurchaseType type, @Nullable UserPaymentMethod paymentMethod, int extraCzk,
						  @Nullable String campaignId, @Nullable String origin, @Nullable GiftRecipient giftRecipient) {

		mItem = item;
		mType = type;
		mPaymentMethod = paymentMethod;
		mExtraCzk = extraCzk;
		mCampaignId = campaignId;
		mOrigin = origin;
		mGiftRecipient = giftRecipient;
	}

	/**
	 * Empty constructor.
	 */
	public PurchaseOption() { }

	/* Constructor for parcelable support */
	public PurchaseOption(Parcel in) {

		// Read order must match writeToParcel exactly: item, type name, payment method, extra czk,
		// campaign id, origin, then gift recipient.
		mItem = in.readParcelable(Item.class.getClassLoader());
		String typeString = in.readString();
		// The type travels as its enum name, so renaming a PurchaseType constant makes valueOf
		// throw IllegalArgumentException on data written under the old name.
		mType = typeString != null ? PurchaseType.valueOf(typeString) : null;
		mPaymentMethod = in.readParcelable(UserPaymentMethod.class.getClassLoader());
		mExtraCzk = in.readInt();
		mCampaignId = in.readString();
		mOrigin = in.readString();
		mGiftRecipient = (GiftRecipient) in.readSerializable();
	}

	//
	// Getters
	//

	@Nullable
	public String getCampaignId() {

		return mCampaignId;
	}

	@Nullable
	public GiftRecipient getGiftRecipient() {

		return mGiftRecipient;
	}

	public Item getItem() {

		return mItem;
	}

	@Nullable
	public String getOrigin() {
		return mOrigin;
	}

	@Nullable
	public UserPaymentMethod getPaymentMethod() {

		return mPaymentMethod;
	}

	public int getPriceCzk() {

		return mItem.getPriceCzk();
	}

	@NonNull
	public PurchaseParams getPurchaseParams() {

		PurchaseParams params = new PurchaseParams();

		// Purchase parameters
		params.itemId = mItem.getId();
		params.itemTitle = mItem.getTitle();
		params.campaignId = mCampaignId;
		params.origin = mOrigin;
		params.giftRecipient = mGiftRecipient;

		// A null mType, as left by the empty constructor, throws NullPointerException here.
		// RBT_SMS sets no price, so price stays at the int default 0.
		switch (mType) {

			case CZK: {
				params.price = mItem.getPriceCzk();
			}
			break;

			case CLUB_CREDITS: {

				// restPrice keeps the full item price. For example, 100 with mExtraCzk 30 gives
				// extraCzk 30 and price 70.
				int restPrice = params.price = mItem.getPriceCzk();
				params.purchaseInClub = true;

				// Check for extra price
				if (mExtraCzk > 0) {

					params.extraCzk = mExtraCzk;
					params.price = restPrice - mExtraCzk;
				}
			}
			break;

			case BOOKS_CREDITS: {

				params.purchaseInBookClub = true;
				// Book club purchases always send price 1, whatever the item's own price.
				params.price = 1;
			}
			break;

			case RBT_TRIAL: {

				params.price = 0;
				params.rbtTrial = true;
			}
			break;

			case RBT_SMS: {

				// rbtSmsOrderCode is filled only for Rbt items and otherwise stays null.
				if (mItem instanceof Rbt) {

					params.rbtSmsOrderCode = ((Rbt) mItem).getSmsOrderCode();
				}
			}
			break;
		}

		return params;
	}

	public CharSequence getTitle(Context context, boolean isShort) {

		boolean rbt = (mItem.getType() == ItemType.RBT);

		// Check order matters: SMS, trial and book club titles win over the free title, even for
		// an item priced 0.
		if (mType == PurchaseType.RBT_SMS) {

			return context.getString(R.string.purchase_option_sms);
		}

		if (mType == PurchaseType.RBT_TRIAL) {

			return context.getString(R.string.purchase_option_rbt_trial);
		}

		if (mType == PurchaseType.BOOKS_CREDITS) {

			return context.getString(R.string.purchase_option_in_bc);
		}

		if (isForFree()) {

			return context.getString(rbt ? R.string.purchase_option_free_rbt : R.string.purchase_option_free);
		}

		// Long RBT titles show the premium text with no price; only short ones reach the price
		// text.
		if (rbt && !isShort) {

			return context.getString(R.string.purchase_option_premium);
		}

		String text = context.getString(rbt ? R.string.purchase_option_payment_x_rbt : R.string.purchase_option_payment_x);

		int price = mItem.getPriceCzk();
		switch (mType) {

			case CZK: {

				return new StringBuilder(text).append(" ")
						.append(context.getString(R.string.purchase_option_description_czk_x, price))
						.toString();
			}
			case CLUB_CREDITS: {

				return new StringBuilder(text).append(" ")
						.append(context.getResources().getQuantityString(R.plurals.purchase_option_description_credits_x, price, price))
						.toString();
			}
		}

		// Returned only for a type handled by neither branch above.
		return "???";
	}

	public PurchaseType getType() {

		return mType;
	}

	/**
	 * Returns true when the option is free, paid by books credits, paid by club credits without extra czk,
	 * or the item is a RBT.
	 */
	public boolean isCommonPayment() {

		// Any RBT item counts as a common payment, whatever the purchase type.
		return isForFree() || (mType == PurchaseType.BOOKS_CREDITS) ||
				((mType == PurchaseType.CLUB_CREDITS) && (mExtraCzk == 0)) ||
				(mItem.getType() == ItemType.RBT);
	}

	public boolean isForFree() {
		// A trial is free even when the item has a price. Rbt reports -1 when it has no price
		// object, which does not count as free.
		return ((mType == PurchaseType.RBT_TRIAL) || (mItem.getPriceCzk() == 0));
	}

	//
	// Parcelable interface methods
	//

	@Override
	public int describeContents() {

		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeParcelable(mItem, flags);
		// PurchaseType does not override toString, so this writes the constant name read back by
		// valueOf. mType must not be null here.
		dest.writeString(mType.toString());
		dest.writeParcelable(mPaymentMethod, flags);
		dest.writeInt(mExtraCzk);
		dest.writeString(mCampaignId);
		dest.writeString(mOrigin);
		dest.writeSerializable(mGiftRecipient);
	}

	//
	// Inner classes
	//

	/**
	 * Independent holder for all potential purchase params.
	 */
	public static class PurchaseParams implements Serializable {

		public String itemId;
		public String itemTitle;
		public String campaignId;
		public GiftRecipient giftRecipient;
		public int price;
		public int extraCzk;
		public boolean purchaseInClub;
		public boolean purchaseInBookClub;
		public boolean rbtTrial;
		@Nullable
		public String rbtSmsOrderCode;
		public String origin;
	}
}
