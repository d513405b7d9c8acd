package cz.o2.domobilu.application

import android.content.ComponentCallbacks2
import android.text.TextUtils
import com.android.installreferrer.api.InstallReferrerClient
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.gardenex.downloader2.domain.BackgroundDownloader
import com.gardenex.kit.common.MemoryCache
import com.gardenex.kit.common.data.network.model.HttpXHeaderKey
import com.gardenex.kit.common.domain.Downloader
import com.gardenex.kit.common.domain.network.HttpClientCacheStorage
import com.gardenex.kit.media.domain.shared.model.AppReviewUnderlyingData
import com.radaee.pdf.Global
import cz.o2.active.api.ExponeaApi
import cz.o2.active.application.UserManager
import cz.o2.active.clean.audiobook.domain.AudiobookPlayerAppEventExecutor
import cz.o2.active.clean.domain.manager.AppNotificationManager
import cz.o2.active.clean.domain.repository.user.UserRepository
import cz.o2.active.clean.domain.repository.user.model.UserMobileNetworkOperator
import cz.o2.active.clean.domain.session.SessionRepository
import cz.o2.active.clean.migration.domain.manager.AudiobookDataMigrationManager
import cz.o2.active.clean.user.domain.DeprecatedUserRepository
import cz.o2.active.services.InstanceIdSuccessListener
import cz.o2.active.services.MessagingInstanceSender
import cz.o2.active.services.MessagingService
import cz.o2.domobilu.api.MessagingApi
import cz.o2.domobilu.api.UserApi
import dagger.hilt.android.HiltAndroidApp
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.Date
import java.util.concurrent.Executors
import javax.inject.Inject
import okhttp3.Headers
import org.json.JSONException
import timber.log.Timber

/**
 * Base class for maintaining Application's global state.
 */
@Suppress("unused")
@HiltAndroidApp
class O2Application : Hilt_O2Application() {

    /**
     * In-memory copy of the persisted "disabledPurchaseMessage" preference; null means purchasing
     * is enabled. It is loaded in onCreate and compared against before each write.
     */
    var disabledPurchaseMessage: String? = null
        private set

    @Inject
    lateinit var appReviewUnderlyingData: AppReviewUnderlyingData

    @Inject
    lateinit var audiobookDataMigrationManager: AudiobookDataMigrationManager

    @Inject
    lateinit var audiobookPlayerAppEventExecutor: AudiobookPlayerAppEventExecutor

    @Inject
    lateinit var backgroundDownloader: BackgroundDownloader

    @Inject
    lateinit var deprecatedUserRepository: DeprecatedUserRepository

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var appNotificationManager: AppNotificationManager

    @Inject
    lateinit var sessionRepository: SessionRepository

    @Inject
    lateinit var exponeaApi: ExponeaApi

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var userApi: UserApi

    @Inject
    lateinit var firebaseCrashlytics: FirebaseCrashlytics

    @Inject
    lateinit var messagingApi: MessagingApi

    @Inject
    lateinit var httpClientCacheStorage: HttpClientCacheStorage

    @Inject
    lateinit var downloader: Downloader

    /**
     * getInstance() throws NullPointerException if called before onCreate assigns instance.
     */
    companion object {

        // Fields ///////////////////////////////////////////////////////////////////////////////////

        @Volatile
        @JvmField
        var instance: O2Application? = null

        /**
         * Singleton instance of [O2Application].
         */
        @Deprecated(message = "")
        @JvmStatic
        fun getInstance(): O2Application = instance!!
    }

    // Public methods ///////////////////////////////////////////////////////////////////////////////

    /**
     * Set message displayed when a user requests to buy Subscription.
     *
     * @param message Message to set.
     */
    fun setDisabledPurchaseMessage(message: String?) {

        // The header value arrives URL-encoded. If decoding fails, the raw message is kept.
        var purchaseMessage: String? = message
        if (message != null) {
            try {
                purchaseMessage = URLDecoder.decode(message, "UTF-8")
            } catch (ex: UnsupportedEncodingException) {
                Timber.e(ex)
            }
        }

        // An unchanged value skips both the log line and the preferences write. TextUtils.equals
        // treats two nulls as equal, so repeated responses without the header do no work.
        if (TextUtils.equals(purchaseMessage, disabledPurchaseMessage)) {
            return
        }

        Timber.i(if ((purchaseMessage == null)) "Purchasing enabled" else "Purchasing disabled")
        // Written under the same key that onCreate reads back on the next start.
        getSharedPreferences(packageName, MODE_PRIVATE)
            .edit()
            .putString("disabledPurchaseMessage", purchaseMessage)
            .apply()
        disabledPurchaseMessage = purchaseMessage
    }

    /**
     * Update O2Application from [Internet Response Headers][Headers].
     *
     * @param headers Headers to update O2Application from.
     */
    fun updateFromHeaders(headers: Headers) {
        // OkHttp returns null for a missing header, so a response without it clears the message
        // and re-enables purchasing.
        setDisabledPurchaseMessage(headers[HttpXHeaderKey.disablePurchase])
    }

    /**
     * Create method is called when the application is starting, before any other application
     * objects have been created. Implementations should be as quick as possible (for example using
     * lazy initialization of state) since the time spent in this function directly impacts the
     * performance of starting the first activity, service, or receiver in the process.
     */
    override fun onCreate() {
        // The default Firebase app, which the injected Crashlytics and onCreate's Installations/Messaging need;
        // on a device FirebaseInitProvider has made it already and this returns it.
        FirebaseApp.initializeApp(this)
        // Set before super.onCreate(): Hilt builds UserApi, MessagingApi ... there, and the API_URL of
        // their base class Api reads the api_base_url setting through getInstance() as it loads.
        instance = this
        // Hilt injects the lateinit fields during super.onCreate(), so none of them may be touched
        // before this call.
        super.onCreate()

        // Restored early so the change check in setDisabledPurchaseMessage compares against the
        // stored value rather than null.
        disabledPurchaseMessage = getSharedPreferences(packageName, MODE_PRIVATE)
            .getString("disabledPurchaseMessage", null)

        // Make sure audiobook data migration is executed.
        audiobookDataMigrationManager.migrate()

        // Initialize messaging service settings.
        val messagingPreferences = getSharedPreferences("MessagingService", MODE_PRIVATE)
        MessagingService.documentPath = messagingPreferences.getString("instanceId2", null)
        MessagingService.fcmToken = messagingPreferences.getString("token", null)
        MessagingService.customerAlias = messagingPreferences.getString("alias", null)
        MessagingService.customerOperator =
            UserMobileNetworkOperator.fromValue(messagingPreferences.getString("operator", null))
        MessagingService.notificationsEnabled = if (messagingPreferences.contains("notificationsEnabled")) messagingPreferences.getBoolean("notificationsEnabled", false) else null
        MessagingService.applicationVersion = messagingPreferences.getString("applicationVersion", null)
        // Only missing values are fetched. The second argument tells the listener whether this is
        // the installation id (0) or the token (1) request.
        if (MessagingService.documentPath == null) {
            FirebaseInstallations.getInstance().id.addOnSuccessListener(InstanceIdSuccessListener(this, 0))
        }
        if (MessagingService.fcmToken == null) {
            FirebaseMessaging.getInstance().token.addOnSuccessListener(InstanceIdSuccessListener(this, 1))
        }
        MessagingService.instanceSender = MessagingInstanceSender(messagingApi)
        if (MessagingService.notificationsEnabled == null) {
            MessagingService.refreshSettings(this, userManager, userRepository)
        }

        // Update app review underlying data.
        if (firebaseCrashlytics.didCrashOnPreviousExecution()) {
            // The current time is recorded as the last review time only when Crashlytics reports
            // that the previous run crashed.
            appReviewUnderlyingData.lastReviewTime = Date()
        }

        // Activate the PDF library license.
        val key = "YOUR_PDF_LICENSE_KEY"
        if (!TextUtils.isEmpty(key)) {
            Global.a = "Example Vendor"
            Global.b = "licensee@vendor.example"
            Global.c = key
        }

        // Install referrer.
        val preferences = getSharedPreferences(packageName, MODE_PRIVATE)
        // The flag is saved before the lookup starts, so the referrer is requested at most once
        // per install, even if the connection later fails.
        if (!preferences.getBoolean("installReferrerChecked", false)) {
            preferences.edit().putBoolean("installReferrerChecked", true).apply()
            Timber.d("Getting install referrer")

            val client = InstallReferrerClient.newBuilder(this).build()
            // startConnection runs on a separate single-thread executor. InstallReferrerListener
            // ends the connection and reports the result.
            Executors.newSingleThreadExecutor().execute { client.startConnection(InstallReferrerListener(client, this)) }
        }

        // The first session sends "first_session" and every later one sends "session_start", and only
        // while tracking is enabled. A JSONException while building the event is logged and does
        // not stop startup.
        if (sessionRepository.isFirstSession()) {
            if (exponeaApi.settings.isTrackingEnabled()) {
                try {
                    exponeaApi.sendEvent(exponeaApi.buildEvent("first_session", true))
                } catch (ex: JSONException) {
                    Timber.e(ex)
                }
            }
        } else {
            if (exponeaApi.settings.isTrackingEnabled()) {
                try {
                    exponeaApi.sendEvent(exponeaApi.buildEvent("session_start", true))
                } catch (ex: JSONException) {
                    Timber.e(ex)
                }
            }
        }

        userManager.addListener(object : UserManager.Listener {
            override fun onUserSwitched() {
                userApi.updateUser(true)
            }

            // A null session cancels all downloads and clears the HTTP cache.
            override fun onSessionChanged(session: String?) {
                if (session == null) {
                    downloader.cancelAll()
                    httpClientCacheStorage.clear()
                }
            }

            override fun onETagChanged() {
                userApi.updateUser(true)
            }
        })
    }

    /**
     * Lifecycle method which is called when the running application is in the low memory state.
     * Implementations of this method are encouraged to free as much memory as possible.
     *
     * @param level Memory trim level.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)

        // TRIM_MEMORY_COMPLETE empties the cache entirely. UI_HIDDEN and MODERATE trim it to 6.
        // All other levels leave it untouched.
        when (level) {

            // We're running low on memory. Try to free up as much as we can.
            ComponentCallbacks2.TRIM_MEMORY_COMPLETE -> MemoryCache.clear()

            // The process is moving from foreground to background context.
            ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN,

                // The process is in the middle of the background LRU list, trim some memory.
            ComponentCallbacks2.TRIM_MEMORY_MODERATE -> MemoryCache.cache.trimToSize(6)
        }
    }
}
