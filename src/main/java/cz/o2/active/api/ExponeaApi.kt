package cz.o2.active.api

import android.content.Context
import android.os.Build
import com.gardenex.kit.common.domain.Downloader
import cz.o2.active.application.UserManager
import cz.o2.active.clean.domain.repository.user.UserRepository
import cz.o2.active.entities.ItemInterface
import cz.o2.active.entities.PurchaseOption
import cz.o2.active.tools.ResponseListener
import okhttp3.Headers
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * Customer-event tracking (Exponea tracking API). Each event names the customer by the user's
 * alias when one is known and carries its data under "properties". Nothing is sent without the
 * user's tracking consent.
 */
class ExponeaApi(
    context: Context,
    private val downloader: Downloader,
    private val userManager: UserManager,
    val userRepository: UserRepository
) {
    private val packageName: String = context.packageName

    val consentManager = ConsentManager()

    val settings = Settings()

    /**
     * Consent of the user to customer tracking; only subscribed users are tracked.
     */
    inner class ConsentManager {
        fun isTrackingConsented(): Boolean = userRepository.isSubscribed()
    }

    inner class Settings {
        fun isTrackingEnabled(): Boolean = consentManager.isTrackingConsented()
    }

    /**
     * A new event of the given type with an empty "properties" object.
     */
    @Throws(JSONException::class)
    fun createEvent(eventType: String): JSONObject = buildEvent(eventType, false)

    /**
     * A new event whose properties carry the given schema version.
     */
    @Throws(JSONException::class)
    fun createEventOrDefault(eventType: String, version: Int): JSONObject =
        buildEvent(eventType, false).apply { getJSONObject("properties").put("event_version", version) }

    /**
     * @param withDevice also put the app and device description into the properties
     */
    @Throws(JSONException::class)
    fun buildEvent(eventType: String, withDevice: Boolean): JSONObject {
        val properties = JSONObject()
        if (withDevice) {
            properties.put("app", packageName)
                .put("device_model", Build.MODEL)
                .put("os", Build.VERSION.RELEASE)
        }
        val event = JSONObject()
            .put("event_type", eventType)
            .put("timestamp", System.currentTimeMillis() / 1000.0)
            .put("properties", properties)
        userManager.userAlias?.let { alias ->
            event.put("customer_ids", JSONObject().put("registered", alias))
        }
        return event
    }

    fun sendEvent(event: JSONObject) {
        if (!consentManager.isTrackingConsented()) return

        downloader.download(EVENTS_URL, object : ResponseListener(userManager) {
            override fun onResponse(state: Int, state_text: String, headers: Headers, unused: Boolean) = state in 200..299

            override fun onError(errorCode: Int) {
                Timber.d("Exponea event not accepted: %d", errorCode)
            }
        }, event.toString(), null, null)
    }

    private fun track(eventType: String, fill: (JSONObject) -> Unit = {}) {
        if (!consentManager.isTrackingConsented()) return

        try {
            val event = createEvent(eventType)
            fill(event)
            sendEvent(event)
        } catch (e: JSONException) {
            Timber.e(e)
        }
    }

    fun trackPageVisit(title: CharSequence?) = track("page_visit") {
        it.getJSONObject("properties").put("title", title?.toString())
    }

    fun trackViewItem(item: ItemInterface) = track("view_item") { addItemProperties(it, item) }

    fun trackPurchaseIntent(item: ItemInterface, purchaseOption: PurchaseOption) =
        trackPurchaseIntent(item, purchaseOption.purchaseParams)

    fun trackPurchaseIntent(item: ItemInterface, purchaseParams: PurchaseOption.PurchaseParams) = track("purchase_intent") {
        addItemProperties(it, item)
        addPurchaseProperties(it, purchaseParams)
    }

    fun trackLoginSuccess() = track("login")

    fun trackLibraryUser() = track("library_user")

    fun trackInstallReferrer(installReferrer: String?) = track("install") {
        it.getJSONObject("properties").put("referrer", installReferrer)
    }

    companion object {
        const val EVENTS_URL = "https://api.exponea.example/track/v2/customers/events"

        @JvmStatic
        @Throws(JSONException::class)
        fun addItemProperties(event: JSONObject, item: ItemInterface) {
            event.getJSONObject("properties")
                .put("item_id", item.id)
                .put("item_title", item.title)
                .put("item_type", item.type.analyticsCode)
                .put("price", item.priceCzk)
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun addPurchaseProperties(event: JSONObject, purchaseParams: PurchaseOption.PurchaseParams) {
            event.getJSONObject("properties")
                .put("campaign_id", purchaseParams.campaignId)
                .put("paid_price", purchaseParams.price)
                .put("extra_czk", purchaseParams.extraCzk)
                .put("in_club", purchaseParams.purchaseInClub)
                .put("in_book_club", purchaseParams.purchaseInBookClub)
                .put("rbt_trial", purchaseParams.rbtTrial)
                .put("gift", purchaseParams.giftRecipient != null)
                .put("origin", purchaseParams.origin)
        }
    }
}
