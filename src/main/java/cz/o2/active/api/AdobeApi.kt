package cz.o2.active.api

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import com.gardenex.kit.common.domain.Downloader
import com.gardenex.kit.common.model.Device
import cz.o2.active.api.model.CurrentScreenAnalyticsData
import cz.o2.active.application.UserManager
import cz.o2.active.clean.domain.repository.user.UserRepository
import cz.o2.active.clean.getDeviceDisplayName
import cz.o2.active.entities.ItemInterface
import cz.o2.active.tools.ResponseListener
import java.util.UUID
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.Headers

/**
 * Upper limit on how long an event waits for a first screen to appear in currentScreen before the
 * event is dropped. It is top-level, so the whole package can see it.
 */
val requestTimeout = 30.seconds

/**
 * Implementation of the Adobe Analytics HTTP Standard API.
 */
class AdobeApi(context: Context, private val device: Device, private val downloader: Downloader, private val userManager: UserManager, @JvmField val userRepository: UserRepository) {

    /**
     * Holds the package that installed the app, or "manual_install" when the package manager
     * reports none. Only first_open sends it.
     */
    private val installSource: String = context.packageManager.getInstallerPackageName(context.packageName) ?: "manual_install"

    /**
     * Anonymous visitor id sent as "vid" on every request. It is set in init, before any tracking
     * call can read it.
     */
    private var visitorId = ""

    /**
     * Shared by trackAppOpen and trackFirstOpen: once either has sent, both return early for the
     * rest of this instance's life, because the flag is never reset or persisted.
     */
    private var analyticsSent = false

    /**
     * Last screen passed to trackScreenView, and null until the first one. Events sent through
     * sendForCurrentScreen read it, and pending ones suspend on it until it becomes non-null.
     */
    val currentScreen = MutableStateFlow<CurrentScreenAnalyticsData?>(null)

    init {
        val prefs = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

        // Reuses the stored id so the same visitor is reported across launches. Only when none is
        // stored is a random UUID created and saved asynchronously with apply.
        visitorId = prefs.getString("adobeVisitorId", null) ?: run {
            val randomId = UUID.randomUUID().toString()
            prefs.edit().putString("adobeVisitorId", randomId).apply()

            randomId
        }
    }

    /**
     * Adds the parameters shared by all events. Callers append it after their event-specific
     * parameters, so these appear last in the query.
     */
    private fun appendCommonParameters(builder: Uri.Builder) {
        builder.appendQueryParameter("c.o2k.d.app.version", "3.9")
        builder.appendQueryParameter("c.o2k.d.app.platform", "ANDROID")
        builder.appendQueryParameter("c.o2k.d.app.build", "PROD|STORE")
        builder.appendQueryParameter("c.o2k.d.language", "cs-CZ")
        builder.appendQueryParameter("c.o2k.d.device.os.version", "${if (device is Device.Tv) "AndroidTV" else "Android"} ${Build.VERSION.RELEASE}")
        // The when is used as a value, so it must cover every Device case; a new case will not
        // compile until it is mapped here.
        builder.appendQueryParameter(
            "c.o2k.d.device.category",
            when (device) {
                Device.Tv -> "tv"
                Device.Tablet -> "tablet"
                Device.Phone -> "mobile"
            }
        )
        builder.appendQueryParameter("c.o2k.d.device.model", getDeviceDisplayName())
        // The alias is sent only when there is a session; anonymous users get just the state.
        if (userManager.hasSession()) {
            builder.appendQueryParameter("c.o2k.d.user.state", "loggedin")
            builder.appendQueryParameter("c.o2k.d.user.alias", userManager.userAlias)
        } else {
            builder.appendQueryParameter("c.o2k.d.user.state", "anonymous")
        }
        builder.appendQueryParameter("server", "O2K App - Data Insertion API 1.4")
        builder.appendQueryParameter("vid", visitorId)
        builder.appendQueryParameter("cc", "CZK")
    }

    fun trackAppOpen(params: Bundle?) {
        // Every tracking entry point begins with this check, so nothing is sent for users who are
        // not subscribed.
        if (!userRepository.isSubscribed()) return

        if (analyticsSent) return

        // Parameters go in this order: the event, then UTM values from params, then the common
        // ones.
        val builder = Uri.Builder()

        builder.appendQueryParameter("c.o2k.event", "app_open")

        appendUtmParameters(builder, params)

        appendCommonParameters(builder)

        sendRequest(builder)

        analyticsSent = true
    }

    fun trackBeginCheckout(item: ItemInterface) {
        if (!userRepository.isSubscribed()) return

        // The product comes from the item, and the page name comes from the last recorded screen.
        sendForCurrentScreen(builder = { appendItemParameters(it, item) }, eventName = "begin_checkout")
    }

    fun trackFirstOpen(params: Bundle?) {
        if (!userRepository.isSubscribed()) return

        if (analyticsSent) return

        val builder = Uri.Builder()

        builder.appendQueryParameter("c.o2k.event", "first_open")
        builder.appendQueryParameter("c.o2k.d.app.install.source", installSource)

        appendUtmParameters(builder, params)

        appendCommonParameters(builder)

        sendRequest(builder)

        analyticsSent = true
    }

    fun trackScreenView(pageTitle: CharSequence, section: String) {
        if (!userRepository.isSubscribed()) return

        // Set before sending, so any events waiting in sendScreenData resume and are sent for this
        // screen.
        currentScreen.value = CurrentScreenAnalyticsData(
            section = section,
            pageTitle = pageTitle
        )

        // The page name is built from the section and the lowercased title; for example, section
        // "movies" and title "Detail" give "mO2K:movies:detail".
        val builder = createPageUri("screen_view", section, pageTitle)

        appendCommonParameters(builder)

        sendRequest(builder)
    }

    fun trackViewItem(item: ItemInterface, section: String, pageTitle: String) {
        if (!userRepository.isSubscribed()) return

        // Unlike checkout, view_item takes its page from the arguments and does not change
        // currentScreen.
        val builder = createPageUri("view_item", section, pageTitle)

        appendItemParameters(builder, item)

        appendCommonParameters(builder)

        sendRequest(builder)
    }

    /**
     * Sends a begin_checkout for a product that is no catalogue item (a club membership).
     */
    fun logCheckout(id: String, name: String, price: Int) {
        if (!userRepository.isSubscribed()) return

        sendForCurrentScreen(eventName = "begin_checkout") { appendProductParameter(it, "club", id, name, price) }
    }

    /**
     * Sends a select_content for a tapped banner, identified by its link.
     */
    fun sendSelectContent(link: String) {
        if (!userRepository.isSubscribed()) return

        sendForCurrentScreen(eventName = "select_content") { it.appendQueryParameter("c.o2k.d.content.link", link) }
    }

    private fun sendRequest(builder: Uri.Builder) {
        // The builder holds only a query, so it builds to "?name=value&..." and is appended
        // directly to the collection URL. Responses report success and errors are dropped, so a
        // failed event is not retried.
        downloader.download("http://analytics.example/b/ss/REPORT_SUITE_ID/0" + builder.build(), object : ResponseListener(userManager) {
            override fun onResponse(state: Int, state_text: String, headers: Headers, unused: Boolean) = true

            override fun onError(errorCode: Int) {}
        })
    }

    fun sendForCurrentScreen(
        eventName: String,
        builder: (Uri.Builder) -> Unit
    ) {
        sendScreenData(
            eventName = eventName,
            data = currentScreen.value,
            builder = builder
        )
    }

    /**
     * With a known screen the event is sent at once. Otherwise a coroutine on the default
     * dispatcher waits up to requestTimeout for currentScreen to become non-null, then calls this
     * again with that screen; on timeout the event is discarded.
     */
    private fun sendScreenData(
        eventName: String,
        data: CurrentScreenAnalyticsData?,
        builder: (Uri.Builder) -> Unit
    ) {
        data?.let {
            // The caller's builder runs after the page parameters and before the common ones.
            val requestBuilder = createPageUri(eventName, it.section, data.pageTitle)

            builder(requestBuilder)

            appendCommonParameters(requestBuilder)

            sendRequest(requestBuilder)
        } ?: run {
            // No screen known yet: wait for the first one, then send the event for it
            CoroutineScope(Dispatchers.Default).launch {
                val screenData = withTimeoutOrNull(requestTimeout) {
                    currentScreen.first {
                        it != null
                    }
                }

                screenData?.let {
                    sendScreenData(eventName, it, builder)
                }
            }
        }
    }

    companion object {
        /**
         * Sends the event for the current screen; the builder adds the event's own parameters.
         */
        @JvmStatic
        fun reportActionOnScreen(adobeApi: AdobeApi, eventName: String, builder: (Uri.Builder) -> Unit) {
            adobeApi.sendForCurrentScreen(eventName, builder)
        }

        internal fun appendItemParameters(builder: Uri.Builder, item: ItemInterface) {
            appendProductParameter(
                builder,
                category = item.type.analyticsCode,
                id = item.id,
                name = item.title,
                price = item.priceCzk
            )
        }

        /**
         * Writes the "products" value as category;id|name;1;price, first turning any comma, bar or
         * semicolon in the fields into "_" because those characters delimit the format. For
         * example, category "movie", id "12,3", name "A|B" and price 99 give
         * "movie;12_3|A_B;1;99".
         */
        private fun appendProductParameter(builder: Uri.Builder, category: String?, id: String, name: String, price: Int) {
            val regex = Regex("[,|;]")

            builder.appendQueryParameter(
                "products",
                buildString {
                    append(category?.replace(regex, "_"))
                    append(";")
                    append(id.replace(regex, "_"))
                    append("|")
                    append(name.replace(regex, "_"))
                    append(";1;") // quantity
                    append(price)
                }
            )
        }

        /**
         * A null bundle adds nothing. Each of the five keys is copied with the "c.o2k.d.utm."
         * prefix only when the bundle holds a string for it.
         */
        private fun appendUtmParameters(builder: Uri.Builder, params: Bundle?) {
            params?.let {
                listOf(
                    "source",
                    "medium",
                    "term",
                    "content",
                    "campaign"
                ).forEach { key ->
                    if (params.getString(key) != null) {
                        builder.appendQueryParameter("c.o2k.d.utm.$key", params.getString(key))
                    }
                }
            }
        }

        private fun createPageUri(eventName: String, section: String, pageTitle: CharSequence): Uri.Builder {
            val builder = Uri.Builder()

            val name = buildString {
                append("mO2K:")
                append(section)
                append(":")
                append(pageTitle.toString().lowercase())
            }

            // The same name goes into both pageName and the screenname variable.
            builder.appendQueryParameter("c.o2k.event", eventName)
            builder.appendQueryParameter("pageName", name)
            builder.appendQueryParameter("c.o2k.d.screenname", name)

            return builder
        }
    }
}
