/*
 * Runs one purchase for the PurchaseOption passed by show(), as a fragment with no view. On its
 * first onResume it either shows PurchaseDialogFragment for carrier or common payments, or opens a
 * web view at a card-purchase URL. The dialog calls back onPurchase, which shows a wait dialog and
 * starts purchaseApi.purchase. The result comes back as sticky EventBus success or error events.
 * These are received only between onStart and onStop and acted on only when the event's itemId
 * matches the option's item. Both results dismiss the wait dialog, refresh the user and remove the
 * fragment. shownPurchaseDialog survives recreation, so the dialog or web page is opened once per
 * purchase.
 */
package cz.o2.active.fragments.purchase

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.gardenex.kit.media.domain.shared.model.AppReviewUnderlyingData
import cz.o2.active.R
import cz.o2.active.activities.DeprecatedWebViewActivity
import cz.o2.active.api.AdobeApi
import cz.o2.active.api.ExponeaApi
import cz.o2.active.api.PurchaseParamsSetter
import cz.o2.active.clean.domain.repository.user.UserRepository
import cz.o2.active.clean.domain.repository.user.model.UserPaymentMethod
import cz.o2.active.entities.ItemType
import cz.o2.active.entities.PurchaseOption
import cz.o2.active.fragments.dialogs.DialogUtils
import cz.o2.active.fragments.dialogs.IndeterminateProgressDialogFragment
import cz.o2.active.fragments.dialogs.PushNotificationsDialogFragment
import cz.o2.active.services.MessagingService
import cz.o2.domobilu.api.PurchaseApi
import cz.o2.domobilu.api.UserApi
import cz.o2.domobilu.tools.Tools
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import timber.log.Timber
import java.util.Date
import javax.inject.Inject

/**
 * Fragment supervising purchase by various methods.
 */
@AndroidEntryPoint
open class PurchaseManagerFragment : Hilt_PurchaseManagerFragment(), PurchaseDialogFragment.Callbacks {

    /**
     * Both event handlers look up DIALOG_PURCHASE_WAIT again to dismiss the wait dialog that
     * onPurchase showed under that tag.
     */
    companion object {
        // Dialog tags
        private const val DIALOG_PURCHASE = "purchase"
        private const val DIALOG_PURCHASE_WAIT = "purchase_wait"

        // Manager tag
        private const val MANAGER_PURCHASE = "purchase_manager"

        /**
         * Show purchase process dialog/s.
         * @param option Purchase option to use
         * @param fragmentManager Fragment manager
         */
        @JvmStatic
        fun show(option: PurchaseOption, fragmentManager: FragmentManager, targetFragment: Fragment?) {
            // The option travels as an argument so that onCreate can read it back even after the
            // system recreates the fragment.
            val args = Bundle().apply {
                putParcelable("purchaseOption", option)
            }
            // The target fragment is optional and, when given, is stored with request code 0.
            val f = PurchaseManagerFragment().apply {
                arguments = args
                if (targetFragment != null) {
                    setTargetFragment(targetFragment, 0)
                }
            }
            // The fragment is added without a container, so it has no view and only drives dialogs
            // and events. commit() runs asynchronously and throws if the host has already saved
            // its state.
            val ft = fragmentManager.beginTransaction()
            ft.add(f, MANAGER_PURCHASE)
            ft.commit()
        }
    }

    /**
     * These fields are filled by Hilt when the fragment attaches, so they can be used from
     * onCreate onward.
     */
    @Inject lateinit var adobeApi: AdobeApi
    @Inject lateinit var appReviewUnderlyingData: AppReviewUnderlyingData
    @Inject lateinit var exponeaApi: ExponeaApi
    @Inject lateinit var gson: Gson
    @Inject lateinit var purchaseApi: PurchaseApi
    @Inject lateinit var userApi: UserApi
    @Inject lateinit var userRepository: UserRepository

    // Purchase option
    lateinit var purchaseOption: PurchaseOption

    // Whether the purchase dialog or card purchase was already shown
    var shownPurchaseDialog: Boolean = false

    /**
     * Remove self from activity, usually called after the process finishes.
     */
    fun removeSelf() {
        // commitAllowingStateLoss lets removal run after state was saved. Any exception, such as
        // having no fragment manager once detached, is swallowed, so repeated calls from the event
        // handlers and onDismiss do not crash.
        try {
            parentFragmentManager.beginTransaction()
                    .remove(this)
                    .commitAllowingStateLoss()
        } catch (exception: Exception) { }
    }

    /*
     * PurchaseDialogFragment.Callbacks implementation
     */

    override fun onPurchase() {
        // This guard skips the wait dialog and the request when the fragment is detached. The
        // purchase result arrives later through the onMessageEvent handlers, not as a return
        // value.
        if (context != null && isAdded) {
            // Show wait dialog
            IndeterminateProgressDialogFragment.newInstance(
                    requireContext().getString(R.string.dialog_purchase_wait))
                    .show(parentFragmentManager, DIALOG_PURCHASE_WAIT)

            // Start purchase request
            purchaseApi.purchase(
                    purchaseOption.item, purchaseOption.purchaseParams)
        }
    }

    /*
     * Fragment
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        // The option is read with a non-null assertion, so a missing argument fails here rather
        // than in later callbacks.
        super.onCreate(savedInstanceState)

        // Load arguments
        requireArguments().run {
            // This fails fast if the argument is missing; show always sets it.
            purchaseOption = getParcelable<PurchaseOption>("purchaseOption")!!
        }

        // Restore state
        if (savedInstanceState != null) {
            // Restoring the flag stops a recreated fragment, for example after rotation, from
            // showing the dialog or opening the card page again in onResume.
            shownPurchaseDialog = savedInstanceState.getBoolean("mShownPurchaseDialog")
        }
    }

    /**
     * Because the subscription is sticky, a success posted while this fragment was stopped is
     * delivered when onStart registers again. It runs on the main thread because it touches
     * fragments and dialogs.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PurchaseApi.PurchaseSuccessEvent) {
        // The sticky event is removed before the item check, so an event for another item is
        // cleared here and then ignored.
        if (context != null && isAdded) {
            // Just take the sticky event so we don't handle it again
            EventBus.getDefault().removeStickyEvent(event)

            // Check if the purchase was for this item
            purchaseOption.item.also { item ->
                if (!TextUtils.equals(item.id, event.itemId)) return
            }

            // Log purchase into firebase, adobe and exponea

            if (userRepository.isSubscribed()) {
                // paymentType is assigned once on each branch below and then reused for the
                // adobeApi parameters. A BOOKS_CREDITS purchase gives "mkm", and a card purchase
                // with a null paymentMethod gives "".
                val paymentType: String

                // The single item bundle holds the id, title, category code and price in CZK.
                val firebaseBundle = Bundle().apply {
                    putString(FirebaseAnalytics.Param.ITEM_ID, purchaseOption.item.id)
                    putString(FirebaseAnalytics.Param.ITEM_NAME, purchaseOption.item.title)
                    putString(FirebaseAnalytics.Param.ITEM_CATEGORY, purchaseOption.item.type.analyticsCode)
                    putDouble(FirebaseAnalytics.Param.PRICE, purchaseOption.item.priceCzk.toDouble())
                    putString(FirebaseAnalytics.Param.CURRENCY, "CZK")
                }
                val firebaseItemsParam = arrayOf(firebaseBundle)

                // The payment type, value and currency are added only for purchases that are not
                // made with credits. A credits purchase therefore logs just the items array.
                Bundle().apply {
                    putParcelableArray(FirebaseAnalytics.Param.ITEMS, firebaseItemsParam)

                    if (purchaseOption.type == PurchaseOption.PurchaseType.BOOKS_CREDITS) {
                        paymentType = "mkm"
                    } else {
                        paymentType = purchaseOption.paymentMethod?.analyticsCode ?: ""
                        putString(FirebaseAnalytics.Param.PAYMENT_TYPE, paymentType)
                        putDouble(FirebaseAnalytics.Param.VALUE, purchaseOption.item.priceCzk.toDouble())
                        putString(FirebaseAnalytics.Param.CURRENCY, "CZK")
                    }
                }.also { firebaseAnalytics ->
                    FirebaseAnalytics.getInstance(requireContext()).logEvent(FirebaseAnalytics.Event.PURCHASE, firebaseAnalytics)
                }

                // A missing order id becomes an empty transaction id.
                val transactionId = event.orderId ?: ""

                // Adobe
                if (adobeApi.userRepository.isSubscribed()) {
                    adobeApi.sendForCurrentScreen(
                            "purchase",
                            PurchaseParamsSetter(adobeApi, purchaseOption.item,
                                    transactionId, paymentType, 0))
                }

                // Exponea
                val purchaseParams = purchaseOption.purchaseParams

                // Each tracker checks subscription through its own userRepository, on top of the
                // outer userRepository check.
                if (exponeaApi.userRepository.isSubscribed()) {
                    // A JSONException while the event is built is only logged, so the wait dialog,
                    // user refresh and removal below still run.
                    try {
                        // Get/create event
                        val eventObject = exponeaApi.createEventOrDefault(
                                "library_purchase", 2)

                        // Add item properties
                        ExponeaApi.addItemProperties(eventObject, purchaseOption.item)

                        // Add purchase properties
                        ExponeaApi.addPurchaseProperties(eventObject, purchaseParams)

                        // Send
                        exponeaApi.sendEvent(eventObject)
                    } catch (e: JSONException) {
                        Timber.e(e)
                    }
                }
            }

            // Close wait dialog
            (parentFragmentManager.findFragmentByTag(DIALOG_PURCHASE_WAIT) as DialogFragment?)?.dismiss()

            // Refresh user data
            userApi.updateUser(false)

            // Finish
            removeSelf()

            // Presale specific handling
            if (purchaseOption.item.state == "presale" && isAdded) {
                // The flag is stored in a preferences file named after the package, so it persists
                // across purchases and the appeal is posted at most once.
                val preferences = requireContext().getSharedPreferences(requireContext().packageName, Context.MODE_PRIVATE)
                // The appeal is posted only when it has not been shown before and the
                // library_updates channel is disabled.
                if (!preferences.getBoolean("presaleNotificationsAppeal", false) &&
                        !MessagingService.isChannelEnabled(requireContext(), "library_updates")) {
                    preferences.edit().putBoolean("presaleNotificationsAppeal", true).apply() // Do it only once
                    PushNotificationsDialogFragment.postPushNotificationEvent(
                            requireContext(),
                            purchaseOption.item.presaleDialogBannerUrl)
                }
            }

            // Gift specific handling
            purchaseOption.giftRecipient?.also { giftRecipient ->
                DialogUtils.showMessageDialog(this, requireContext().getString(
                        R.string.dialog_purchase_sent_as_gift,
                        Tools.formatPhoneNumber(Tools.normalizePhoneNumber(giftRecipient.phoneNumber))))
            }
        }
    }

    /**
     * The guard and flag make this branch run at most once per purchase, even though onResume
     * repeats when returning from the dialog or web view.
     */
    override fun onResume() {
        super.onResume()

        // Show purchase dialog or card purchase activity
        if (context != null && isAdded && !shownPurchaseDialog) {
            // The flag is set before branching, so even the unsupported-type exit does not run
            // again.
            shownPurchaseDialog = true

            when {
                // Carrier or common payments use the in-app dialog, which reports back through
                // onPurchase and onDismiss. Every other payment method goes to the web page.
                purchaseOption.paymentMethod == UserPaymentMethod.CARRIER || purchaseOption.isCommonPayment -> {

                    // Carrier or common payment -> purchase dialog
                    PurchaseDialogFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("purchaseOption", purchaseOption)
                        }
                        // Targeting this manager routes the dialog's Callbacks to onPurchase and
                        // onDismiss here.
                        setTargetFragment(this@PurchaseManagerFragment, 0)
                        show(this@PurchaseManagerFragment.parentFragmentManager, DIALOG_PURCHASE)
                    }
                }
                else -> {
                    // Card redirection
                    // Get url path based on item type
                    val item = purchaseOption.item
                    val giftRecipient = purchaseOption.giftRecipient
                    // Four item types map to a path that has the item id as the segment before the
                    // last. Any other type yields null.
                    val path: String? = when (item.type) {
                        ItemType.BOOK -> "https://www.o2knihovna.cz/knihy/${item.id}/koupit"
                        ItemType.AUDIOBOOK -> "https://www.o2knihovna.cz/audioknihy/${item.id}/koupit"
                        ItemType.MAGAZINE -> "https://www.o2knihovna.cz/magaziny/${item.id}/koupit"
                        ItemType.RBT -> "https://www.o2knihovna.cz/uvitaci-melodie/${item.id}/koupit"
                        else -> {
                            Timber.d("Unsupported item type for card purchase: %s", item.type)
                            null
                        }
                    }

                    // Finish when no path present
                    if (path == null) {
                        // An unsupported type ends the process without showing anything.
                        removeSelf()
                        return
                    }

                    // Build the uri
                    val pathUri = Uri.parse(path)
                    val uriBuilder = pathUri.buildUpon()

                    // Add gift recipient param
                    if (giftRecipient != null) {
                        // The recipient is serialized to JSON by gson and encoded as URL-safe
                        // Base64 with no padding or line breaks, so it fits in one query value.
                        uriBuilder.appendQueryParameter("giftRecipient",
                                Base64.encodeToString(gson.toJson(giftRecipient).toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING))
                    }

                    // Open the webview activity
                    val uri = uriBuilder.build()
                    val purchaseCampaignId = purchaseOption.campaignId
                    val purchaseOrigin = purchaseOption.origin
                    // The extras pass the built URL, allowExternal set to true, and the option's
                    // campaign id and origin to the web view activity.
                    startActivity(Intent(context, DeprecatedWebViewActivity::class.java).apply {
                        putExtra("url", uri.toString())
                        putExtra("allowExternal", true)
                        putExtra("campaignId", purchaseCampaignId)
                        putExtra("origin", purchaseOrigin)
                    })
                }
            }
        }
    }

    /**
     * The flag saved here is the one onCreate restores.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Save state
        outState.putBoolean("mShownPurchaseDialog", shownPurchaseDialog)
    }

    /**
     * Registration lasts from onStart to onStop. Sticky events posted in between stops are
     * delivered on the next start.
     */
    override fun onStart() {
        super.onStart()
        // Subscribe to EventBus
        EventBus.getDefault().register(this)
    }

    /**
     * The fragment unregisters before super.onStop, so no event reaches it once it is stopped.
     */
    override fun onStop() {
        // Unregister event bus
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * When the purchase dialog is dismissed, this manager removes itself.
     */
    override fun onDismiss() {
        // Removes purchase manager
        removeSelf()
    }

    /**
     * The error handler mirrors the success path: it takes the sticky event, checks the item,
     * dismisses the wait dialog, shows the error, then refreshes the user and removes itself.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PurchaseApi.PurchaseErrorEvent) {
        // Fragment may be no longer attached
        if (!isAdded) return

        // Take event
        EventBus.getDefault().removeStickyEvent(event)

        // Check if the purchase was for this item
        val itemId = purchaseOption.item.id
        // As in the success handler, an error for another item has already been removed and is
        // then ignored.
        if (!TextUtils.equals(itemId, event.itemId)) return

        // Close wait dialog if showing
        (parentFragmentManager.findFragmentByTag(DIALOG_PURCHASE_WAIT) as DialogFragment?)?.dismiss()

        // Show error dialog
        DialogUtils.showErrorDialog(this, event.error)

        // Store the current time for app review
        appReviewUnderlyingData.lastReviewTime = Date()

        // Refresh user data
        userApi.updateUser(false)

        // Finish
        removeSelf()
    }

}
