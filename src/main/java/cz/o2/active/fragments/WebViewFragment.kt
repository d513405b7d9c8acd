package cz.o2.active.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction

import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.google.firebase.analytics.FirebaseAnalytics
import com.gardenex.kit.common.domain.repository.connectivity.model.ConnectionState
import com.gardenex.kit.common.extension.getConnectionState
import com.gardenex.kit.common.extension.getConnectivityManager

import cz.o2.active.R
import cz.o2.active.api.GooglePayApi
import cz.o2.active.api.responses.ActivationResponse
import cz.o2.active.api.responses.PrepaidCouponResponse
import cz.o2.active.api.responses.PurchaseResponse
import cz.o2.active.clean.domain.repository.user.model.UserPaymentMethod
import cz.o2.active.clean.extension.userAgent
import cz.o2.active.entities.Club
import cz.o2.active.entities.ErrorResult
import cz.o2.active.entities.Item
import cz.o2.active.fragments.dialogs.DialogUtils
import cz.o2.active.fragments.dialogs.UserWaitingTaskFragment
import cz.o2.active.fragments.purchase.ActivationManagerDialogFragment
import cz.o2.active.fragments.purchase.ActivationManagerDialogFragment.Variant
import cz.o2.active.fragments.tasks.LoginTaskFragment
import cz.o2.active.fragments.tasks.WaitingTaskFragment
import cz.o2.domobilu.api.PurchaseApi
import cz.o2.domobilu.api.UserApi
import cz.o2.domobilu.tools.Tools

import dagger.hilt.android.AndroidEntryPoint

import java.util.HashMap

import org.apache.commons.text.StringEscapeUtils
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

@AndroidEntryPoint
@Deprecated("")
class WebViewFragment : Hilt_WebViewFragment(), LoginTaskFragment.Callbacks, WaitingTaskFragment.Callbacks {

    var webView: WebView? = null
    lateinit var nativeInterface: NativeProcedureCallInterface
    lateinit var progressView: View
    lateinit var errorView: TextView
    lateinit var loginTaskFragment: LoginTaskFragment

    var url: String? = null
    var allowExternal = false
    var campaignId: String? = null
    var origin: String? = null

    var lastSessionId: String? = null
    var initialResume = true

    @Volatile
    private var pageUrl: String? = null

    private fun isOwnPage(pageUrl: String?): Boolean {
        val uri: Uri = pageUrl?.let { Uri.parse(it) } ?: return false
        return "https".equals(uri.scheme, ignoreCase = true) &&
            "www.reader.example".equals(uri.host, ignoreCase = true)
    }

    fun showActivationManager(promo: Variant?) {
        // Analytics are sent only with analytics consent. The dialog is shown either way.
        if (userRepository.isSubscribed()) {
            // Log checkout of the book club
            val params = Bundle().apply {
                putString("item_id", Club.getAnalyticsId("books"))
                putString("item_name", Club.getName("books", requireContext()))
                putString("item_category", "Klub")
                // Checkout for the promo variant is reported with price 0.
                putBoolean("promo", promo == Variant.PROMO)
            }
            FirebaseAnalytics.getInstance(requireContext())
                .logEvent("begin_checkout", Bundle().apply {
                    putParcelableArray("items", arrayOf(params))
                })

            adobeApi.logCheckout(
                Club.getAnalyticsId("books"),
                Club.getName("books", requireContext()),
                if (promo == Variant.PROMO) 0 else Club.getPrice("books")
            )
        }

        // May be null; it is passed to the dialog unchanged.
        val paymentMethod: UserPaymentMethod? = userRepository.getPaymentMethod()

        // Show dialog
        val args = Bundle().apply {
            putString("clubId", "books")
            putSerializable("promo", promo)
            putParcelable("paymentMethod", paymentMethod)
        }
        val dialog = ActivationManagerDialogFragment().apply { arguments = args }
        // The dialog reports back to this fragment as its target.
        dialog.setTargetFragment(this, 0)
        val tr: FragmentTransaction = parentFragmentManager.beginTransaction()
        tr.add(dialog, "activation_manager")
        tr.commitAllowingStateLoss()
    }

    fun handleClubActivation(promo: Variant?) {
        Timber.d("Handling club activation link for variant: %s", promo)

        // The order matters: the profile must be fetched before session and club checks. The
        // variant is kept in the waiting fragment's arguments so onWaitingFinished can call this
        // method again with it.
        if (!userApi.firstUpdateDone) {
            // Wait for user profile data
            val fragment: UserWaitingTaskFragment = UserWaitingTaskFragment.newInstance(requireContext())
            fragment.arguments!!.putSerializable(ARG_PROMO, promo)
            fragment.setTargetFragment(this, 0)
            fragment.showWaiting(parentFragmentManager)
        } else if (!userManager.hasSession()) {
            // Do login
            loginTaskFragment.clearArguments()
            // The login tag records the variant, so onPrepared can open the matching activation
            // dialog after login.
            when (promo) {
                Variant.PROMO -> {
                    loginTaskFragment.setTag(LOGIN_PROMO)
                }
                Variant.PROMO_NOT_ELIGIBLE -> {
                    loginTaskFragment.setTag(LOGIN_PROMO_NOT_ELIGIBLE)
                }
                else -> {
                    loginTaskFragment.setTag(LOGIN_CLUB)
                }
            }
            loginTaskFragment.show(parentFragmentManager, "LoginTaskFragment")
        } else if (!userManager.clubsInfo.hasClub("books")) {
            // Show activation manager
            showActivationManager(promo)
        } else {
            // Club already active
            DialogUtils.showMessageResDialog(this, R.string.activation_another_club_is_active)
        }
    }

    fun loadServiceUrl(url: String) {
        // Add campaignId and origin parameters to URL
        var chainedUrl = url
        if (campaignId != null || origin != null) {
            val uriBuilder: Uri.Builder = Uri.parse(chainedUrl).buildUpon()

            campaignId?.let {
                uriBuilder.appendQueryParameter("campaignId", it)
            }

            origin?.let {
                uriBuilder.appendQueryParameter("origin", it)
            }

            chainedUrl = uriBuilder.build().toString()
        }

        // Load URL with session header
        Timber.d("Loading service URL: %s", chainedUrl)
        val extraHeaders = HashMap<String, String>()
        // Stored so onResume can tell whether the session changed since this load. The header goes
        // only with this request, and is left out when there is no session.
        lastSessionId = userManager.sessionId
        lastSessionId?.let {
            extraHeaders["Session"] = it
        }

        webView!!.loadUrl(chainedUrl, extraHeaders)
    }

    /**
     * Loads an URL for direct page loads. Handles special resource redirection or purchase/activation.
     *
     * @param url The URL of the page.
     */
    fun loadPage(url: String?) {
        handleUrl(url, true, false)
    }

    /**
     * Handles page or URL redirection. Handles special resource redirection and purchase/activation.
     *
     * @param url The redirection URL.
     * @param isPageLoad Whether the URL is page load.
     * @param isRedirect Whether the URL is redirection.
     */
    fun handleUrl(url: String?, isPageLoad: Boolean, isRedirect: Boolean) {
        if (webView == null || url == null || activity == null) {
            // Nothing to handle without WebView, URL or activity
            return
        }

        // Reset error state (will be set again if there is an error)
        errorView.visibility = View.GONE

        if (url.matches(Regex(".*\\.pdf(\\?.*)?"))) {
            // Open PDF links externally
            openExternalUrl(url)
        } else if (Uri.parse(url).let { "https".equals(it.scheme, ignoreCase = true) && ("www.reader.example".equals(it.host, ignoreCase = true) || "www.library.example".equals(it.host, ignoreCase = true)) }) {
            // Own domain, check for special resources
            if (isPageLoad || url.matches(Regex(".*[?&]do=.*"))) {
                // Page loads and service resources (specified after do=) are loaded from the service directly
                loadServiceUrl(url)
            } else if (url.startsWith("https://www.reader.example/payment-result") &&
                this.url!!.startsWith("https://www.reader.example/cteni") && !this.url!!.contains("/aktivovat")
            ) {
                // Show activation manager after payment success when the page was not an activation page
                showActivationManager(Variant.NORMAL)
            } else if (url.contains("orderRefId=")) {
                // Payment result, load it from the service
                loadServiceUrl(url)
            } else if (url.startsWith("https://www.reader.example/cteni/aktivovat")) {
                // Start activation process
                handleClubActivation(Variant.NORMAL)
            } else if (url.startsWith("https://www.reader.example/cteni/nopromo/aktivovat")) {
                // Start activation process
                handleClubActivation(Variant.PROMO_NOT_ELIGIBLE)
            } else if (url.startsWith("https://www.reader.example/cteni/promo/aktivovat")) {
                // Start activation process
                handleClubActivation(Variant.PROMO)
            } else if (url.startsWith("https://www.reader.example/osobni/uplatnit")) {
                // Try to get prepaid code from the redemption link
                val code: String? = Uri.parse(url).getQueryParameter("code")
                Timber.i("Applying prepaid coupon code: %s", code)

                // Start dial activity with the code in request
                val intent: Intent = Intent(Intent.ACTION_DIAL)
                // The code is wrapped in "*102*...#" and encoded. Uri.encode keeps '*' but turns
                // '#' into %23, so code 1234 gives "tel:*102*1234%23" instead of '#' being read as
                // a URI fragment.
                intent.data = Uri.parse("tel:" + Uri.encode("*102*" + code + "#"))
                startActivity(intent)
            } else if (url.startsWith("https://www.reader.example/prihlaseni/")) {
                // Login page: reload the current page if already logged in, otherwise show login
                if (userManager.hasSession()) {
                    // Reloads through loadPage rather than reload(), so the request is sent again
                    // with the current Session header.
                    loadPage(webView!!.url)
                } else {
                    loginTaskFragment.clearArguments()
                    loginTaskFragment.show(parentFragmentManager, "LoginTaskFragment")
                }
            } else {
                // Other page from the domain, try internal handling
                val handledUrlIntent: Intent? = deepLinksHandler.resolveDeepLinkIntent(requireContext(), Uri.parse(url), null)
                if (handledUrlIntent != null) {
                    // The resolver can ask, through this extra, for the screen to be started for a
                    // result.
                    if (handledUrlIntent.getBooleanExtra("START_FOR_RESULT", false)) {
                        // Start activity for result
                        startActivityForResult(handledUrlIntent, ACTIVATION_REQUEST_CODE)
                    } else if (Intent.ACTION_VIEW == handledUrlIntent.action) {
                        // Load in WebView if allowed, otherwise open in browser
                        if (allowExternal) {
                            loadServiceUrl(url)
                        } else {
                            openExternalUrl(url)
                        }
                    } else {
                        if (isRedirect && activity != null) {
                            // Finish current activity and start new one
                            requireActivity().finish()
                            // Replaces, rather than adds to, any flags the resolver set. Only done
                            // for redirects, where the hosting activity is finished first.
                            handledUrlIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        }
                        startActivity(handledUrlIntent)
                    }
                }
            }
        } else if (url.matches(Regex("https?://play\\.google\\.com.*"))) {
            // Open application page in Google Play
            try {
                val applicationId: String = url.replace(Regex("^.*(\\?|&)id=([^&#]+).*"), "\$2")
                Timber.i("Opening application in store: %s", applicationId)
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$applicationId")))
            } catch (e: ActivityNotFoundException) {
                // Open application page at external location
                Timber.i("Opening store URL: %s", url)
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            // Return to the previous page
            webView!!.goBack()
        } else if (allowExternal) {
            // Load URL in WebView
            webView!!.loadUrl(url)
        } else {
            // Open URL in external browser
            openExternalUrl(url)
        }
    }

    fun openExternalUrl(url: String) {
        Timber.d("Opening external URL: %s", url)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // NEW_TASK lets the browser or viewer start in its own task instead of on top of this
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    // LoginTaskFragment.Callbacks
    override fun onShown(fragment: LoginTaskFragment) {}

    // LoginTaskFragment.Callbacks
    override fun onDismissed(fragment: LoginTaskFragment) {}

    // LoginTaskFragment.Callbacks
    override fun onPrepared(fragment: LoginTaskFragment) {
        // Dismiss dialog
        loginTaskFragment.dismiss()
        if (LOGIN_CLUB.equals(fragment.getLoginTag())) {
            // Show club activation manager dialog
            showActivationManager(Variant.NORMAL)
        } else if (LOGIN_PROMO.equals(fragment.getLoginTag())) {
            // Promo eligibility is only known after login, so it is checked again here. A
            // non-eligible user gets the page reloaded with the new session, then the non-promo
            // dialog.
            if (userManager.bookClubPromoEligible) {
                // Show promo activation manager dialog if user is eligible
                showActivationManager(Variant.PROMO)
            } else {
                // Show no promo dialog if user is not eligible
                loadPage(webView!!.url)
                showActivationManager(Variant.PROMO_NOT_ELIGIBLE)
            }
        } else if (LOGIN_PROMO_NOT_ELIGIBLE.equals(fragment.getLoginTag())) {
            // Show no promo dialog
            showActivationManager(Variant.PROMO_NOT_ELIGIBLE)
        } else if (LOGIN_COUPON.equals(fragment.getLoginTag())) {
            // Coupon purchase login
            nativeInterface.startGooglePay()
        } else {
            // Restart page after login
            loadPage(webView!!.url)
        }
    }

    // WaitingTaskFragment.Callbacks
    override fun onWaitingFinished(fragment: WaitingTaskFragment?) {
        // Only the user-waiting task carries a variant. Every waiting fragment is dismissed
        // regardless of type.
        if (fragment is UserWaitingTaskFragment) {
            // User data fetched, success or error determined by UserApi
            val promo: Variant? = fragment.arguments!!.getSerializable(ARG_PROMO) as Variant?
            handleClubActivation(promo)
        }
        fragment?.dismissAllowingStateLoss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Google Pay results arrive under GOOGLE_PAY_REQUEST_CODE; every other code goes to the
        // default handling.
        if (requestCode == GOOGLE_PAY_REQUEST_CODE) {
            if (!userManager.hasSession()) {
                // User is logged in before Google Pay is started
                Timber.e("User not authorized after Google Pay")
            }

            when (resultCode) {
                Activity.RESULT_OK -> {
                    // Extract token from intent
                    val paymentToken: String? = if (data != null) {
                        val paymentData: PaymentData = PaymentData.getFromIntent(data)!!
                        val paymentInfo: String = paymentData.toJson()
                        try {
                            val paymentMethodData: JSONObject = JSONObject(paymentInfo)
                            paymentMethodData.getJSONObject("paymentMethodData")
                                .getJSONObject("tokenizationData")
                                .getString("token")
                        } catch (e: JSONException) {
                            Timber.e(e)
                            null
                        }
                    } else {
                        null
                    }

                    // Call JS method with token
                    Timber.i("Google Pay successful")
                    // Passes the token and the current session to the page's finishGooglePay
                    // function, each inside single quotes.
                    webView!!.evaluateJavascript(
                        "finishGooglePay('" + StringEscapeUtils.escapeEcmaScript(paymentToken) +
                            "', '" + StringEscapeUtils.escapeEcmaScript(userManager.sessionId) + "');", null
                    )
                }
                Activity.RESULT_CANCELED -> {
                    // The user canceled the payment
                    Timber.w("Google Pay canceled")
                }
                AutoResolveHelper.RESULT_ERROR -> {
                    // The API returned an error
                    Timber.e("Google Pay error")
                }
                else -> {}
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an activity nothing is read or set up.
        if (activity == null) return

        // Read argument variables
        val args: Bundle? = arguments
        args?.let {
            url = it.getString(ARG_URL)
            allowExternal = it.getBoolean(ARG_EXTERNAL)
            campaignId = it.getString(ARG_CAMPAIGN)
            origin = it.getString(ARG_ORIGIN)
        }
        // Finishing here guarantees that url is non-empty everywhere after onCreate.
        if (TextUtils.isEmpty(url)) {
            // There is nothing to display
            requireActivity().finish()
            return
        }

        loginTaskFragment = LoginTaskFragment.newInstance(parentFragmentManager, this)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        @NonNull inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_webview, container, false)
        webView = view.findViewById(R.id.web_view)
        progressView = view.findViewById(R.id.web_progress)
        errorView = view.findViewById(R.id.web_error)

        // Process load progress
        webView!!.webChromeClient = object : WebChromeClient() {
            // At 100 percent the progress view is hidden and this client removed, so progress is
            // shown only for the first load.
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                if (newProgress == 100) {
                    // Remove progress view when loading finishes
                    progressView.visibility = View.GONE
                    webView!!.webChromeClient = null
                }
            }
        }

        // Handle URL redirection from WebView
        webView!!.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                pageUrl = url
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String?) {
                pageUrl = url
                super.onPageFinished(view, url)

                // Show WebView if there is no error (error is shown on top of it)
                if (errorView.visibility != View.VISIBLE) {
                    webView!!.visibility = View.VISIBLE
                }
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                Timber.e(
                    "WebView error %d '%s' for URL: %s", error.errorCode,
                    error.description.toString(), request.url.toString()
                )

                // Only main-frame failures replace the page with an error. Failed subresources are
                // just logged.
                if (request.isForMainFrame) {
                    // Show some error message
                    val cause: CharSequence = error.description
                    webView!!.visibility = View.GONE
                    errorView.visibility = View.VISIBLE

                    // Show the error details only when connected
                    val connectivityManager = errorView.context.getConnectivityManager()
                    // The error cause is shown only when online; offline, the no-connection text
                    // is shown instead.
                    if (connectivityManager.getConnectionState(connectivityManager.activeNetwork) is ConnectionState.Online) {
                        errorView.text =
                            getText(R.string.default_error).toString() + "\n\n(" + cause + ")"
                    } else {
                        errorView.setText(R.string.no_internet_connection)
                    }
                }
            }

            // Always returns true, so WebView never navigates on its own. handleUrl decides
            // whether to load, open externally or start native screens. Loads started by loadUrl
            // do not come back through this method, so there is no loop.
            public override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Handle URL override and prevent load, will load by handleUrl if needed
                handleUrl(request.url.toString(), false, request.isRedirect)
                return true
            }
        }

        // Add interface for native procedure calls
        nativeInterface = NativeProcedureCallInterface()
        // Page scripts reach the methods of NativeProcedureCallInterface under the name "NPC".
        webView!!.addJavascriptInterface(nativeInterface, "NPC")

        // Set custom user agent
        val agent: String = container!!.context.userAgent
        Timber.v("WebView UserAgent: %s", agent)
        val settings: WebSettings = webView!!.settings
        settings.userAgentString = agent

        // Enable JavaScript and slightly reduce text zoom (so it's not too big)
        settings.javaScriptEnabled = true
        // Text zoom is a percentage; 90 renders text at nine tenths of the default size.
        settings.textZoom = 90

        // Load page
        loadPage(url)
        return view
    }

    override fun onResume() {
        super.onResume()

        // Run pending login task request
        loginTaskFragment.runPendingOperations()

        // Reload page to update session (except for the first resume)
        if (initialResume) {
            initialResume = false
        } else if (TextUtils.equals(lastSessionId, userManager.sessionId)) {
            webView!!.reload()
        } else {
            loadPage(webView!!.url)
        }
    }

    override fun getScreenName(): String {
        return "landing page"
    }

    private companion object {
        const val ARG_URL = "url"
        const val ARG_EXTERNAL = "allowExternal"
        const val ARG_CAMPAIGN = "campaignId"
        const val ARG_ORIGIN = "origin"

        // Login tags
        const val LOGIN_CLUB = "bookClub"
        const val LOGIN_PROMO = "bookClubPromo"
        const val LOGIN_PROMO_NOT_ELIGIBLE = "bookClubPromoNotEligible"
        const val LOGIN_COUPON = "prepaidCoupon"

        // Request codes
        const val GOOGLE_PAY_REQUEST_CODE: Int = 38563
        const val ACTIVATION_REQUEST_CODE: Int = 1

        // Other values
        const val ARG_PROMO = "variant"
    }

    /**
     * Interface for Google Pay API and JavaScript interface for native procedure calls.
     */
    inner class NativeProcedureCallInterface {
        var googlePayApi: GooglePayApi? = null

        // Google Pay data
        var price: String? = null

        /**
         * This method must be called before [loadGooglePay].
         *
         * @param production `true` if the production Google Pay environment is used.
         * @param posId The POS identifier from landing page.
         */
        @JavascriptInterface
        fun initGooglePay(production: Boolean, @NonNull posId: String) {
            if (!isOwnPage(pageUrl)) return
            // Exit if activity is already gone
            if (activity == null) return
            Timber.d("Checking Google Pay for POS ID: %s, production: %s", posId, production)

            // Initialize Google Pay
            val fragmentActivity: FragmentActivity = requireActivity()
            val walletOptions = Wallet.WalletOptions.Builder()
                .setEnvironment(if (production) WalletConstants.ENVIRONMENT_PRODUCTION else WalletConstants.ENVIRONMENT_TEST)
                .build()
            // The payments client, POS id and activity are kept in googlePayApi for
            // startGooglePay.
            val client: PaymentsClient = Wallet.getPaymentsClient(fragmentActivity, walletOptions)
            googlePayApi = GooglePayApi().apply {
                this.activity = fragmentActivity
                this.posId = posId
                this.paymentsClient = client
            }

            // Notify the page whether Google Pay can be used
            val onReadyChecked: (Boolean) -> Unit = { ready ->
                webView?.post { webView?.evaluateJavascript("updateGooglePay($ready);", null) }
            }

            // Check if Google Pay is available
            val request: IsReadyToPayRequest
            try {
                val requestJson: String = JSONObject()
                    .put("apiVersion", 2)
                    .put("apiVersionMinor", 0)
                    .put("allowedPaymentMethods", JSONArray().put(GooglePayApi.getAllowedPaymentMethod()))
                    .toString()
                request = IsReadyToPayRequest.fromJson(requestJson)
            } catch (e: JSONException) {
                Timber.e(e)
                // A request that cannot be built is reported to the page as "not ready".
                onReadyChecked(false)
                return
            }
            client.isReadyToPay(request).addOnCompleteListener { task ->
                onReadyChecked(task.isSuccessful && task.result == true)
            }
        }

        /**
         * Loads Google Pay dialog for given item price. This method must be called after [initGooglePay].
         *
         * @param price The price to pass to Google Pay.
         */
        @JavascriptInterface
        fun loadGooglePay(@NonNull price: String) {
            if (!isOwnPage(pageUrl)) return
            // Exit if activity is already gone
            if (activity == null || googlePayApi == null) return
            // Stored so startGooglePay can use it, including after a login started below.
            this.price = price

            // User has to be logged in first
            if (!userManager.hasSession()) {
                // Open login dialog
                loginTaskFragment.setTag(LOGIN_COUPON)
                loginTaskFragment.show(parentFragmentManager, "LoginTaskFragment")
            } else {
                // Start Google Pay
                startGooglePay()
            }
        }

        /**
         * Starts Google Pay flow.
         */
        fun startGooglePay() {
            Timber.d("Loading Google Pay for price: %s", price)
            // googlePayApi is set by initGooglePay; loadGooglePay returns early without it.
            val api: GooglePayApi = googlePayApi!!
            val request: PaymentDataRequest
            try {
                // When the request JSON cannot be built, the flow stops after logging and the page
                // is not told.
                request = PaymentDataRequest.fromJson(api.getPaymentDataRequest(price).toString())
            } catch (e: JSONException) {
                Timber.e(e)
                return
            }
            AutoResolveHelper.resolveTask(
                api.paymentsClient.loadPaymentData(request), api.activity, GOOGLE_PAY_REQUEST_CODE
            )
        }

        /**
         * Called when payment flow progress is changed in WebView.
         *
         * @param method The payment method.
         */
        @JavascriptInterface
        fun onPaymentProgress(@NonNull method: String) {
            Timber.d("Received payment progress for method: %s", method)
        }

        /**
         * Called when club activation by Google Pay is started in WebView.
         *
         * @param itemId The club identifier being activated.
         */
        @JavascriptInterface
        fun activateByGooglePay(@NonNull itemId: String) {
            Timber.d("Activate club %s by Google Pay", itemId)
        }

        /**
         * Called when club is successfully activated in WebView.
         *
         * @param itemId The club identifier being activated.
         * @param response Complete activation response JSON string.
         */
        @JavascriptInterface
        fun activationSuccess(@NonNull itemId: String, @NonNull response: String) {
            if (!isOwnPage(pageUrl)) return
            Timber.d("Received activation success for %s", itemId)
            Timber.v(response)

            // Parse JSON data to get club
            try {
                val activationResponse: ActivationResponse =
                    Tools.fromJson(response, ActivationResponse::class.java, false)
                val club: Club? = activationResponse.club
                // A response without a club is treated as an activation error.
                if (club == null) {
                    Timber.e("Activated club not found in response data: %s", itemId)
                    // Called directly rather than from the page, so the same isOwnPage check runs
                    // again.
                    activationError(itemId, null)
                    return
                }

                // Post success event and close
                val event: UserApi.ActivationSuccessEvent = UserApi.ActivationSuccessEvent(
                    club, activationResponse.title, activationResponse.message, activationResponse.orderId
                )
                // The success event is posted before the activity is finished.
                EventBus.getDefault().postSticky(event)
                if (activity != null) requireActivity().finish()
            } catch (ex: Exception) {
                Timber.e(ex)
                activationError(itemId, null)
            }
        }

        /**
         * Called when club activation in WebView throws an error.
         *
         * @param itemId The club identifier being purchased.
         * @param error The error message from WebView or null if none.
         */
        @JavascriptInterface
        fun activationError(@NonNull itemId: String, @Nullable error: String?) {
            if (!isOwnPage(pageUrl)) return
            Timber.e("Error activating club %s: %s", itemId, error)

            // Get error message
            val errorMsg: String = error ?: getString(R.string.activation_technical_error)

            // Invoke error event
            val event = UserApi.ActivationErrorEvent(itemId, ErrorResult("ERR_WEB_ACTIVATION", errorMsg))
            EventBus.getDefault().postSticky(event)
            if (activity != null) requireActivity().finish()
        }

        /**
         * Called when prepaid coupon purchase is successfully finished in WebView.
         *
         * @param response Complete purchase response JSON string.
         */
        @JavascriptInterface
        fun couponSuccess(@NonNull response: String?) {
            if (!isOwnPage(pageUrl)) return
            Timber.d("Received purchase success for prepaid coupon")
            Timber.v(response)

            // Parse JSON data to get purchased prepaid coupon
            try {
                val code: String? =
                    Tools.fromJson(response, PrepaidCouponResponse::class.java, false).code

                // Show the purchased coupon code on the main thread
                Handler(Looper.getMainLooper()).post {
                    DialogUtils.showMessageDialog(this@WebViewFragment, code)
                }
            } catch (ex: Exception) {
                Timber.e(ex)
                DialogUtils.showMessageResDialog(this@WebViewFragment, R.string.purchase_technical_error)
            }
        }

        /**
         * Called when prepaid coupon purchase failed in WebView.
         *
         * @param error The error message from WebView or null if none.
         */
        @JavascriptInterface
        fun couponError(@Nullable error: String?) {
            if (!isOwnPage(pageUrl)) return
            Timber.e("Error purchasing prepaid coupon: %s", error)
            DialogUtils.showMessageDialog(this@WebViewFragment, if (error == null) getString(R.string.purchase_technical_error) else error)
            // Reload the page on the main thread
            Handler(Looper.getMainLooper()).post {
                loadPage(webView?.url)
            }
        }

        /**
         * Called when item is successfully purchased in WebView.
         *
         * @param itemId The item identifier being purchased.
         * @param response Complete purchase response JSON string.
         */
        @JavascriptInterface
        fun purchaseSuccess(@NonNull itemId: String, @NonNull response: String) {
            if (!isOwnPage(pageUrl)) return
            Timber.d("Received purchase success for item: %s", itemId)
            Timber.v(response)

            // Parse JSON data to get purchased item
            try {
                val purchaseResponse: PurchaseResponse =
                    Tools.fromJson(response, PurchaseResponse::class.java, false)
                // Order of precedence: book, then audiobook, then rbt, then magazines. Only
                // magazines are matched against itemId; if several match, the last one wins.
                val purchasedItem: Item? =
                    if (purchaseResponse.book != null) purchaseResponse.book
                        else if (purchaseResponse.audiobook != null) purchaseResponse.audiobook
                        else if (purchaseResponse.rbt != null) purchaseResponse.rbt
                        else if (purchaseResponse.magazines != null) {
                            var foundItem: Item? = null
                            for (item: Item in purchaseResponse.magazines) {
                                if (item.id == itemId) {
                                    foundItem = item
                                }
                            }
                            foundItem
                        } else null
                // A response without a matching item is handled as a purchase error.
                if (purchasedItem == null) {
                    Timber.e("Purchased item not found in response data: %s", itemId)
                    purchaseError(itemId, null)
                    return
                }

                // Post success event and close
                val event: PurchaseApi.PurchaseSuccessEvent =
                    PurchaseApi.PurchaseSuccessEvent(itemId, purchaseResponse.orderId)
                // The success event is posted before the activity is finished.
                EventBus.getDefault().postSticky(event)
                if (activity != null) requireActivity().finish()
            } catch (ex: Exception) {
                Timber.e(ex)
                purchaseError(itemId, null)
            }
        }

        /**
         * Called when item purchase failed in WebView.
         *
         * @param itemId The item identifier being purchased.
         * @param error The error message from WebView or null if none.
         */
        @JavascriptInterface
        fun purchaseError(@NonNull itemId: String, @Nullable error: String?) {
            if (!isOwnPage(pageUrl)) return
            Timber.e("Error purchasing item %s: %s", itemId, error)

            // Get error message
            val errorMsg: String = error ?: getString(R.string.purchase_technical_error)

            // Invoke error event
            val event = PurchaseApi.PurchaseErrorEvent(itemId, ErrorResult("ERR_WEB_PURCHASE", errorMsg))
            EventBus.getDefault().postSticky(event)
            if (activity != null) requireActivity().finish()
        }

        /**
         * Called when an action in WebView fails. Shows an error dialog.
         *
         * @param action The failed action.
         * @param error The error message.
         */
        @JavascriptInterface
        fun error(action: String?, error: String?) {
            if (!isOwnPage(pageUrl)) return
            // The action and message are only logged; the dialog always shows the generic web
            // action error text.
            Timber.e("%s: %s", action, error)

            // Show dialog with error
            DialogUtils.showDialog(
                requireContext(), parentFragmentManager, null,
                requireContext().getText(R.string.web_action_error), "npc_error"
            )
        }

        /**
         * Closes the screen.
         */
        @JavascriptInterface
        fun dismiss() {
            if (!isOwnPage(pageUrl)) return
            // Finishes the hosting activity when it still exists.
            if (activity != null) requireActivity().finish()
        }
    }
}
