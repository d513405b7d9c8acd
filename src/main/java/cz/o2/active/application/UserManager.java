package cz.o2.active.application;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.gardenex.kit.common.MemoryCache;

import cz.o2.active.clean.data.repository.user.mapper.MapperKt;
import cz.o2.active.clean.domain.repository.user.model.UserMobileNetworkOperator;
import cz.o2.active.clean.tv.domain.RefreshDefaultChannelUseCase;
import cz.o2.active.entities.ClubsInfo;
import cz.o2.active.entities.RbtService;
import cz.o2.active.entities.User;
import cz.o2.active.services.MessagingService;
import cz.o2.domobilu.api.UserApi;
import cz.o2.domobilu.application.O2Application;

import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Keeps the current user and session, persisted in shared preferences.
 */
@Deprecated
public class UserManager {

    public final @NonNull FirebaseAnalytics analytics;
    public final @NonNull SharedPreferences preferences;
    /**
     * Iterated on every notification, so a listener that adds another listener from inside a
     * callback makes the loop throw ConcurrentModificationException. Adding the same listener
     * twice has no effect.
     */
    public final @NonNull HashSet<Listener> listeners = new HashSet<>();


    /**
     * Restores what saveUserPreferences and setSession stored. eTag is never persisted, so it
     * always starts null after a restart.
     */
    public UserManager(@NonNull SharedPreferences preferences, @NonNull FirebaseAnalytics analytics) {
        this.preferences = preferences;
        this.analytics = analytics;

        // Load user from preferences
        sessionId = preferences.getString("sessionId", null);
        downloadToken = preferences.getString("downloadToken", null);
        networkMsisdn = preferences.getString("networkMsisdn", null);
        userMsisdn = preferences.getString("userMsisdn", null);
        userAlias = preferences.getString("userAlias", null);
        zentazaEmail = preferences.getString("zentazaEmail", null);
        userCz = preferences.getBoolean("userCz", false);
        bookClubPromoEligible = preferences.getBoolean("bookClubPromoEligible", false);
        hasAudiobooksLibrary = preferences.getBoolean("hasAudiobooksLibrary", false);

        // If user MSISDN is present, session needs to be present as well. Otherwise, clear the user so
        // he'll need to log in again.

        if (userMsisdn != null && sessionId == null) {
            // Runs before any listener can be registered, so this clears and persists the state
            // without notifying anyone.
            clearUser();

        }

        Timber.i("User loaded from preferences, msisdn: %s, session: %s", userMsisdn, sessionId != null ? "yes" : "no");
    }


    @Deprecated
    public interface Listener {
        default void onCzFlagChanged(boolean isUserCz) {
        }

        default void onUserUpdateStarted(@Nullable UserMobileNetworkOperator mno, boolean tracking) {
        }

        default void onUserLoggedIn() {
        }

        default void onUserChanged() {
        }

        default void onETagChanged() {
        }


        default void onUserSwitched() {
        }

        default void onSessionChanged(@Nullable String sessionId) {
        }
    }

    // -----------------
    // Public properties
    // -----------------
    public RbtService rbtService = new RbtService();
    public ClubsInfo clubsInfo = new ClubsInfo();
    public @Nullable String userMsisdn;
    public @Nullable String downloadToken;
    public @Nullable String sessionId;
    public String networkMsisdn;
    public boolean userCz;
    public String userAlias;
    public String eTag;
    public String zentazaEmail;
    public boolean bookClubPromoEligible;

    /**
     * Determines whether the user has any Audiobooks or KnihobookPlus.
     *
     * @deprecated This property is no longer updated and might contain false information.
     */
    @Deprecated
    public boolean hasAudiobooksLibrary;


    // --------------
    // Public methods
    // --------------
    @Deprecated
    public final void addListener(@NonNull Listener listener) {
        listeners.add(listener);
    }

    /**
     * Clears the user data and session.
     */
    public final void clearUser() {
        // Order matters: the user fields are saved first, and setSession(null, null) runs last, so
        // onSessionChanged(null) listeners already see the cleared user. setUserCz(false) notifies
        // before anything is saved.
        Timber.d("Clearing user, MSISDN: %s, eTag: %s", userMsisdn, eTag);

        userMsisdn = null;
        networkMsisdn = null;
        userAlias = null;
        eTag = null;
        zentazaEmail = null;
        bookClubPromoEligible = false;
        hasAudiobooksLibrary = false;
        setUserCz(false);

        // Writes nulls for the user keys. sessionId and downloadToken are written only by
        // setSession.
        saveUserPreferences();

        clubsInfo = new ClubsInfo();
        rbtService = new RbtService();

        // Firebase user ID
        analytics.setUserId(null);

        RefreshDefaultChannelUseCase.Companion.clearInMemCache();

        setSession(null, null);
    }

    public final boolean hasSession() {
        // Only the session counts here; a stored MSISDN without a session is not a login.
        return sessionId != null;
    }


    public final void saveUserPreferences() {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // A null string removes its key, which getString reads back as null.
        preferences.edit()
                .putString("networkMsisdn", networkMsisdn)
                .putString("userMsisdn", userMsisdn)
                .putString("userAlias", userAlias)
                .putString("zentazaEmail", zentazaEmail)
                .putBoolean("userCz", userCz)
                .putBoolean("bookClubPromoEligible", bookClubPromoEligible)
                .putBoolean("hasAudiobooksLibrary", hasAudiobooksLibrary)
                .apply();
    }

    /**
     * Notifies listeners even when the value is unchanged, and does not persist it, so callers
     * save userCz themselves.
     */
    public final void setUserCz(boolean userCz) {
        this.userCz = userCz;

        // Inform listeners
        for (Listener listener : listeners) {
            listener.onCzFlagChanged(userCz);
        }
    }

    /**
     * Session and token are always replaced together; passing nulls clears both in memory and on
     * disk.
     */
    public final void setSession(@Nullable String sessionId, @Nullable String downloadToken) {
        if (sessionId != null) {
            Timber.d("Setting session");
        } else {
            Timber.d("Clearing session");
        }

        // Save session and token
        this.sessionId = sessionId;
        this.downloadToken = downloadToken;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("sessionId", sessionId);
        editor.putString("downloadToken", downloadToken);
        editor.apply();

        EventBus.getDefault().post(new UserApi.UserUpdateEvent());

        // Inform listeners
        for (Listener listener : listeners) {
            listener.onSessionChanged(sessionId);
        }
    }

    /**
     * Sets the user and notify callers.
     */
    public final void setUser(@NonNull String networkMsisdn, @NonNull String userMsisdn, @NonNull String userAlias, String eTag, @NonNull String zentazaEmail, @Nullable UserMobileNetworkOperator mno, boolean tracking, boolean isCz) {
        Timber.d("Setting user, MSISDN: %s, eTag: %s", userMsisdn, eTag);

        // True when the MSISDN is unchanged, with two nulls counting as equal. Unlike
        // applyUserUpdate, this never clears the old session or the memory cache.
        boolean keepSession = TextUtils.equals(userMsisdn, this.userMsisdn);

        // Save user info to preferences
        this.networkMsisdn = networkMsisdn;
        this.userMsisdn = userMsisdn;
        this.userAlias = userAlias;
        this.eTag = eTag;
        this.zentazaEmail = zentazaEmail;

        this.setUserCz(isCz);

        saveUserPreferences();

        // In case a different user logs in, need to inform listeners that the user has changed
        if (!keepSession) {
            // Login callbacks, the push alias and analytics run only when the MSISDN differs from
            // the stored one, including a first login from null.
            for (Listener listener : listeners) {
                listener.onUserLoggedIn();
            }

            // Update customer alias in push notifications
            MessagingService.setCustomerAlias(O2Application.getInstance(), this.userAlias, mno);

            if (tracking) {
                analytics.setUserId(this.userAlias);
            }
        }
    }

    /**
     * Updates the user with data from the given object.
     */
    @SuppressWarnings("ConstantConditions")
    public final void updateUser(@Nullable User user) {
        // A null user is logged and ignored, and no listener hears of it.
        if (user == null) {
            Timber.e("Empty user in update");
            return;
        }

        applyUserUpdate(
                user.getNetworkMsisdn(),
                user.getMsisdn(),
                user.getAlias(),
                user.getETag(),
                user.getZentazaEmail(),
                MapperKt.toUserMobileNetworkOperator(user.getMobileNetworkOperatorDto()),
                user.isTracking(),
                user.isCz()
        );
    }


    /**
     * Updates the user.
     */
    @SuppressWarnings("ConstantConditions")
    public final void applyUserUpdate(
            @Nullable String networkMsisdn,
            @Nullable String userMsisdn,
            @Nullable String userAlias,
            @Nullable String eTag,
            @Nullable String zentazaEmail,
            @Nullable UserMobileNetworkOperator userMobileNetworkOperator,
            boolean isTracking,
            boolean isUserCz
    ) {

        Timber.d("Updating user, MSISDN: %s, eTag: %s", userMsisdn, eTag);

        // Inform listener about user update
        for (Listener listener : listeners) {
            // Fires on every update, before anything is compared, even when nothing ends up
            // changing.
            listener.onUserUpdateStarted(userMobileNetworkOperator, isTracking);
        }

        // Check the MSISDN - if it's changed, it indicates the user is not the same
        if (!TextUtils.equals(userMsisdn, this.userMsisdn)) {
            Timber.d("User's MSISDN changed from %s to %s", this.userMsisdn, userMsisdn);

            // False for a first login from no user, which skips clearUser and onUserSwitched. When
            // true, clearUser also drops the session, so hasSession() is false afterwards.
            boolean userSwitched = this.userMsisdn != null;

            // If another user was set, first log off that user and then set the new one
            if (userSwitched) {
                clearUser();
            }

            // Save the new user info
            this.networkMsisdn = networkMsisdn;
            // A null new MSISDN is stored as is, so this path empties the user yet still reports
            // onUserChanged.
            this.userMsisdn = userMsisdn;
            this.userAlias = userAlias;
            this.eTag = eTag;
            this.zentazaEmail = zentazaEmail;
            setUserCz(isUserCz);

            saveUserPreferences();

            // Clear memory cache
            MemoryCache.clear();

            // Inform listeners that the user has changed
            for (Listener listener : listeners) {
                listener.onUserChanged();
            }

            // Update customer ID in push notifications
            MessagingService.setCustomerAlias(O2Application.getInstance(), this.userAlias, userMobileNetworkOperator);

            if (isTracking) {
                analytics.setUserId(this.userAlias);
            }

            // If the user was actually changed (not just added), need to force the listeners
            // to reload their screens, so the users won't see old data
            if (userSwitched) {
                for (Listener listener : listeners) {
                    listener.onUserSwitched();
                }
            }

            // Returns before the checks below, so a switch never fires onETagChanged. Those checks
            // compare only network MSISDN, Zentaza email, the cz flag and eTag; the alias is not
            // refreshed for the same MSISDN.
            return;
        }

        // User is the same, check other data

        // Network MSISDN
        if (!TextUtils.equals(networkMsisdn, this.networkMsisdn)) {
            Timber.d("User's network MSISDN changed from %s to %s", this.networkMsisdn, networkMsisdn);
            this.networkMsisdn = networkMsisdn;
            preferences.edit().putString("networkMsisdn", this.networkMsisdn).apply();
        }

        // Zentaza email
        if (!TextUtils.equals(zentazaEmail, this.zentazaEmail)) {
            Timber.d("User's Zentaza email changed from %s to %s", this.zentazaEmail, zentazaEmail);
            this.zentazaEmail = zentazaEmail;
            preferences.edit().putString("zentazaEmail", this.zentazaEmail).apply();
        }

        // userCz flag
        if (isUserCz != userCz) {
            Timber.d("User's cz flag changed from %s to %s", userCz, isUserCz);
            setUserCz(isUserCz);
            // setUserCz only notifies, so the flag is saved here.
            preferences.edit().putBoolean("userCz", this.userCz).apply();
        }

        // ETag
        if (eTag != null && this.eTag != null && !TextUtils.equals(this.eTag, eTag)) {
            // Fires only when both the old and new eTags are set and differ. After a restart the
            // stored eTag is null, so the first update with any eTag just records it without
            // clearing the cache.
            Timber.d("User's eTag changed from %s to %s", this.eTag, eTag);

            // Clear memory cache
            MemoryCache.clear();

            // Inform listeners that ETag was changed
            for (Listener listener : listeners) {
                listener.onETagChanged();
            }
        }
        // Stored even when null and kept in memory only; a null here means the next eTag will not
        // count as a change.
        this.eTag = eTag;
    }
}
