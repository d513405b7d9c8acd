/*
 * Fetches user messages from the API, keeps them in a queue and shows them one at a time by
 * posting MessageEvent through Api.postEvent. Bulk loads are filtered against a per-user last-seen
 * message ID kept in SharedPreferences and appended to the queue. Single loads, confirm follow-ups
 * and enqueueFirst put their message at the head. Each dispatchNext call handles only the head: a
 * message with a banner stays queued until the Picasso prefetch finishes, and bannerCallback then
 * removes and posts it. In foreign mode the load methods send no request.
 */
package cz.o2.domobilu.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gardenex.kit.common.domain.Downloader;
import com.gardenex.kit.common.domain.foreign.ForeignModeRepository;

import cz.o2.active.api.responses.MessageConfirmResponse;
import cz.o2.active.api.responses.MessageResponse;
import cz.o2.active.api.responses.MessagesResponse;
import cz.o2.active.application.UserManager;
import cz.o2.active.clean.data.network.mapper.MapperKt;
import cz.o2.active.clean.data.source.remote.common.model.response.MessageDto;
import cz.o2.active.clean.domain.repository.common.model.Message;
import cz.o2.active.entities.ErrorResult;
import cz.o2.active.tools.ResponseListener;
import cz.o2.domobilu.application.O2Application;
import cz.o2.domobilu.tools.ImageLoader;
import cz.o2.domobilu.tools.Tools;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.LinkedList;

import okhttp3.Headers;

import timber.log.Timber;

public class MessagesApi extends Api {
	public final @NonNull Downloader downloader;
	public final @NonNull UserManager userManager;
	public final @NonNull O2Application application;
	public final @NonNull ForeignModeRepository foreignModeRepository;
	/**
	 * Private preferences file named after the package. It holds the highest seen message ID for
	 * each user under "lastUserMessageId-" plus the user ID; loadMessages and dispatchNext read it
	 * and saveLastMessageId writes it.
	 */
	public final @NonNull SharedPreferences preferences;

	public MessagesApi(
			@NonNull Downloader downloader,
			@NonNull ForeignModeRepository foreignModeRepository,
			@NonNull UserManager userManager,
			@NonNull O2Application application) {
		this.downloader = downloader;
		this.userManager = userManager;
		this.application = application;
		this.foreignModeRepository = foreignModeRepository;
		this.preferences = application.getSharedPreferences(application.getPackageName(), Context.MODE_PRIVATE);
	}

	// Message API

	public final void enqueueFirst(@NonNull Message message) {
		// Copies the domain Message field by field into a MessageDto and puts it ahead of any
		// waiting messages. dispatchNext(null) is called without a user ID, so the seen-ID check
		// is skipped and this message is shown even if its ID is not above the stored one.
		this.pendingMessages.addFirst(message != null
				? new MessageDto(message.getMessageId(), message.getActionUrl(), message.getText(), message.getAuthor(),
						message.getKind(), message.getSender(), message.getRecipient(), message.getSubject(),
						message.getIconUrl(), message.getLabel(), message.getFooter(), message.getTimestamp(),
						message.getHeight(), message.getCategory(), message.getRead(), message.getLink(),
						message.getExtra(), message.getDismissible())
				: null);
		dispatchNext(null);
	}

	public final void confirmMessage(@NonNull Message message) {
		int messageId = message.getMessageId();

		// onResponse sets these fields, and onProgress reads them to build the confirmed event and
		// queue any follow-up message.
		ResponseListener responseListener = new ResponseListener(userManager) {
			public @Nullable String continueUrl;
			public @Nullable MessageDto confirmedMessage;

			@Override
			public final void onProgress(int current, boolean done) {
				MessageConfirmedEvent event = new MessageConfirmedEvent();
				event.messageId = messageId;
				// noMessage is true when the confirm response held no follow-up message, and in
				// that case nothing is queued.
				event.noMessage = confirmedMessage == null;
				event.continueUrl = continueUrl;

				Api.postEvent(event);

				if (confirmedMessage != null) {
					// A follow-up message from the server goes to the head of the queue and is
					// dispatched at once, without the seen-ID filter.
					pendingMessages.addFirst(confirmedMessage);
					dispatchNext(null);
				}
			}

			@Override
			public final boolean onResponse(int statusCode, @NonNull String data, @NonNull Headers headers, boolean isCached) {
				if (statusCode == HttpURLConnection.HTTP_OK) {
					try {
						MessageConfirmResponse messageConfirmResponse = Tools.fromJson(data, MessageConfirmResponse.class, false);

						// Cached responses are still parsed, but only a fresh response updates the
						// user and the application state from the body and headers; the other
						// listeners here follow the same rule.
						if (!isCached) {
							userManager.updateUser(messageConfirmResponse.getUser());
							application.updateFromHeaders(headers);
						}

						ErrorResult errorResult = messageConfirmResponse.getErrorResult();

						if (errorResult != null) {
							// Error handling
							Timber.e("Response error: %s", errorResult.getCode());
							return false;
						}

						confirmedMessage = messageConfirmResponse.getMessageDto();
						continueUrl = messageConfirmResponse.getContinueUrl();
						return true;
					} catch (Exception ex) {
						Timber.e(ex, "Error loading user message");
					}
				}

				return false;
			}

			@Override
			public final void onError(int statusCode) {
				MessageErrorEvent event = new MessageErrorEvent(messageId);
				Api.postEvent(event);
			}
		};

		// Confirm by message ID, or through the continue URL when the message has one

		// toMessage carries the continue URL in the message's timestamp field
		String continueUrl = message.getTimestamp();

		// Without a continue URL the default endpoint is used, e.g. ID 42 gives API_URL +
		// "/user/messages/42/confirm". Otherwise the continue URL is appended to API_URL
		// unchanged.
		if (continueUrl == null) {
			String url = API_URL + "/user/messages/" + messageId + "/confirm";

			downloader.download(url, responseListener, "", null, null);
		} else {
			String url = API_URL + continueUrl;
			downloader.download(url, responseListener, "", null, null);
		}
	}

	// Message banner

	public static class MessageEvent {
		public final Message message;

		public MessageEvent(Message message) {
			this.message = message;
		}
	}

	public static class MessageConfirmedEvent {
		public int messageId;
		public String continueUrl;
		public boolean noMessage;
	}

	public static class MessageErrorEvent {
		public final int messageId;

		public MessageErrorEvent(int messageId) {
			this.messageId = messageId;
		}
	}

	/**
	 * Queue of messages waiting to be shown. loadMessages appends at the tail, while enqueueFirst,
	 * confirmMessage and loadMessage insert at the head, so their messages come before earlier
	 * bulk-loaded ones.
	 */
	public final @NonNull LinkedList<MessageDto> pendingMessages = new LinkedList<>();

	/**
	 * Picasso callback for banner prefetches. Success and failure both remove and post the current
	 * head, so a message is still shown when its banner fails to load. The event carries whatever
	 * is at the head when the callback fires.
	 */
	public final com.squareup.picasso.Callback bannerCallback = new com.squareup.picasso.Callback() {
		@Override
		public final void onSuccess() {
			if (!pendingMessages.isEmpty()) {
				Api.postEvent(new MessageEvent(MapperKt.toMessage(pendingMessages.removeFirst())));
			}
		}

		@Override
		public final void onError(Exception e) {
			if (!pendingMessages.isEmpty()) {
				Api.postEvent(new MessageEvent(MapperKt.toMessage(pendingMessages.removeFirst())));
			}
		}
	};

	public final void loadMessage(int messageId) {
		// In foreign mode no request is made and nothing is queued; loadMessages does the same
		// check.
		if (foreignModeRepository.getForeignModeState().getValue()) {
			return;
		}

		ResponseListener responseListener = new ResponseListener(userManager) {
			public @Nullable MessageDto loadedMessage;

			@Override
			public final void onProgress(int current, boolean done) {
				// Puts the loaded message at the head and dispatches it with no user ID, so the
				// seen-ID filter does not apply.
				pendingMessages.addFirst(loadedMessage);
				dispatchNext(null);
			}

			@Override
			public final boolean onResponse(int statusCode, @NonNull String data, @NonNull Headers headers, boolean isCached) {
				if (statusCode == HttpURLConnection.HTTP_OK) {
					try {
						MessageResponse messageResponse = Tools.fromJson(data, MessageResponse.class, false);

						if (!isCached) {
							userManager.updateUser(messageResponse.getUser());
							application.updateFromHeaders(headers);
						}

						ErrorResult errorResult = messageResponse.getErrorResult();

						if (errorResult != null) {
							// Error handling
							Timber.e("Response error: %s", errorResult.getCode());
							return false;
						}

						loadedMessage = messageResponse.getMessageDto();

						// A 200 response that has no error result and also no message is treated
						// as a failure.
						if (loadedMessage == null) {
							Timber.e("Missing message in response");
							return false;
						}

						return true;
					} catch (Exception ex) {
						Timber.e(ex, "Error loading user message");
					}
				}

				return false;
			}

			@Override
			public final void onError(int statusCode) {
				MessageErrorEvent event = new MessageErrorEvent(messageId);
				Api.postEvent(event);
			}
		};

		String url = API_URL + "/user/messages/" + messageId;
		downloader.download(url, responseListener);
	}

	public final void loadMessages(@Nullable String userId) {
		Timber.i("Loading user messages");

		if (foreignModeRepository.getForeignModeState().getValue()) {
			return;
		}

		ResponseListener responseListener = new ResponseListener(userManager) {
			public ArrayList<MessageDto> messages;

			@Override
			public final void onProgress(int current, boolean done) {
				Timber.d("Messages received: %s", messages.size());

				if (messages.isEmpty()) {
					return;
				}

				// Only messages newer than the stored last ID are queued. With 10 stored and IDs
				// 9, 11 and 12, messages 11 and 12 are appended in response order. A null user ID
				// gives the key "lastUserMessageId-null".
				String key = "lastUserMessageId-" + userId;
				int lastMessageId = preferences.getInt(key, 0);

				for (MessageDto message : messages) {
					if (message.getId() > lastMessageId) {
						pendingMessages.addLast(message);
					}
				}

				// Passing the user ID lets dispatchNext drop any head entry whose ID is not above
				// the stored one, including entries inserted at the front earlier.
				dispatchNext(userId);
			}

			@Override
			public final boolean onResponse(int statusCode, @NonNull String data, @NonNull Headers headers, boolean isCached) {
				if (statusCode == HttpURLConnection.HTTP_OK) {
					try {
						MessagesResponse messagesResponse = Tools.fromJson(data, MessagesResponse.class, false);

						if (!isCached) {
							userManager.updateUser(messagesResponse.getUser());
							application.updateFromHeaders(headers);
						}

						ErrorResult errorResult = messagesResponse.getErrorResult();

						if (errorResult != null) {
							// Error handling
							Timber.e("Response error: %s", errorResult.getCode());
							return false;
						}

						messages = messagesResponse.getMessagesDto();
						return true;
					} catch (Exception ex) {
						Timber.e(ex, "Error loading user messages");
					}
				}

				return false;
			}

			@Override
			public final void onError(int statusCode) {
				// Ignore errors
			}
		};

		downloader.download(API_URL + "/user/messages", responseListener);
	}

	/**
	 * Handles at most one message per call. It looks at the head and either posts it at once or
	 * starts a banner fetch that posts it later through bannerCallback, leaving the head queued
	 * meanwhile.
	 */
	public final void dispatchNext(@Nullable String userId) {
		if (this.pendingMessages.isEmpty()) {
			return;
		}

		MessageDto messageDto = this.pendingMessages.getFirst();

		// Skip messages the user has already seen
		if (userId != null && messageDto.getId() <= this.preferences.getInt("lastUserMessageId-" + userId, 0)) {
			// The recursion checks the new head until it finds an unseen message or the queue is
			// empty. With nothing stored the default 0 lets every ID above 0 through.
			this.pendingMessages.removeFirst();
			dispatchNext(userId);
			return;
		}

		// A non-null but empty banner URL starts no fetch and posts no event, so the message stays
		// at the head of the queue.
		if (messageDto.getBannerUrl() != null) {
			String url = messageDto.getBannerUrl();
			com.squareup.picasso.Callback callback = this.bannerCallback;

			// Download banner and show it when callback returns

			if (this.application != null && !TextUtils.isEmpty(url)) {
				ImageLoader.createRequest(0, url).fetch(callback);
			}
		} else {
			// Just show message without banner
			Api.postEvent(new MessageEvent(MapperKt.toMessage(pendingMessages.removeFirst())));
		}
	}

	/**
	 * The stored ID only moves up: with 5 stored, saving 3 does nothing and saving 7 writes 7.
	 * apply() writes to disk in the background, but reads through these preferences see the new
	 * value at once.
	 */
	public final void saveLastMessageId(int messageId, @Nullable String userId) {
		String key = "lastUserMessageId-" + userId;
		int lastId = this.preferences.getInt(key, 0);

		if (messageId <= lastId) {
			return;
		}

		Timber.i("Saving last message ID for user %s: %d", userId, messageId);
		this.preferences.edit().putInt(key, messageId).apply();
	}
}
