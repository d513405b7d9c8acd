/*
 * Receives Firebase push messages and either hands event payloads (purchase success, pairing
 * confirmation) to in-app observers or builds and shows notifications. A message takes exactly one
 * branch, in fixed priority: an "event" key wins, then a JSON "notification" payload shown as a
 * carousel or complex notification, and only otherwise the message's plain notification part. The
 * companion keeps the push registration state in static fields shared across the process.
 * setFcmToken, setCustomerAlias and refreshSettings update those fields when a value changes,
 * persist them to the "MessagingService" shared preferences and call syncTokenToBackend.
 * syncTokenToBackend does nothing until the document path, token and enabled flag are all
 * non-null, and it writes to Firestore or Exponea only once an alias is known.
 */
package cz.o2.active.services

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.RemoteMessage
import com.gardenex.kit.common.JavaUtils
import com.gardenex.kit.common.domain.foreign.ForeignModeRepository
import com.gardenex.kit.common.domain.provider.AnalyticsProvider
import cz.o2.active.api.ExponeaApi
import cz.o2.active.application.UserManager
import cz.o2.active.clean.domain.repository.user.UserRepository
import cz.o2.active.clean.domain.repository.user.model.UserMobileNetworkOperator
import cz.o2.active.clean.notification.CarouselNotificationManager
import cz.o2.active.clean.notification.ComplexNotificationManager
import cz.o2.active.clean.notification.RichNotificationManager
import cz.o2.active.clean.notification.model.CarouselNotification
import cz.o2.active.clean.notification.model.ComplexNotification
import cz.o2.active.clean.tv.domain.helper.AfterPurchaseHelper
import cz.o2.domobilu.activities.HomeActivity
import cz.o2.domobilu.api.PurchaseApi
import cz.o2.domobilu.application.O2Application
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import javax.inject.Inject

@Deprecated("Obsolete")
@AndroidEntryPoint
open class MessagingService : Hilt_MessagingService() {

    @Inject lateinit var analyticsProvider: AnalyticsProvider
    @Inject lateinit var foreignModeRepository: ForeignModeRepository
    @Inject lateinit var afterPurchaseHelper: AfterPurchaseHelper

    final override fun onMessageReceived(message: RemoteMessage) {
        // Handles event messages, rich notifications and simple notifications

        // Don't process messages without ID
        val messageId = message.messageId ?: return

        // Preload missing data
        val data = message.data
        // Only the last branch uses this; when it is null and neither data key is present, the
        // message is ignored.
        val notification = message.notification

        // Event messages
        if (data.containsKey("event")) {
            // Unknown event names match no case and are dropped; an event message never shows a
            // notification, even if it also has a notification part.
            when (data["event"]) {
                "purchaseSuccess" -> {
                    // The payload must carry itemId; the !! throws on a missing key before
                    // anything is posted.
                    val itemId = data["itemId"]!!
                    // runAfterPurchase runs only on TV, but the sticky event below is posted in
                    // every case, so subscribers that register later still receive the last one.
                    Timber.i("Purchase success notification received for item: %s", itemId)

                    // If TV user, run after-purchase handling
                    if (JavaUtils.isTv(O2Application.getInstance())) {
                        afterPurchaseHelper.runAfterPurchase(itemId)
                    }

                    // Dispatch purchase success event through EventBus
                    EventBus.getDefault().postSticky(PurchaseApi.PurchaseSuccessEvent(itemId, null))
                }
                "pairingConfirmed" -> {
                    // Obtain pairing ID and the login token issued for it
                    val pairingId = data["pairingId"]!!
                    val loginToken = data["loginToken"]!!
                    // postValue is used because this callback does not run on the main thread;
                    // LiveData keeps only the latest pairing, so two quick confirmations can reach
                    // observers as one.
                    Timber.i("Confirmation notification received for pairing: %s", pairingId)
                    // Emit pairing confirmation to observers
                    pairingSignal.postValue(PairingNotificationData(pairingId, loginToken))
                }
            }
        }
        // Complex notification
        else if (data.containsKey("notification")) {
            // The payload is a JSON string; the "link" for both rich variants comes from the
            // top-level data, not from this JSON.
            val notificationJson = data["notification"]!!
            // While foreign mode is on, rich notifications are dropped without any log.
            if (!foreignModeRepository.getForeignModeState().value) {
                try {
                    // Malformed JSON throws here and ends up in the catch below.
                    val json = JSONObject(notificationJson)
                    // This instance is built only to lend its notification manager, gson and
                    // request code provider to the specific manager.
                    val richNotificationManager = RichNotificationManager(this)
                    // A present, non-null "images" field selects the carousel layout; otherwise
                    // the complex layout is used.
                    if (!json.isNull("images")) {
                        val carouselNotification = CarouselNotification.createFrom(json, data["link"], analyticsProvider)
                        // Display runs only after asyncInit calls back, and the display result is
                        // ignored.
                        CarouselNotificationManager(this, richNotificationManager.lazyNotificationManager.value, richNotificationManager.gson, richNotificationManager.requestCodeProvider, carouselNotification)
                        .asyncInit { notification -> notification.display { /* Don't care about success */ } }
                    } else {
                        val complexNotification = ComplexNotification.createFrom(json, data["link"], analyticsProvider)
                        ComplexNotificationManager(this, richNotificationManager.lazyNotificationManager.value, richNotificationManager.gson, richNotificationManager.requestCodeProvider, complexNotification)
                        .asyncInit { notification -> notification.display { /* Don't care about success */ } }
                    }
                } catch (e: Exception) {
                    // Any failure in parsing, model creation or manager setup is logged, and the
                    // notification is not shown.
                    Timber.e(e)
                }
            }
        }

        // Simple notification
        else notification?.let { simpleNotification ->
            // Title falls back to a default string resource
            val title = simpleNotification.title ?: getString(2132082746)

            // Create intent params
            val link = data["link"]
            // The self-care flag is forwarded, along with the resolved title as "exponeaSubject",
            // only when present.
            val selfCare = data["m_self_care"]

            if (!foreignModeRepository.getForeignModeState().value) {
                // Using messageId.hashCode() as the request code gives each message its own
                // PendingIntent, so one message's extras don't overwrite another's; FLAG_ONE_SHOT
                // lets it fire only once.
                val pendingIntent = PendingIntent.getActivity(this, messageId.hashCode(), Intent(this, HomeActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    if (link != null) {
                        putExtra("link", link)
                    }
                    if (selfCare != null) {
                        putExtra("m_self_care", selfCare)
                        putExtra("exponeaSubject", title)
                    }
                }, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)

                // Create notification
                val channelId = simpleNotification.channelId ?: "o2_notifications"
                // The "o2_notifications" fallback is the same channel that refreshSettings checks
                // with isChannelEnabled.
                val notificationBuilder = NotificationCompat.Builder(this, channelId).apply {
                    setSmallIcon(2131231405)
                    setContentTitle(title)
                    setContentText(simpleNotification.body)
                    // BigTextStyle shows the full body when expanded, while the content text shows
                    // the collapsed line.
                    setStyle(NotificationCompat.BigTextStyle().bigText(simpleNotification.body))
                    setAutoCancel(true)
                    setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    setContentIntent(pendingIntent)
                }

                val notificationManager = getSystemService(NotificationManager::class.java)
                // The notification ID is the same hash as the request code, so a redelivered
                // message ID replaces its existing notification instead of adding a second one.
                notificationManager.notify(messageId.hashCode(), notificationBuilder.build())
            }
        }
    }

    final override fun onNewToken(token: String) {
        // An unchanged token is ignored inside setFcmToken, so repeated callbacks cause no extra
        // sync.
        setFcmToken(this, token)
    }

    companion object {
        /**
         * These fields live only in memory and are shared by every caller in the process; the
         * setters also write them to shared preferences.
         */
        @JvmField var fcmToken: String? = null
        @JvmField var customerAlias: String? = null
        @JvmField var customerOperator: UserMobileNetworkOperator? = null
        /**
         * The Firestore document path; while null, syncTokenToBackend does nothing.
         */
        @JvmField var documentPath: String? = null
        /**
         * Null until refreshSettings first computes it, which also blocks syncing until then.
         */
        @JvmField var notificationsEnabled: Boolean? = null
        @JvmField var applicationVersion: String? = null
        /**
         * Receives the path, token and flag on every sync that passes the null check, whether or
         * not an alias is set.
         */
        @JvmField var instanceSender: MessagingInstanceSender? = null

        /**
         * Posted at the start of every sync that passes the null check, before anything is sent.
         */
        @Deprecated("Obsolete")
        @JvmField
        val refreshSignal = MutableLiveData<Unit>()

        @Deprecated("Obsolete")
        @JvmField
        val pairingSignal = MutableLiveData<PairingNotificationData>()

        @JvmStatic
        fun isChannelEnabled(context: Context, channelId: String): Boolean {
            // Returns false when app-level notifications are off; a channel that doesn't exist yet
            // counts as enabled, and only IMPORTANCE_NONE counts as disabled.
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                return false
            }
            val channel = manager.getNotificationChannel(channelId)
            return channel == null || channel.importance != NotificationManager.IMPORTANCE_NONE
        }

        @JvmStatic
        fun syncTokenToBackend(context: Context) {
            val path = documentPath
            val token = fcmToken
            if (path != null && token != null && notificationsEnabled != null) {
                // Notify observers about the refresh
                refreshSignal.postValue(Unit)

                // This send happens before the alias check, so the instance is reported even
                // without a customer alias.
                instanceSender!!.sendInstance(path, token, notificationsEnabled!!)

                // The Firestore write and the Exponea event both need an alias; set replaces the
                // whole document with these four values.
                customerAlias?.let { alias ->
                    val values = hashMapOf(
                        "fcmToken" to token,
                        "fcmEnabled" to notificationsEnabled,
                        "customerAlias" to alias,
                        "customerOperator" to customerOperator
                    )
                    // Write values into the Firestore document
                    FirebaseFirestore.getInstance().document(path).set(values)

                    // Report the token change to Exponea
                    val exponeaApi = EntryPointAccessors.fromApplication(context, MessagingServiceEntryPoint::class.java).getExponeaApi()
                    // The Exponea event is sent only with tracking consent; the Firestore write
                    // above does not depend on it.
                    if (exponeaApi.consentManager.isTrackingConsented()) {
                        try {
                            // The created event must hold a "properties" object; otherwise
                            // getJSONObject throws JSONException, which is caught and logged.
                            exponeaApi.createEvent("fcmtoken_change").let {
                                it.getJSONObject("properties").put("fcmtoken", token).put("app", "o2knihovna").put("device_model", Build.MODEL).put("os", Build.VERSION.RELEASE)
                                exponeaApi.sendEvent(it)
                            }
                        } catch (e: JSONException) {
                            Timber.e(e)
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun refreshSettings(context: Context, userManager: UserManager, userRepository: UserRepository) {
            // Sync customer alias and operator
            userManager.userAlias?.let { setCustomerAlias(context, it, userRepository.getMobileNetworkOperator()) }

            // Sync settings if they changed
            val areNotificationsEnabled = isChannelEnabled(context, "o2_notifications")
            // The in-memory fields start as null, so the first call in a process always syncs.
            // Later, for example, stored false and channel now enabled gives true != false, which
            // persists and syncs.
            if (areNotificationsEnabled != notificationsEnabled || applicationVersion != "3.9") {
                // The fields are updated before syncing so that syncTokenToBackend sees the new
                // flag.
                notificationsEnabled = areNotificationsEnabled
                applicationVersion = "3.9"
                context.getSharedPreferences("MessagingService", Context.MODE_PRIVATE).edit()
                    .putBoolean("notificationsEnabled", notificationsEnabled ?: false)
                    .putString("applicationVersion", applicationVersion)
                    .apply()
                syncTokenToBackend(context)
            }
        }

        @JvmStatic
        fun setFcmToken(context: ContextWrapper, token: String?) {
            // TextUtils.equals treats two nulls as equal, so setting null again or repeating a
            // token skips both persisting and syncing.
            if (TextUtils.equals(fcmToken, token)) return

            // Hold local reference in memory first
            fcmToken = token

            // Then persist it
            context.getSharedPreferences("MessagingService", Context.MODE_PRIVATE).edit()
                .putString("token", fcmToken)
                .apply()

            // Push the changed token to the backend
            syncTokenToBackend(context)
        }

        @JvmStatic
        fun setCustomerAlias(context: Context, alias: String?, operator: UserMobileNetworkOperator?) {
            // Skips only when both alias and operator are unchanged; a new operator alone is
            // enough to persist and sync.
            if (TextUtils.equals(customerAlias, alias) && customerOperator == operator) return

            customerAlias = alias
            customerOperator = operator

            // The operator is stored by its value, so a null operator writes a null string.
            context.getSharedPreferences("MessagingService", Context.MODE_PRIVATE).edit()
                .putString("alias", customerAlias)
                .putString("operator", customerOperator?.value)
                .apply()

            // Push the changed customer alias to the backend
            syncTokenToBackend(context)
        }
    }
}
