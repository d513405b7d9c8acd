/*
 * Base screen for one catalogue item of type RBT, magazine or book; subclasses supply the layout,
 * the item type, category clicks and what happens after a purchase. onCreate takes the item id,
 * campaign, origin and screen overrides from the arguments or from saved state, and picks up any
 * cached item. onStart asks the matching API to load the item, and EventBus handlers react to
 * success, error, related-list, user and purchase events filtered by item type and id. A loaded
 * item passes through onItemLoaded into refreshContent and showDownloadPanel, which bind the
 * cover, texts, categories, related items, prices and action buttons. A purchase or gift request
 * made without a session is stored in a flag and a login dialog is shown; the success handler
 * replays the request once a full item arrives.
 */
package cz.o2.domobilu.fragments

import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.OnScrollToolbarAnimatorBuilder
import android.support.design.widget.ScrollListenerHelper
import android.text.Html
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.gardenex.kit.common.domain.foreign.ForeignModeRepository
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState
import com.gardenex.kit.media.presentation.shared.extension.loadCover

import cz.o2.active.activities.BackgroundViewProvider
import cz.o2.active.adapters.listing.FeaturedItemAdapterSetup
import cz.o2.active.adapters.listing.ListingAdapter
import cz.o2.active.clean.domain.repository.user.model.UserPaymentBlockingType
import cz.o2.active.clean.domain.usecase.action.BuyAsGiftActionTrackingUseCase
import cz.o2.active.clean.domain.usecase.action.GetPurchaseOptionActionUseCase
import cz.o2.active.clean.domain.usecase.action.PurchaseActionTrackingUseCase
import cz.o2.active.clean.domain.usecase.action.model.PurchaseOptionResult
import cz.o2.active.clean.shared.data.createPurchaseOption
import cz.o2.active.dialogs.DialogFragmentCallbacks
import cz.o2.active.dialogs.MessageDialogFragment
import cz.o2.active.entities.Book
import cz.o2.active.entities.CategoryStub
import cz.o2.active.entities.Item
import cz.o2.active.entities.ItemInterface
import cz.o2.active.entities.ItemType
import cz.o2.active.entities.Magazine
import cz.o2.active.entities.PurchaseOption
import cz.o2.active.entities.Related
import cz.o2.active.entities.ScreenModifications
import cz.o2.active.fragments.dialogs.BuyAsGiftDialogFragment
import cz.o2.active.fragments.dialogs.DialogUtils
import cz.o2.active.fragments.purchase.PurchaseManagerFragment
import cz.o2.active.fragments.tasks.LoginTaskFragment
import cz.o2.active.tools.BindingUtil
import cz.o2.active.tools.IntentFactories
import cz.o2.active.tools.RequestOrigin
import cz.o2.active.widget.AspectLockedImageView
import cz.o2.active.widget.HorizontalLayoutManager
import cz.o2.domobilu.R
import cz.o2.domobilu.activities.HomeActivity
import cz.o2.domobilu.activities.helper.PaymentMethodChangeJavaHelper
import cz.o2.domobilu.api.BooksApi
import cz.o2.domobilu.api.ItemApi
import cz.o2.domobilu.api.MagazinesApi
import cz.o2.domobilu.api.MessagesApi
import cz.o2.domobilu.api.PurchaseApi
import cz.o2.domobilu.api.RbtApi
import cz.o2.domobilu.api.UserApi
import cz.o2.domobilu.tools.fromAttr
import cz.o2.domobilu.tools.fromDp
import cz.o2.domobilu.tools.ImageLoader
import cz.o2.domobilu.tools.ItemLinkTouchMovementMethod
import cz.o2.domobilu.tools.Tools
import cz.o2.domobilu.tools.XpResources

import java.util.ArrayList

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

/**
 * T must agree with getItemType, because cached and event items are cast to T, and to Magazine or
 * Book, according to that type.
 */
abstract class DetailFragment<T : Item>() : BaseFragment(),
    LoginTaskFragment.Callbacks,
    ItemProvider<T>,
    DialogFragmentCallbacks {

    /**
     * Every item event is matched against this id, so events carrying a different id are ignored;
     * it must be non-empty once onCreate finishes.
     */
    var itemId: String? = null
    var parentId: String? = null
    /**
     * campaignId goes into every load, cache lookup and purchase option, so the campaign-specific
     * item is used; origin is parsed into a RequestOrigin for recipient and gift checks and is
     * cleared in onResume after a gift origin is handled.
     */
    var campaignId: String? = null
    var origin: String? = null

    /**
     * Pending-action flags: set when the user asks to buy or gift without a session
     * (purchaseRequested also from an "action" argument of "purchase"). The ItemSuccessEvent
     * handler consumes them once a full item is present, and onDismissed clears them if the login
     * dialog closes with no session.
     */
    var purchaseRequested = false
    var buyAsGiftRequested = false

    /**
     * Lets onItemLoaded send view_item analytics at most once per fragment instance, even though
     * onItemLoaded runs again after every reload; it is not written to the saved instance state.
     */
    var analyticsTracked = false

    /**
     * Comes from the cache or from the latest ItemSuccessEvent; it is null until one of them
     * supplies it, and most binding methods return early while it is null.
     */
    @JvmField
    var item: T? = null
    var scrollListenerHelper: ScrollListenerHelper? = null

    /**
     * Inflated lazily by the ItemErrorEvent handler and added to the root view; it is kept so that
     * later errors only toggle its visibility, and it is hidden again when an item loads.
     */
    var errorView: ViewGroup? = null
    var appBar: View? = null
    var toolbar: Toolbar? = null
    /**
     * Related type chosen at random once and then kept, including across saved-state restore, so
     * the related list keeps its type through refreshes and rotation.
     */
    var lastRelatedType: ItemType? = null

    /**
     * Screen overrides passed in the arguments or cached for the item.
     */
    @JvmField
    var screenModifications: ScreenModifications? = null

    /**
     * View references are looked up in createContentView; loadingView is lateinit, so reading it
     * before onCreateView throws.
     */
    lateinit var loadingView: View
    var scrollView: NestedScrollView? = null
    var titleView: TextView? = null
    var descriptionView: TextView? = null
    var coverImage: AspectLockedImageView? = null
    var coverContainer: ViewGroup? = null
    var secondaryContainer: ViewGroup? = null
    var relatedContainer: ViewGroup? = null
    var downloadButton: Button? = null
    var progressBar: ProgressBar? = null
    var relatedRecyclerView: RecyclerView? = null
    /**
     * Created on the first showRelated call and reused afterwards; onDestroyView detaches it from
     * the RecyclerView.
     */
    var relatedAdapter: ListingAdapter<ItemInterface>? = null

    // DI
    @Inject
    protected lateinit var booksApi: BooksApi

    @Inject
    protected lateinit var buyAsGiftActionTrackingUseCase: BuyAsGiftActionTrackingUseCase

    @Inject
    protected lateinit var foreignModeRepository: ForeignModeRepository

    /**
     * Measures related-item sizes. It is created once and only remeasured when the view is
     * recreated, and its itemWidth drives ensureMinCoverWidth.
     */
    var adapterSetup: FeaturedItemAdapterSetup? = null

    @Inject
    protected lateinit var getPurchaseOptionActionUseCase: GetPurchaseOptionActionUseCase

    @Inject
    protected lateinit var magazinesApi: MagazinesApi

    @Inject
    protected lateinit var messagesApi: MessagesApi

    @Inject
    protected lateinit var purchaseActionTrackingUseCase: PurchaseActionTrackingUseCase

    @Inject
    protected lateinit var rbtApi: RbtApi

    /**
     * Recreated in every createContentView; the login flow reports back through the
     * LoginTaskFragment.Callbacks overrides below.
     */
    lateinit var loginFragment: LoginTaskFragment

    abstract fun onCategoryClick(category: CategoryStub)

    /**
     * The buttons are rebound at once on any connectivity change, and the item is also reloaded
     * when the connection returns.
     */
    override fun onConnectivityChanged(connected: Boolean) {
        showDownloadPanel()
        if (connected) {
            fetchItemDetails()
        }
    }

    /**
     * Screen views are tracked only once an item exists; the ItemSuccessEvent handler calls this
     * again if the page was not yet tracked.
     */
    final override fun trackScreenView() {
        if (item != null) {
            super.trackScreenView()
        }
    }

    /**
     * The property is copied into a local so it is tested once. The decorations are only ever
     * switched on here, never hidden again.
     */
    fun showXmasDecorations() {
        val screenModifications = screenModifications
        if (screenModifications?.isXmasDesign() == true ) {
            rootView.findViewById<View>(R.id.xmas_top).visibility = View.VISIBLE
            rootView.findViewById<View>(R.id.xmas_bottom).visibility = View.VISIBLE
        }
    }

    /**
     * Makes sure that cover container is not smaller than width of items in related section.
     *
     * @return Returns container view, if width of container was changed.
     */
    fun ensureMinCoverWidth(): View? {
        // Uses the cover container when the layout has one, otherwise the image itself; if neither
        // exists, nothing changes and null is returned.
        val container: View? = this.coverContainer ?: this.coverImage

        container?.let {
            // get the minimum width according to the item width in the submenu related section
            val minWidth: Int = if (item!!.type != null)
                adapterSetup!!.itemWidth else 0

            val containerLayoutParams = it.layoutParams
            // Example: itemWidth 300 and a container width of 240 raise the width to 300, and the
            // view is returned so the caller can request a layout; a width of 300 or more returns
            // null. Negative layout constants such as match_parent also fall below any positive
            // minimum and are replaced.
            if (containerLayoutParams.width < minWidth) {
                containerLayoutParams.width = minWidth
                return it
            }
        }

        return null
    }

    /**
     * Shows the categories title and one button per category. The container is cleared first, so
     * repeated calls after reloads do not duplicate buttons; if the layout has no container, the
     * method stops after setting the title visibility.
     */
    open fun bindCategories() {
        val hasAny = item?.categories != null && !item?.categories.isNullOrEmpty()

        val titleView = rootView.findViewById<TextView>(R.id.categories_title)
        titleView?.visibility = if (hasAny) View.VISIBLE else View.GONE

        val container = rootView.findViewById<ViewGroup>(R.id.categories_container) ?: return
        container.removeAllViews()

        val theme = rootView.context
        val categories = item?.categories

        if (hasAny) {
            // categories
            for (j in categories!!.indices) {
                val category = categories[j]
                // Each button is inflated without being attached and then added explicitly; its
                // click passes the category to the subclass through onCategoryClick.
                val view = LayoutInflater.from(theme).inflate(R.layout.item_category, container, false) as Button
                view.text = getString(R.string.xp_cat_of_category, category.name)
                view.setOnClickListener { onCategoryClick(category) }
                container.addView(view)
            }

            // show container
            container.visibility = View.VISIBLE
        } else {
            container.visibility = View.GONE
        }
    }

    /**
     * Binds everything that depends on the item: cover size and image, blurred background,
     * decorations, action bar title and heading, description, then subclass extra info, categories
     * and related items. Returns early without an item or while the fragment is not attached to an
     * activity.
     */
    open fun refreshContent() {
        if (item == null || activity == null) {
            return
        }

        // extend cover size if needed
        val out = this.ensureMinCoverWidth()
        // Only a widened container needs a new layout pass; null means the width was already large
        // enough.
        out?.requestLayout()

        // load cover
        if (this.coverImage != null) {
            item?.coverRatio?.let { coverImage!!.setAspectRatio(it) }
            this.coverImage?.loadCover(item!!, 6)
        }
        // blurred cover
        val activity = activity
        // A blurred copy of the cover goes into a background view owned by the activity; the
        // scroll view is passed along only when the activity reports hasBackgroundView, otherwise
        // null is passed.
        if (activity is BackgroundViewProvider) {
            val cover = (activity as BackgroundViewProvider).getBackgroundView()
            val material = (activity as BackgroundViewProvider).hasBackgroundView()

            ImageLoader.showBlurredCover(cover, item, if (material) this.scrollView else null)
        }
        // XMas
        this.showXmasDecorations()
        // title
        val itemTitle = item!!.title
        (activity as AppCompatActivity?)?.supportActionBar?.apply {
            setTitle(itemTitle)
            setDisplayShowTitleEnabled(true)
        }

        titleView!!.text = itemTitle
        if (TextUtils.isEmpty(itemTitle)) {
            titleView!!.visibility = View.GONE
        } else {
            titleView!!.visibility = View.VISIBLE
        }

        // description
        val description = buildDescription()
        // The subclass builds the description. The link movement method makes its spans clickable,
        // highlightColor 0 removes the tap highlight, and an empty or null description hides the
        // view.
        if (descriptionView != null) {
            descriptionView!!.text = description
            descriptionView!!.movementMethod = ItemLinkTouchMovementMethod.instance
            descriptionView!!.highlightColor = 0
            if (!TextUtils.isEmpty(description)) {
                descriptionView!!.visibility = View.VISIBLE
            } else {
                descriptionView!!.visibility = View.GONE
            }
        }

        bindExtraInfo()
        bindCategories()
        updateRelatedSection()
    }

    open fun bindExtraInfo() {}

    /**
     * The section starts hidden and becomes visible only inside showRelated, so every early return
     * leaves it hidden.
     */
    open fun updateRelatedSection() {
        val container = relatedContainer ?: return
        container.visibility = View.GONE
        if (item == null || item!!.related == null) {
            return
        }

        // choose type
        if (lastRelatedType == null) {
            lastRelatedType = item!!.related?.randomType
        }

        // no data
        if (lastRelatedType == null) {
            return
        }

        // RBT always shows the section title. Magazines and books show it only when they have no
        // periodical or series; when they do have one, the ItemListSuccessEvent handler replaces
        // related with the series list. Any other type leaves the section hidden.
        when (lastRelatedType) {
            ItemType.RBT -> {
                showRelatedTitle(true)
                showRelated(lastRelatedType!!, item!!.related!!.rbts)
            }
            ItemType.MAGAZINE -> {
                showRelatedTitle((item as Magazine).periodical == null)
                showRelated(lastRelatedType!!, item!!.related!!.magazines)
            }
            ItemType.BOOK -> {
                showRelatedTitle((item as Book).series == null)
                showRelated(lastRelatedType!!, item!!.related!!.books)
            }
            else -> {}
        }
    }

    /**
     * Subclasses return the formatted description; null hides the description view.
     */
    open fun buildDescription(): SpannableString? {
        return null
    }

    abstract fun getItemType(): ItemType

    /**
     * Starts a gift purchase. Without a session, the request is remembered and the login dialog
     * shown; a hard payment block shows the blocking message; otherwise the action is tracked and
     * the gift dialog is opened as a child fragment.
     */
    fun buyAsGift() {
        if (item == null) {
            return
        }

        run {
            // authorize user, need to be logged in to check purchase options
            if (!userManager.hasSession()) {
                buyAsGiftRequested = true
                showLoginDialog(getText(R.string.xp_buyAsGift_text), null)
                return
            }
        }

        run {
            // Check if user is not blocked for payments
            if (userRepository.getPaymentBlockingType() == UserPaymentBlockingType.HARD) {
                DialogUtils.showBlockingMessage(requireContext(), parentFragmentManager)
                return
            }
        }

        buyAsGiftActionTrackingUseCase.trackBuyAsGiftAction(item!!, origin, campaignId)

        val fragment = BuyAsGiftDialogFragment.newInstance(item!!, campaignId)
        val transaction = childFragmentManager.beginTransaction()
        transaction.add(fragment, "buy_as_gift")
        // commitAllowingStateLoss lets the dialog be added even after state was saved, for example
        // when a pending request is replayed from an event; such a transaction is not restored
        // later.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Checks, in order: the session, then the recipient of a request origin, then the purchase
     * option use case. An AllPaymentsBlocked result shows the blocking dialog. A Valid result
     * either opens the SMS app for RBT_SMS or shows the purchase manager. Any other result does
     * nothing.
     */
    fun purchase() {
        if (item == null) {
            return
        }

        // parse origin
        val requestOrigin: RequestOrigin? = RequestOrigin.parse(origin)

        // authorize user, need to be logged in to check purchase options
        if (!userManager.hasSession()) {
            purchaseRequested = true
            // The explanatory login text appears only when a request origin was parsed; a plain
            // purchase opens the login dialog with no message.
            showLoginDialog(if (requestOrigin != null) getText(R.string.xp_purchase_text) else null, null)
            return
        }

        // Check if user came with a request origin and is logged in as its recipient.
        // Need to compare with checksum that contains msisdn of recipient.
        if (requestOrigin != null && requestOrigin.checksum != userManager.userMsisdn) {
            val ctx = context!!
            // The dialog targets this fragment, so onDialogButtonClick receives the button press
            // and leaves the screen.
            DialogUtils.showDialog(
                ctx,
                parentFragmentManager,
                ctx.getText(R.string.xp_recipientDialog_title),
                ctx.getText(R.string.xp_recipientDialog_mess_2),
                "TAG_ERROR_WRONG_LOGGED_USER"
            ).setTargetFragment(this, 0)
            return
        }

        val result = getPurchaseOptionActionUseCase.getPurchaseOption(item!!, origin, campaignId, null)
        when (result) {
            is PurchaseOptionResult.AllPaymentsBlocked -> {
                DialogUtils.showBlockingMessage(requireContext(), parentFragmentManager)
            }
            is PurchaseOptionResult.Valid -> {
                // A Valid result is expected to carry an option; tracking runs before either the
                // SMS or the purchase manager flow starts.
                val option = result.purchaseOption!!

                purchaseActionTrackingUseCase.trackPurchase(item!!, option)

                // we need to send SMS in case of RBT
                if (option.type == PurchaseOption.PurchaseType.RBT_SMS) {
                    val smsOrderCode = option.purchaseParams.rbtSmsOrderCode
                    // Without an order code no SMS can be composed, so the purchase stops after
                    // logging.
                    if (smsOrderCode == null) {
                        Timber.e("No valid RBT smsOrderCode for purchaseType RBT_SMS")
                        return
                    }

                    if (context == null) {
                        return
                    }

                    // ACTION_VIEW with an sms: URI opens a messaging app with the order code
                    // prefilled as the body; if no app handles it, the exception is only logged.
                    try {
                        // create an intent for an SMS and open the SMS app already populated with the body of the SMS
                        val sendIntent = Intent(Intent.ACTION_VIEW)

                        sendIntent.data = Uri.parse("sms:" + "555123")
                        sendIntent.putExtra("sms_body", smsOrderCode)

                        startActivity(sendIntent)
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                    return
                }

                // Every other option type goes to the purchase manager, with this fragment passed
                // as its target.
                PurchaseManagerFragment.show(option, parentFragmentManager, this)
            }
            else -> {}
        }
    }

    /**
     * Inflates the subclass layout and wires the shared parts. It runs from onCreateView,
     * including each time onConfigurationChanged forces the view to be recreated, so all
     * view-bound state is rebuilt here while adapterSetup survives.
     */
    open fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(getLayoutResId(), container, false)

        // read the view
        appBar = rootView.findViewById(R.id.cb_app_bar)
        toolbar = rootView.findViewById(R.id.tb_detail)

        scrollView = rootView.findViewById(R.id.nsv_content)
        loadingView = rootView.findViewById(R.id.circle_loader)
        titleView = rootView.findViewById(R.id.tv_detail_item_heading)

        descriptionView = rootView.findViewById(R.id.tv_detail_item_desc)
        coverImage = rootView.findViewById(R.id.iv_detail_item_cover)
        coverContainer = rootView.findViewById(R.id.detail_item_cover_container)
        secondaryContainer = rootView.findViewById(R.id.ll_detail_root)

        // related
        relatedContainer = rootView.findViewById(R.id.detail_related_layout)

        // download panel
        downloadButton = rootView.findViewById(R.id.download_button)
        progressBar = rootView.findViewById(R.id.download_progress)

        val compatActivity = activity as AppCompatActivity?

        if (compatActivity != null) {
            // The detail toolbar becomes the support action bar with an up arrow. Its title stays
            // hidden until refreshContent sets one.
            compatActivity.setSupportActionBar(toolbar)

            // setup actionBar
            with(compatActivity.supportActionBar) {
                this?.setDisplayShowTitleEnabled(false)
                this?.setHomeButtonEnabled(true)
                this?.setDisplayHomeAsUpEnabled(true)
            }
        }

        // Setup scroll helper
        scrollListenerHelper = OnScrollToolbarAnimatorBuilder(scrollView!!, appBar!!, toolbar)
            // scroll position
            .trigger(requireContext().fromDp(36).toRoundedPixels())
            .scrimColor(XpResources.resolveColor(context, R.attr.xpSemiTransparentDark, 0))
            .titleColor(XpResources.resolveColor(toolbar!!.context, android.R.attr.textColorPrimary, Color.WHITE))
            // elevation
            .targetElevation(requireContext().fromDp(4).pixels)
            // build
            .build()

        // download panel buttons
        val view = rootView.findViewById<ViewGroup>(R.id.download_panel)
        // Preview and download buttons start hidden; updatePurchaseUi decides their visibility
        // once an item is bound.
        if (view != null) {
            view.findViewById<View>(R.id.preview_button).visibility = View.GONE
            downloadButton?.visibility = View.GONE
            // 1: purchase
            view.findViewById<View>(R.id.purchase_button)
                .setOnClickListener(
                    DetailActionClickListener(this, 1)
                )
            // 2: buy as gift
            view.findViewById<View>(R.id.gift_button)
                .setOnClickListener(
                    DetailActionClickListener(this, 2)
                )
        }

        // setup the adapter
        if (adapterSetup == null) {
            adapterSetup = FeaturedItemAdapterSetup(requireContext(), userManager)
        } else {
            // On a recreated view the existing setup is only remeasured, for example for a new
            // screen width after rotation.
            adapterSetup?.measureItems(context)
        }

        // setup login fragment
        loginFragment = LoginTaskFragment.newInstance(parentFragmentManager, this)

        // check for min cover width
        if (this.item != null) {
            // With a cached item, the cover is widened before the view's first layout pass, so no
            // separate requestLayout is needed here.
            this.ensureMinCoverWidth()
        }

        return rootView
    }

    /**
     * Maps a download state onto the panel and progress bar. Waiting shows an indeterminate bar.
     * Downloading shows determinate progress rounded from the percent (42.6 becomes 43) without
     * rebinding the panel. NotDownloaded, Downloaded and Failed hide the bar, and Failed also
     * shows a short error toast through the application context.
     */
    fun updateDownloadState(state: MediaItemDownloadState) {
        when (state) {
            is MediaItemDownloadState.NotDownloaded -> {
                showDownloadPanel()
                progressBar?.visibility = View.GONE
            }
            is MediaItemDownloadState.Waiting -> {
                showDownloadPanel()
                progressBar?.apply {
                    isIndeterminate = true
                    visibility = View.VISIBLE
                }
            }
            is MediaItemDownloadState.Downloading -> {
                progressBar?.apply {
                    isIndeterminate = false
                    // The two-argument setProgress that animates the change exists only from API
                    // level 24.
                    setProgress(Math.round(state.percent), true)
                    visibility = View.VISIBLE
                }
            }
            is MediaItemDownloadState.Downloaded -> {
                showDownloadPanel()
                progressBar?.visibility = View.GONE
            }
            is MediaItemDownloadState.Failed -> {
                showDownloadPanel()
                progressBar?.visibility = View.GONE
                Toast.makeText(BaseFragment.application, R.string.xp_def_error_text, Toast.LENGTH_SHORT).show()
            }
            else -> {}
        }
    }

    /**
     * Clears the login fragment's arguments before each show, so a message or msisdn from an
     * earlier call does not carry over; msisdn is stored only if an arguments bundle exists after
     * clearing.
     */
    fun showLoginDialog(description: CharSequence?, msisdn: String?) {
        loginFragment.clearArguments()

        // show
        loginFragment.setMessage(description)
        loginFragment.arguments?.putCharSequence("msisdn", msisdn)
        loginFragment.show(parentFragmentManager, "LoginTaskFragment")
    }

    /**
     * Requests the item from the API matching getItemType. Nothing is returned here; the
     * ItemSuccessEvent and ItemErrorEvent handlers react to events for this type and id. Called on
     * start, on reconnect, on user updates and after non-403 purchase errors.
     */
    fun fetchItemDetails() {
        if (TextUtils.isEmpty(itemId)) {
            return
        }
        if (item == null || !item!!.isFull) {
            // The dim overlay stays until a full item arrives; a cached full item reloads in the
            // background without dimming.
            rootView.findViewById<View>(R.id.dim_wrapper).visibility = View.VISIBLE
        }

        // get detail based on type
        when (getItemType()) {
            ItemType.RBT -> {
                rbtApi.loadItem(itemId!!, campaignId, null)
            }
            ItemType.MAGAZINE -> {
                magazinesApi.loadItem(itemId!!, campaignId, null)
            }
            ItemType.BOOK -> {
                booksApi.loadItem(itemId!!, campaignId, null)
            }
            else -> {}
        }
    }

    /**
     * Sets the club price note, message view and the purchase, gift, download and preview buttons
     * from the item's purchase state. canDownload is true only for a purchased item whose type is
     * downloadable.
     */
    open fun updatePurchaseUi() {
        if (item != null && activity != null) {
            val item = this.item
            val owner = this.rootView
            val priceView = owner.findViewById<View>(R.id.mls_detail_club_price)
            // The common-price note shows for an unpurchased item with a positive common price
            // when the user has no "books" club; priceCommon 0, for example, hides it.
            if (!item!!.isPurchased && item.priceCommon > 0 && !userManager.clubsInfo.hasClub("books")) {
                priceView.visibility = View.VISIBLE
                val text = priceView.findViewById<TextView>(R.id.mls_detail_club_price_text)
                text.text = getString(R.string.xp_detail_price_common, item.priceCommon)
            } else {
                priceView.visibility = View.GONE
            }

            updateMessageView()

            val canDownload = item.isPurchased && item.type!!.isDownloadable

            val bottomPanel = owner.findViewById<View>(R.id.bottom_panel)
            // The option is built from the current session, repository, campaign and foreign-mode
            // state only to label the button; a purchase button text from the screen overrides
            // takes precedence over its title.
            val purchaseOption =
                item.createPurchaseOption(userManager, userRepository, campaignId, origin, null, foreignModeRepository.getForeignModeState().value)
            val purchaseButton = bottomPanel.findViewById<Button>(R.id.purchase_button)
            if (screenModifications != null && screenModifications!!.purchaseButtonText != null) {
                purchaseButton.text = screenModifications!!.purchaseButtonText
            } else {
                purchaseButton.text = purchaseOption.getTitle(context, userManager.hasSession())
            }
            // In foreign mode the purchase button stays visible only for RBT items; outside
            // foreign mode, only a purchased downloadable item hides it.
            purchaseButton.visibility = if (!canDownload && (!foreignModeRepository.getForeignModeState().value ||
                    this.item?.type == ItemType.RBT)) View.VISIBLE else View.GONE

            // gift button
            if (item.priceCzk == 0 || canDownload || item.type == ItemType.RBT) {
                // Gifting is hidden for free items (priceCzk 0), for items that can already be
                // downloaded, and for RBT items.
                bottomPanel.findViewById<View>(R.id.gift_button).visibility = View.GONE
            } else {
                bottomPanel.findViewById<View>(R.id.gift_button).visibility = View.VISIBLE
            }

            // download button
            if (downloadButton != null) {
                downloadButton!!.visibility = if (canDownload) View.VISIBLE else View.GONE
            }

            // preview button
            val previewButton = bottomPanel.findViewById<Button>(R.id.preview_button)
            previewButton.visibility = if (BindingUtil.shouldShowPreview(previewButton.context, item)) View.VISIBLE else View.GONE
        }
    }

    /**
     * Shows the panel, rebinds the purchase UI and rebuilds the options menu for the new purchase
     * state; updateMessageView inside may hide the panel again when purchases are disabled.
     */
    open fun showDownloadPanel() {
        if (item == null || activity == null) {
            return
        }

        Timber.d("Updating download panel")

        rootView.findViewById<View>(R.id.download_panel).visibility = View.VISIBLE

        // update purchase UI
        updatePurchaseUi()

        refreshOptionsMenu()
    }

    /**
     * Three cases, in order. An unpurchased item with an application-wide disabled-purchase
     * message hides the download panel and shows that message. A purchased downloadable item
     * needing a refresh shows a type-specific update note. Otherwise the item's own message is
     * shown, or the view is hidden. Expects a non-null item, as when called from updatePurchaseUi.
     */
    open fun updateMessageView() {
        val item = this.item
        val messageView = rootView.findViewById<TextView>(R.id.message_view)

        if (!item!!.isPurchased && BaseFragment.application!!.disabledPurchaseMessage != null) {
            rootView.findViewById<View>(R.id.download_panel).visibility = View.GONE
            messageView.visibility = View.VISIBLE
            messageView.text = BaseFragment.application!!.disabledPurchaseMessage
            return
        }

        rootView.findViewById<View>(R.id.download_panel).visibility = View.VISIBLE

        if (item.isPurchased && item.type!!.isDownloadable && item.needRefresh()) {
            messageView.visibility = View.VISIBLE
            when (item.type) {
                ItemType.MAGAZINE -> messageView.setText(R.string.xp_detail_gameNeedsUpdateMobile)
                ItemType.BOOK -> messageView.setText(R.string.xp_detail_bookNeedsUpdateMobile)
                else -> {}
            }
        } else if (item.message != null) {
            messageView.visibility = View.VISIBLE
            // The message is parsed as HTML, so markup in it renders as styled text.
            messageView.text = Html.fromHtml(item.message)
        } else {
            messageView.visibility = View.GONE
        }
    }

    /**
     * Completes a load by binding content and buttons, then sends analytics once. Called directly
     * when no series is needed, after the related series arrives, and from onCreateView for a
     * cached item.
     */
    fun onItemLoaded() {
        refreshContent()
        showDownloadPanel()
        loadingView.visibility = View.VISIBLE

        // track item impression for analytics; the tracking consent is read from storage
        lifecycleScope.launch {
        // These checks run inside the coroutine, so they see the state at the time it runs.
        // analyticsTracked is set only after Firebase, Adobe and Exponea tracking were all called.
        if (userRepository.isTrackingAllowed() && !analyticsTracked
            && context != null && item != null) {

            val impressionItem = item!!

            val iBundle = Bundle()
            iBundle.putString("item_id", impressionItem.id)
            iBundle.putString("item_name", impressionItem.title)
            iBundle.putString("item_category", impressionItem.type!!.analyticsCode)
            FirebaseAnalytics.getInstance(context!!).logEvent("view_item", iBundle)

            // adobe tracking
            adobeApi.trackViewItem(impressionItem, screenName, impressionItem.title)

            // exponea
            exponeaApi.trackViewItem(impressionItem)

            analyticsTracked = true
        }
        }
    }

    final override fun getItem(): T? {
        return item
    }

    /**
     * Once the login fragment reports that it is prepared, it is dismissed here; onDismissed below
     * drops pending requests if there is still no session.
     */
    final override fun onPrepared(fragment: LoginTaskFragment) {
        loginFragment.dismiss()
    }

    final override fun onShown(fragment: LoginTaskFragment) {}

    final override fun getScreenModifications(): ScreenModifications? {
        return screenModifications
    }

    abstract fun getLayoutResId(): Int

    /**
     * Detaching and reattaching this fragment makes the fragment manager destroy and recreate its
     * view, so the layout is inflated again for the new configuration. A nested fragment uses its
     * parent's child manager; a detached or finishing activity is skipped, and a failing
     * transaction is only logged.
     */
    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val act = if (isAdded) activity else null

        if (act != null && !act.isFinishing) {
            try {
                val fm = if (parentFragment != null)
                    parentFragment?.childFragmentManager else act.supportFragmentManager

                if (fm !=  null) {
                    fm.beginTransaction()
                        .detach(this)
                        .attach(this)
                        .commit()
                }
            } catch (ex: Exception) {
                Timber.e(ex, "Will not force view recreation.")
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read first. Saved state then overrides id, parent, campaign, origin and
        // related type, and the item and overrides are looked up in the cache again with the
        // restored keys.
        val arguments = this.arguments

        if (arguments != null) {
            itemId = arguments.getString("itemId")
            // With arguments present, an empty id throws; without arguments, the id stays null and
            // the activity is finished below instead.
            if (TextUtils.isEmpty(itemId)) {
                throw IllegalArgumentException("Item String ID not provided.")
            }

            parentId = arguments.getString("parentId")
            campaignId = arguments.getString("campaignId")
            origin = arguments.getString("origin")
            purchaseRequested = "purchase" == arguments.getString("action")

            val modificationsJson = arguments.getString("screenModificationsJson")
            // Overrides passed as JSON are parsed and cached under the item and campaign, so a
            // later restore finds them; malformed JSON is logged and leaves screenModifications
            // null. Without JSON, the cached overrides are used.
            if (modificationsJson != null) {
                try {
                    screenModifications = Gson().fromJson(modificationsJson, ScreenModifications::class.java)
                    ItemApi.cacheScreenModifications(screenModifications!!, itemId!!, campaignId)
                } catch (e: JsonSyntaxException) {
                    Timber.e(e)
                }

            } else {
                screenModifications = ItemApi.getCachedScreenModifications(itemId!!, campaignId)
            }

            // A cached item lets onCreateView show content before the network load finishes; the
            // unchecked cast relies on getItemType matching T.
            item = ItemApi.getCachedItem(getItemType(), itemId, campaignId) as T?
        }

        if (TextUtils.isEmpty(itemId)) {
            Timber.e("No item ID supplied. Terminating activity.")
            activity!!.finish()
            return
        }

        // restore
        if (savedInstanceState != null) {
            itemId = savedInstanceState.getString("itemId")
            parentId = savedInstanceState.getString("parentId")
            campaignId = savedInstanceState.getString("campaignId")
            origin = savedInstanceState.getString("origin")
            lastRelatedType = savedInstanceState.getSerializable("mLastRelatedType") as ItemType?

            this.item = ItemApi.getCachedItem(getItemType(), itemId, campaignId) as T?
            screenModifications = ItemApi.getCachedScreenModifications(itemId!!, campaignId)
        }

        // The subscription lasts from create to destroy rather than only while a view exists, so
        // events can arrive between onDestroyView and the next onCreateView.
        EventBus.getDefault().register(this)

        // observe payment method changes
        PaymentMethodChangeJavaHelper.observePaymentMethodChanges(this, userRepository,
            DetailLoadedCallback(this), Lifecycle.State.CREATED)
    }

    /**
     * With a cached item, the content is bound at once; otherwise the loading view is hidden and
     * the dim overlay from fetchItemDetails covers the wait.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = createContentView(inflater, container, savedInstanceState)
        this.showXmasDecorations()

        if (item != null) {
            onItemLoaded()
        } else {
            loadingView.visibility = View.GONE
        }
        return root
    }

    /**
     * Pairs with the registration in onCreate.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Releases view-bound helpers: the scroll animator is destroyed and the adapter detached from
     * the RecyclerView. The adapter and setup objects themselves are kept for the next view.
     */
    override fun onDestroyView() {
        if (scrollListenerHelper != null) {
            scrollListenerHelper!!.destroy()
            scrollListenerHelper = null
        }

        if (relatedRecyclerView != null) {
            relatedRecyclerView!!.adapter = null
            relatedRecyclerView = null
        }

        scrollView = null
        errorView = null
        super.onDestroyView()
    }

    /**
     * The base class ignores list errors; subclasses may override this.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(event: ItemApi.ItemListErrorEvent) {
    }

    /**
     * Ignored unless type and id both match. A magazine with a periodical or a book with a series
     * first requests the series list and leaves onItemLoaded to the ItemListSuccessEvent handler;
     * every other case completes at once. Afterwards the screen view is tracked if still pending,
     * and a purchase or gift requested before login is replayed, but only for a full item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    open fun onMessageEvent(event: ItemApi.ItemSuccessEvent<T>) {

        // only process events with the same item type
        if (event.itemType != getItemType()) {
            return
        }

        // make sure this is the item we are waiting for
        val itemCollectionId = event.item.id
        if (!TextUtils.equals(itemCollectionId, itemId)) {
            return
        }

        // keep, we have successfully loaded item
        item = event.item
        // Overrides from the event replace any cached ones, including with null.
        screenModifications = event.modifications

        if (item!!.isFull) {
            rootView.findViewById<View>(R.id.dim_wrapper).visibility = View.GONE
        }

        // hide error box
        if (errorView != null) {
            errorView!!.visibility = View.GONE
        }

        // update related
        when (item!!.type) {
            ItemType.MAGAZINE -> {
                // for magazine, it is different, we must load series
                val magazine = item as Magazine
                if (magazine.periodical != null) {
                    // load related series
                    magazinesApi.loadPeriodicals(0, 0, magazine.periodical!!.id)
                } else {
                    // no series, loading completed
                    onItemLoaded()
                }
            }
            ItemType.BOOK -> {
                // for book, it is different
                val book = item as Book
                if (book.series != null) {
                    // load related series
                    booksApi.loadSeries(0, 0, book.series!!.id)
                } else {
                    // no series, loading completed
                    onItemLoaded()
                }
            }
            else -> {
                // other types have no series
                onItemLoaded()
            }
        }

        // track the visit
        if (!pageTracked) {
            trackScreenView()
        }

        // continue a purchase requested before the item was loaded
        if (item!!.isFull && purchaseRequested) {
            // The flag is cleared before purchase() runs, so if login is needed again it is set
            // anew instead of being replayed in a loop.
            purchaseRequested = false
            this.purchase()
        }

        if (item!!.isFull && buyAsGiftRequested) {
            buyAsGiftRequested = false
            buyAsGift()
        }
    }

    abstract fun onItemPurchased(item: T)

    /**
     * For a failed load of this type and id: an error that carries a message sends the user back
     * to HomeActivity, finishes this activity and posts a runnable with the event 300 ms later.
     * Without a cached item, an error view is added below the action bar area, showing the error
     * text or, when there is none, a retry button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    open fun onMessageEvent(event: ItemApi.ItemErrorEvent) {
        // ignore other type events
        if (event.itemType !== getItemType() || itemId != event.collectionId) {
            return
        }

        rootView.findViewById<View>(R.id.dim_wrapper).visibility = View.GONE

        val error = event.error
        if (error != null && error.message != null) {
            val newIntent = Intent(this.context, HomeActivity::class.java)
            newIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(newIntent)
            if (activity != null) activity!!.finish()
            // Handler() binds to the current thread's looper, which is the main thread here
            // because the subscriber runs in ThreadMode.MAIN.
            Handler().postDelayed(ItemErrorMessageRunnable(this, event), 300)
        }

        // A cached item stays on screen, so no error view is added.
        if (item != null) {
            return
        }

        val container = rootView as ViewGroup?

        if (errorView == null) {

            errorView = LayoutInflater.from(container!!.context).inflate(R.layout.include_error, container, false) as ViewGroup?

            // setup
            val topSpace = errorView!!.context.fromAttr(R.attr.xpActionBarSize).toRoundedPixels()
            errorView!!.setPadding(errorView!!.paddingLeft,
                topSpace,
                errorView!!.paddingRight,
                errorView!!.paddingBottom)

            // error data
            var errorText: String? = null
            if (error != null) {
                errorText = error.text
            }

            // set error
            if (!TextUtils.isEmpty(errorText)) {
                errorView!!.findViewById<View>(R.id.info_error_button).visibility = View.GONE
                (errorView!!.findViewById<View>(R.id.error_text) as TextView).text = errorText
            } else {
                // 0: reload
                errorView!!.findViewById<View>(R.id.info_error_button).setOnClickListener(
                    DetailActionClickListener(this, 0)
                )
            }

            container.addView(errorView)
        }

        errorView!!.visibility = View.VISIBLE
    }

    /**
     * Receives the series lists requested in the ItemSuccessEvent handler. Only a first page
     * (start 0) whose match check succeeds for the item's periodical or series id is used; it
     * replaces the item's related data with a new Related holding just that list, then completes
     * the load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    open fun onMessageEvent(event: ItemApi.ItemListSuccessEvent<T>) {

        // get the item
        val item = this.item ?: return

        // filter different type
        if (event.itemType != item.type) {
            return
        }

        // filter, based on suggestion
        val items = event.items
        val start = event.start
        if (item.type == ItemType.MAGAZINE) {
            val magazine = item as Magazine?

            // get the related series
            if (magazine!!.periodical != null
                && event.matches(getItemType(), 10, magazine.periodical!!.id)
                && start == 0) {

                // create related
                val related = Related()
                related.magazines = items as ArrayList<Magazine>
                this.item?.related = related

                // loading completed
                onItemLoaded()
            }
        } else if (this.item!!.type == ItemType.BOOK) {
            val book = item as Book?
            if (book!!.series != null
                && event.matches(getItemType(), 2, book.series!!.id)
                && start == 0) {

                // create related
                val related = Related()
                related.books = items as ArrayList<Book>
                this.item?.related = related

                // loading completed
                onItemLoaded()
            }
        }
    }

    /**
     * A user change can alter ownership and prices, so the item is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    open fun onMessageEvent(event: UserApi.UserUpdateEvent) {
        this.fetchItemDetails()
    }

    /**
     * Marks the item purchased locally without a reload, rebinds the buttons and lets the subclass
     * react through onItemPurchased.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    open fun onMessageEvent(event: PurchaseApi.PurchaseSuccessEvent) {
        if (!TextUtils.equals(itemId, event.itemId)) {
            return
        }

        Timber.d("PurchaseSuccess event received in item detail")
        this.item!!.isPurchased = true
        this.updatePurchaseUi()
        onItemPurchased(this.item!!)
    }

    /**
     * A 403 error code only rebinds the panel; any other code, or a missing error, reloads the
     * item so its purchase state is current.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    open fun onMessageEvent(event: PurchaseApi.PurchaseErrorEvent) {
        if (!TextUtils.equals(itemId, event.itemId)) {
            return
        }

        val error = event.error
        if (error != null && error.code == "403") {
            // forbidden, only refresh the download panel
            showDownloadPanel()
        } else {
            // reload item
            fetchItemDetails()
        }
    }

    /**
     * A gift origin is handled once. A user without a session gets a login dialog prefilled with
     * the recipient number taken from the checksum; a logged-in user with a different number gets
     * the wrong-user dialog. origin is then cleared, so later resumes and purchases no longer see
     * it.
     */
    final override fun onResume() {
        super.onResume()

        // results the login fragment queued while this screen was paused run now
        loginFragment.runPendingOperations()

        // gift
        val requestOrigin = RequestOrigin.parse(origin)
        if (requestOrigin?.instanceId == "gift") {
            val checksum = requestOrigin.checksum
            val msisdn = Tools.formatPhoneNumber(checksum)

            // user is not logged in, but he came to detail from gift message
            if (!userManager.hasSession()) {
                showLoginDialog(Html.fromHtml(
                    getString(R.string.xp_purchase_steps_note_text, msisdn)), checksum)
            } else if (checksum != userManager.userMsisdn) {
                DialogUtils.showDialog(
                    this.context,
                    this.parentFragmentManager,
                    getText(R.string.xp_recipientDialog_title),
                    Html.fromHtml(getString(R.string.xp_recipientDialog_mess, msisdn, msisdn)),
                    "TAG_ERROR_WRONG_LOGGED_USER")
            }

            // clear
            origin = null
        }
    }

    /**
     * Only identifiers and the related type are saved; the item and overrides are looked up in the
     * cache again on restore.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // push the values that might change
        outState.putString("itemId", itemId)
        outState.putString("parentId", parentId)
        outState.putString("campaignId", campaignId)
        outState.putString("origin", origin)
        outState.putSerializable("mLastRelatedType", lastRelatedType)
    }

    /**
     * Every start reloads the item, so returning to the screen refreshes its purchase state.
     */
    final override fun onStart() {
        super.onStart()

        // refresh item
        this.fetchItemDetails()
    }

    /**
     * Cancels any running animation on the scroll view before the fragment stops.
     */
    final override fun onStop() {
        if (scrollView != null) {
            scrollView!!.clearAnimation()
        }
        super.onStop()
    }

    /**
     * Insets go to the app bar and scroll view, which exist only after createContentView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // apply window insets
        BindingUtil.applyInsetsToViews(view, appBar!!, scrollView!!)
    }

    /**
     * RecyclerView, layout manager and adapter are created on first use and reused. Every call
     * reapplies the layout size for the type, replaces the previous items, scrolls back to the
     * start and then shows the section.
     */
    fun showRelated(type: ItemType, items: ArrayList<*>) {
        // read the view
        if (relatedRecyclerView == null) {
            relatedRecyclerView = relatedContainer!!.findViewById<View>(android.R.id.list) as RecyclerView
        }

        // manager
        var manager = relatedRecyclerView!!.layoutManager as HorizontalLayoutManager?
        if (manager == null) {
            manager = HorizontalLayoutManager(context)
            relatedRecyclerView!!.layoutManager = manager
        }

        adapterSetup!!.applyLayoutSize(manager, type)

        // lazy load
        if (relatedAdapter == null) {
            val factory = FeaturedItemAdapterSetup.getViewHolderFactory(type)
            relatedAdapter = ListingAdapter(factory, adapterSetup!!, IntentFactories.itemFactory)
        }

        // update the adapter
        if (relatedRecyclerView!!.adapter !== relatedAdapter) {
            relatedRecyclerView!!.adapter = relatedAdapter
        }

        // populate with data
        relatedAdapter!!.sortedItems.replaceAll(items as Collection<ItemInterface>)
        relatedAdapter!!.notifyDataSetChanged()
        relatedRecyclerView!!.scrollToPosition(0)

        // show
        relatedContainer!!.visibility = View.VISIBLE
    }

    fun showRelatedTitle(shouldShow: Boolean) {
        relatedContainer!!.findViewById<View>(R.id.tv_detail_related_title).visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    /**
     * If the login dialog closes without a session, pending purchase and gift requests are
     * dropped, so a later reload does not start them.
     */
    final override fun onDismissed(fragment: LoginTaskFragment) {
        if (!userManager.hasSession()) {
            purchaseRequested = false
            buyAsGiftRequested = false
        }
    }

    /**
     * Any button on the wrong-user dialog leaves the screen through back navigation; buttons on
     * other dialogs are ignored. The fragment argument is dereferenced and must not be null.
     */
    final override fun onDialogButtonClick(fragment: MessageDialogFragment?, di: DialogInterface?, which: Int) {
        if ("TAG_ERROR_WRONG_LOGGED_USER" == fragment!!.tag) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
