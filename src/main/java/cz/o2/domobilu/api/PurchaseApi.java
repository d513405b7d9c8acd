/*
 * Buys a catalogue item. purchase picks the endpoint from the item type and builds the payload's
 * payment type and amounts from PurchaseParams. The listener accepts only a fresh HTTP 200
 * response without an error result that contains the requested item; it then updates the user from
 * the body and the application state from the headers. The outcome is posted on the default
 * EventBus as a PurchaseSuccessEvent with the order ID, or as a PurchaseErrorEvent.
 */
package cz.o2.domobilu.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.gardenex.kit.common.domain.Downloader;

import cz.o2.active.api.payloads.PurchasePayload;
import cz.o2.active.api.responses.PurchaseResponse;
import cz.o2.active.application.UserManager;
import cz.o2.active.entities.Book;
import cz.o2.active.entities.ErrorResult;
import cz.o2.active.entities.Item;
import cz.o2.active.entities.Magazine;
import cz.o2.active.entities.PurchaseOption;
import cz.o2.active.tools.ResponseListener;
import cz.o2.domobilu.application.O2Application;
import cz.o2.domobilu.tools.Tools;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class PurchaseApi extends Api {
	public static class PurchaseSuccessEvent {
		@NonNull public final String itemId;
		@Nullable public final String orderId;

		public PurchaseSuccessEvent(@NonNull String itemId, @Nullable String orderId) {
			this.itemId = itemId;
			this.orderId = orderId;
		}
	}

	/**
	 * error is null unless the server returned an error result, e.g. after a non-200 status, a
	 * parse failure or a response missing the item.
	 */
	public static class PurchaseErrorEvent {
		public final String itemId;
		public final ErrorResult error;

		public PurchaseErrorEvent(String itemId, ErrorResult error) {
			this.itemId = itemId;
			this.error = error;
		}
	}

	public final @NonNull Gson gson;
	public final @NonNull Downloader downloader;
	public final @NonNull UserManager userManager;
	public final @NonNull O2Application application;

	public PurchaseApi(
			@NonNull Gson gson,
			@NonNull Downloader downloader,
			@NonNull UserManager userManager,
			@NonNull O2Application application) {
		this.gson = gson;
		this.downloader = downloader;
		this.userManager = userManager;
		this.application = application;
	}

	// Purchase API

	public final void purchase(Item purchasedItem, PurchaseOption.PurchaseParams purchaseParams) {
		// onResponse sets purchaseError and orderId, and they are read when the success or error
		// event is built.
		final ResponseListener responseListener = new ResponseListener(userManager) {
			public ErrorResult purchaseError;
			public String orderId;

			@Override
			public final void onProgress(int current, boolean done) {
				EventBus.getDefault().post(new PurchaseSuccessEvent(purchasedItem.getId(), orderId));
			}

			@Override
			public final boolean onResponse(int statusCode, @NonNull String data, @NonNull Headers headers, boolean isCached) {
				if (statusCode == HttpURLConnection.HTTP_OK) {
					// Cached purchase responses are rejected before parsing.
					if (isCached) {
						Timber.e("Purchase response shouldn't be in cache");
						return false;
					}

					try {
						PurchaseResponse purchaseResponse = Tools.fromJson(data, PurchaseResponse.class, false);

						userManager.updateUser(purchaseResponse.getUser());
						application.updateFromHeaders(headers);

						purchaseError = purchaseResponse.getErrorResult();

						if (purchaseError != null) {
							// Error handling
							Timber.e("Response error: %s", purchaseError.getCode());
							return false;
						}

						orderId = purchaseResponse.getOrderId();

						Book purchasedBook = purchaseResponse.getBook();

						Item purchaseObj = null;
						// The response item is matched by ID against the requested item: book,
						// audiobook, Rbt and then the magazine list, in turn. An item that is
						// present but has another ID falls through to the next check. Among
						// magazines, the last one with a matching ID is kept.
						if ((purchasedBook != null && purchaseResponse.getBook().getId().equals(purchasedItem.getId()))) {
							purchaseObj = purchaseResponse.getBook();
						} else if (purchaseResponse.getAudiobook() != null && purchaseResponse.getAudiobook().getId().equals(purchasedItem.getId())) {
							purchaseObj = purchaseResponse.getAudiobook();
						} else if (purchaseResponse.getRbt() != null && purchaseResponse.getRbt().getId().equals(purchasedItem.getId())) {
							purchaseObj = purchaseResponse.getRbt();
						} else {
							ArrayList<Magazine> purchasedMagazines = purchaseResponse.getMagazines();
							if (purchasedMagazines != null) {
								for (Magazine magazine : purchaseResponse.getMagazines()) {
									if (magazine.getId().equals(purchasedItem.getId())) {
										purchaseObj = magazine;
									}
								}
							}
						}

						// A successful response that does not contain the requested item is
						// treated as a failure.
						if (purchaseObj == null) {
							Timber.e("Purchase error: Missing purchased object");
							return false;
						}

						return true;
					} catch (Exception ex) {
						Timber.e(ex, "Error purchasing item");
					}
				}

				return false;
			}

			@Override
			public final void onError(int statusCode) {
				// Error handling
				EventBus.getDefault().post(new PurchaseErrorEvent(purchasedItem.getId(), purchaseError));
			}
		};

		Timber.i("Purchasing item: %s", purchaseParams.itemId);

		String purchaseApi;
		// The item type picks the endpoint path. An unknown type logs an error and leaves the path
		// empty, so the request goes to API_URL + "/".
		switch (purchasedItem.getType()) {
			case BOOK:
				purchaseApi = "books/purchase";
				break;
			case AUDIOBOOK:
				purchaseApi = "audiobooks/purchase";
				break;
			case RBT:
				purchaseApi = "rbt/purchase";
				break;
			case MAGAZINE:
				purchaseApi = "magazines/purchase";
				break;
			default:
				Timber.e("Unknown type in getPurchaseApi: %s", purchasedItem.getType().toString());
				purchaseApi = "";
		}

		final String url = (API_URL + "/").concat(purchaseApi);

		final PurchasePayload payload = new PurchasePayload();
		payload.itemId = purchaseParams.itemId;
		payload._campaignId = purchaseParams.campaignId;
		payload._origin = purchaseParams.origin;

		// Payment types are checked in order: Rbt trial, book club, club credits, then plain czk.
		// A club purchase with price 100 and extraCzk 50 sends type "credits", credits 100 and czk
		// 50; with extraCzk 0 the czk field is left unset.
		if (purchaseParams.rbtTrial) {
			payload.type = "rbt-trial";
		} else if (purchaseParams.purchaseInBookClub) {
			payload.type = "books";
			payload.credits = purchaseParams.price;
		} else if (purchaseParams.purchaseInClub) {
			payload.type = "credits";
			payload.credits = purchaseParams.price;
			if (purchaseParams.extraCzk > 0) {
				payload.czk = purchaseParams.extraCzk;
			}
		} else {
			payload.type = "czk";
			payload.czk = purchaseParams.price;
		}

		// The gift recipient is set whichever payment type was chosen.
		payload.giftRecipient = purchaseParams.giftRecipient;

		final String body = gson.toJson(payload);

		downloader.download(url, responseListener, body, null, null);
	}
}
