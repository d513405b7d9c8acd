package cz.o2.active.clean.audiobook.presentation

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.domain.AudiobookPlayerController
import com.gardenex.kit.common.extension.dropOne
import com.gardenex.kit.common.extension.getDeviceType
import com.gardenex.kit.common.model.Device
import com.gardenex.kit.media.domain.audiobook.repository.AudiobookPlayerMediaKitRepository
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState
import cz.o2.active.api.AdobeApi
import cz.o2.active.api.ExponeaApi
import cz.o2.active.application.UserManager
import cz.o2.active.clean.audiobook.domain.AudiobookRepository
import cz.o2.active.clean.audiobook.domain.provider.ListenPlayerLiveSessionProvider
import cz.o2.active.clean.domain.repository.user.UserRepository
import cz.o2.active.clean.domain.repository.user.model.UserPaymentBlockingType
import cz.o2.active.clean.domain.usecase.action.GetPurchaseOptionActionUseCase
import cz.o2.active.clean.domain.usecase.action.PurchaseActionTrackingUseCase
import cz.o2.active.clean.domain.usecase.action.model.PurchaseOptionResult
import cz.o2.active.clean.shared.data.Event
import cz.o2.active.clean.shared.data.createPurchaseOption
import cz.o2.active.clean.shared.presentation.DetailDownloadPanelClickHandler
import cz.o2.active.entities.Audiobook
import cz.o2.active.entities.Author
import cz.o2.active.entities.Identifiable
import cz.o2.active.entities.ItemType
import cz.o2.active.entities.Publisher
import cz.o2.active.entities.PurchaseOption
import cz.o2.active.entities.Related
import cz.o2.active.entities.ScreenModifications
import cz.o2.active.tools.DetailHeaderPart
import cz.o2.active.tools.RequestOrigin
import cz.o2.domobilu.R
import cz.o2.domobilu.api.AudiobooksApi
import cz.o2.domobilu.api.ItemApi
import cz.o2.domobilu.api.UserApi
import cz.o2.domobilu.application.O2Application
import cz.o2.domobilu.tools.SpannableStringUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.time.Duration
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.lambdas.PresentationLambda
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * State is held across loads: the current id, referrer and origin, and two flags that resume a
 * purchase once login is done and a full audiobook arrives.
 */
@Deprecated("")
@HiltViewModel
class AudiobookDetailViewModel @Inject constructor(
    playerController: AudiobookPlayerController,
    listenPlayerLiveSessionProvider: ListenPlayerLiveSessionProvider,

    private val adobeApi: AdobeApi,
    private val exponeaApi: ExponeaApi,

    private val userManager: UserManager,
    val application: O2Application,
    private val audiobooksApi: AudiobooksApi,
    private val userRepository: UserRepository,
    private val firebaseAnalytics: FirebaseAnalytics,
    val audiobookRepository: AudiobookRepository,
    val playerMediaKitRepository: AudiobookPlayerMediaKitRepository,

    private val purchaseActionTrackingUseCase: PurchaseActionTrackingUseCase,
    private val getPurchaseOptionActionUseCase: GetPurchaseOptionActionUseCase
) : ViewModel(), DetailDownloadPanelClickHandler {

    var audiobookId: String? = null
        private set
    var referrer: String? = null
        private set

    var origin: String? = null
        private set

    /**
     * At most one of these flags is acted on per full load; a pending purchase wins over a pending
     * gift.
     */
    var pendingPurchase = false
    var pendingPurchaseAsGift = false

    private var downloadStateJob: Job? = null

    /**
     * Currently presented audiobook.
     */
    val audiobookLiveData = MediatorLiveData<Audiobook>()

    /**
     * Current screen modifications.
     */
    val screenModificationsLiveData = MediatorLiveData<ScreenModifications>()

    /**
     * LiveData indicating progress loading audiobook.
     */
    val isLoadingLiveData = MutableLiveData<Boolean>()

    /**
     * LiveData indicating errors loading audiobook.
     */
    val errorLiveData = MutableLiveData<ErrorStateData?>(null)

    /**
     * LiveData indicating author click.
     */
    val authorClickEvent = MutableLiveData<Event<Author>>()

    /**
     * LiveData indicating publisher click.
     */
    val publisherClickEvent = MutableLiveData<Event<Publisher>>()

    /**
     * LiveData indicating narrator click.
     */
    val authorSelectEvent = MutableLiveData<Event<Author>>()

    /**
     * LiveData indicating purchase option click.
     */
    val purchaseOptionEvent = MutableLiveData<Event<PurchaseOption>>()

    /**
     * LiveData indicating purchase as a gift option click.
     */
    val purchaseAsGiftEvent = MutableLiveData<Event<PurchaseAsGiftParams>>()

    /**
     * LiveData indicating that login is required.
     */
    val loginEvent = MutableLiveData<Event<LoginParams>>()

    val refreshEvent = MutableLiveData<Event<Unit>>()

    /**
     * LiveData indicating all payments are blocked.
     */
    val allPaymentsBlockedEvent = MutableLiveData<Event<Unit>>()

    /**
     * LiveData indicating origin mismatch.
     */
    val originMismatchEvent = MutableLiveData<Event<Unit>>()

    val isEnabledLiveData = MutableLiveData<Boolean>(false)

    /**
     * Scroll state of the content.
     */
    val scrollInfo = IsScrolledContentInformation(AudiobookDetailCallback(this, 0))

    /**
     * The header, summary and duration are recomputed each time audiobookLiveData is set,
     * including when the same instance is set again.
     */
    @Suppress("UNCHECKED_CAST")
    val headerLiveData = audiobookLiveData.map(AudiobookDetailCallback(this, 1)) as LiveData<DetailHeaderPart>

    /**
     * Click listener for narrator names.
     */
    val onClickNarratorListener = object : SpannableStringUtil.ItemClickListener {
        override fun onItemClick(item: Identifiable) {
            // Narrator items must be Author; any other Identifiable makes this cast throw
            // ClassCastException.
            val author = item as Author
            authorSelectEvent.value = Event(author)
        }
    }

    val summaryLiveData = audiobookLiveData.map(AudiobookDetailCallback(this, 2))

    val durationLiveData = audiobookLiveData.map(PresentationLambda(10))

    /**
     * Flow which indicates whether any download is waiting or in progress.
     */
    val isDownloadingFlow = MutableStateFlow(false)

    /**
     * Flow which indicates whether all tracks are downloaded.
     */
    val isAllDownloadedFlow = MutableStateFlow(false)

    override fun onPurchaseClick() {
        audiobookLiveData.value?.let { selectPurchaseOption(it) }
    }

    override fun onGiftClick() {
        audiobookLiveData.value?.let { startCheckout(it) }
    }

    /**
     * The panel's open button of an owned audiobook plays it: the container fragment collects
     * refreshEvent (handleAudiobook), which asks first about another device's newer position.
     */
    override fun onDownloadClick() {
        refreshEvent.value = Event(Unit)
    }

    override fun onCancelClick() {
    }

    fun onRemoveClick() {
    }

    fun onPlayClick() {
    }

    fun onDownloadAllClick() {
    }

    /**
     * This is the only place the EventBus registration from init is undone; until it runs, this
     * instance keeps receiving item and user events.
     */
    fun onDetachPanel() {
        EventBus.getDefault().unregister(this)
    }

    init {
        val playbackDataLiveData = playerController.playbackData.asLiveData()

        // Register event listener.
        EventBus.getDefault().register(this)

        // Check active player
        if (listenPlayerLiveSessionProvider.isLiveSessionActive()) {
            // At construction referrer and origin are still null, so the live session's audiobook
            // loads without them; a later updateSource with the same id will not set them.
            updateSource(playerController.getCurrentAudiobookId(), referrer, origin, null)

            // Add mediator source
            val playbackCallback = AudiobookDetailCallback(this, 3)
            audiobookLiveData.addSource(playbackDataLiveData) { playbackCallback.invoke(it?.audiobookId?.value) }
        }

        // Listen for download state and user data changes
        viewModelScope.launch {
            launch {
                audiobookLiveData.asFlow()
                    .distinctUntilChanged()
                    .filterNotNull()
                    .filter { it.isValid && it.isPurchasedOrInstant }
                    .collect {
                        // Only one download-state collector runs; it is replaced whenever a
                        // different valid, purchased or instant audiobook is emitted, and equal
                        // emissions are skipped.
                        downloadStateJob?.cancel()
                        downloadStateJob = null

                        downloadStateJob = startMediaItemDownloadStateJob(it)
                    }
            }

            launch {
                // The first user data value is dropped, so only later changes trigger a reload.
                userRepository.observeUserData()
                    .dropOne()
                    .collect { reloadAudiobook() }
            }
        }
    }

    /**
     * Method for check out process.
     */
    fun startCheckout(audiobook: Audiobook) {
        // Get origin
        val requestOrigin = RequestOrigin.parse(origin)

        // Check user manager
        if (!userManager.hasSession()) {
            // The gift checkout resumes in onMessageEvent once a full audiobook is loaded after
            // login.
            pendingPurchaseAsGift = true

            // Login payload
            val messageRes = if (requestOrigin != null) R.string.purchase_login_message else null
            loginEvent.value = Event(LoginParams(messageRes))
            return
        }

        // Check verified origin
        if (origin != null && requestOrigin?.checksum != userManager.userMsisdn) {
            originMismatchEvent.value = Event(Unit)
            return
        }

        // Check payments hard block
        if (userRepository.getPaymentBlockingType() == UserPaymentBlockingType.HARD) {
            allPaymentsBlockedEvent.value = Event(Unit)
            return
        }

        // Check subscription
        if (userRepository.isSubscribed()) {
            // Firebase analytics
            val audiobookBundle = Bundle()
            audiobookBundle.putString(FirebaseAnalytics.Param.ITEM_ID, audiobook.id)
            audiobookBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, audiobook.title)
            audiobookBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, audiobook.type.analyticsCode)
            // Price is sent as a double with a fixed CZK currency, e.g. a priceCzk of 149 is sent
            // as 149.0.
            audiobookBundle.putDouble(FirebaseAnalytics.Param.PRICE, audiobook.priceCzk.toDouble())
            audiobookBundle.putString(FirebaseAnalytics.Param.CURRENCY, "CZK")

            val firebaseBundle = Bundle()
            firebaseBundle.putParcelableArray(
                FirebaseAnalytics.Param.ITEMS, arrayOf(audiobookBundle)
            )
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, firebaseBundle)

            // Adobe analytics
            adobeApi.trackBeginCheckout(audiobook)

            // Exponea analytics
            val purchaseOption = audiobook.createPurchaseOption(
                    userManager,
                    userRepository,
                    referrer,
                    origin
                )
                .purchaseParams

            exponeaApi.trackPurchaseIntent(audiobook, purchaseOption)
        }

        // Emit purchase event
        purchaseAsGiftEvent.value = Event(PurchaseAsGiftParams(audiobook, referrer))
    }

    /**
     * The track list page reports whether its list is scrolled; the content counts as scrolled
     * when either page is.
     */
    fun onThumbnailClick(scrolled: Boolean) {
        scrollInfo.isScrollEnabled = scrolled
        scrollInfo.content.invoke(scrollInfo.isScrolled || scrolled)
    }

    /**
     * Method for cancel selected tracks download.
     */
    fun cancelDownloadTracks() {
        val audiobook = audiobookLiveData.value
        if (audiobook != null) {
            // Runs asynchronously; a null audiobook does nothing.
            viewModelScope.launch { audiobookRepository.resetPlaybackPosition(audiobook) }
        }
    }

    /**
     * Method for download all tracks.
     */
    fun downloadAll() {
        val audiobook = audiobookLiveData.value
        if (audiobook != null) {
            viewModelScope.launch { audiobookRepository.saveAudiobook(audiobook) }
        }
    }

    /**
     * Method for delete all downloaded tracks.
     */
    fun removeAll() {
        val audiobook = audiobookLiveData.value
        if (audiobook != null) {
            viewModelScope.launch { audiobookRepository.deleteAudiobook(audiobook) }
        }
    }

    /**
     * Method for update current audiobook.
     */
    fun updateSource(audiobookId: String?, referrer: String?, origin: String?, modifications: ScreenModifications?) {
        // Calls with an unchanged id are ignored entirely, so a new referrer, origin or
        // modifications for the same id are dropped.
        if (audiobookId != this.audiobookId) {
            this.audiobookId = audiobookId
            this.referrer = referrer
            this.origin = origin

            // A null modifications keeps the previous value.
            modifications?.let {
                screenModificationsLiveData.value = it
            }

            // A null id still clears referrer and origin, but nothing is loaded.
            if (audiobookId == null) return

            reloadAudiobook()
        }
    }

    /**
     * Method for select purchase option.
     */
    private fun selectPurchaseOption(audiobook: Audiobook) {
        // Get origin
        val requestOrigin = RequestOrigin.parse(origin)

        // Check user manager
        if (!userManager.hasSession()) {
            // The purchase resumes in onMessageEvent once a full audiobook is loaded after login.
            pendingPurchase = true

            // Login payload
            val messageRes = if (requestOrigin != null) R.string.purchase_login_message else null
            loginEvent.value = Event(LoginParams(messageRes))
            return
        }

        // Check verified origin
        if (origin != null && requestOrigin?.checksum != userManager.userMsisdn) {
            originMismatchEvent.value = Event(Unit)
            return
        }

        // Get purchase option
        val result = getPurchaseOptionActionUseCase.getPurchaseOption(audiobook, origin, referrer, null)
        when (result) {
            is PurchaseOptionResult.Valid -> {
                purchaseActionTrackingUseCase.trackPurchase(audiobook, result.purchaseOption)
                purchaseOptionEvent.value = Event(result.purchaseOption)
            }
            is PurchaseOptionResult.AllPaymentsBlocked -> {
                allPaymentsBlockedEvent.value = Event(Unit)
            }
            is PurchaseOptionResult.NotValid -> {
                // A NotValid result only logs; the user gets no event.
                Timber.e("PurchaseOptionResult is NotValid")
            }
        }
    }

    /**
     * Method for playback track.
     */
    fun playTrack(discTrackIndex: DiscTrackIndex, playWhenReady: Boolean): Boolean {
        // Returns false only when no audiobook is shown; true means the save was launched, not
        // that it finished.
        val audiobook = audiobookLiveData.value ?: return false

        viewModelScope.launch {
            // The track is started from its beginning.
            audiobookRepository.savePlaybackPosition(audiobook, discTrackIndex, Duration.ZERO, playWhenReady)
        }

        return true
    }

    private fun startMediaItemDownloadStateJob(audiobook: Audiobook): Job {
        return viewModelScope.launch {
            audiobookRepository
                .observeDownloadStates(audiobook)
                .map { it.values }
                .collect { downloadStates ->
                    isDownloadingFlow.value = downloadStates.any {
                        it is MediaItemDownloadState.Waiting || it is MediaItemDownloadState.Downloading
                    }

                    isAllDownloadedFlow.value = downloadStates.all {
                        it is MediaItemDownloadState.Downloaded
                    }
                }
        }
    }

    /**
     * Function for reloading audiobook item data.
     */
    fun reloadAudiobook() {
        val id = audiobookId ?: return

        viewModelScope.launch {
            // Look for cached data
            var audiobook = ItemApi.getCachedItem(ItemType.AUDIOBOOK, id, referrer) as Audiobook?
            val modifications = ItemApi.getCachedScreenModifications(id, referrer)

            // Check if cache has valid data
            if (audiobook == null || !audiobook.isFull()) {
                audiobook = audiobookRepository.getAudiobook(id)
                if (audiobook != null) {
                    ItemApi.cacheItem(audiobook, null)
                }
            }

            // Check audiobook
            if (audiobook != null) {
                audiobookLiveData.value = audiobook
            }

            // Check modifications
            if (modifications != null) {
                screenModificationsLiveData.value = modifications
            }

            // Prepare for loading
            errorLiveData.value = null
            isLoadingLiveData.value = true
            audiobooksApi.loadItem(id, referrer, null)
        }
    }

    /**
     * Method for handling data of successfully loaded audiobook.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ItemApi.ItemSuccessEvent<Audiobook>) {
        if (event.itemType != ItemType.AUDIOBOOK) { return }

        // Check if audiobook ids are equal
        val audiobookId = event.item.id
        // With no current id, every success event is ignored.
        if (this.audiobookId == null || audiobookId != this.audiobookId) {
            return
        }

        // Store loaded audiobook
        val audiobook = event.item as Audiobook
        val modifications = event.modifications

        // Check for series
        val series = audiobook.getSeries()
        if (series != null) {
            // Remove local related data, we want to load audiobooks
            audiobook.related = null

            // Check if TV app
            if (O2Application.instance!!.applicationContext.getDeviceType() !is Device.Tv) {
                // Requires O2Application.instance to be set; the !! throws otherwise. On TV the
                // series is not loaded, so related stays null.
                audiobooksApi.loadSeries(0, 0, series.id)
            }
        }

        // Check if audiobook is full
        if (audiobook.isFull()) {
            // A partial item keeps the loading state on, because a full one is still expected.
            isLoadingLiveData.value = false
        }

        // Store data
        audiobookLiveData.value = audiobook
        // Modifications are replaced even when the event carries null.
        screenModificationsLiveData.value = modifications

        // Check for audiobook
        if (audiobook.isFull()) {
            // Check if pending check out was set
            if (pendingPurchase) {
                // Each flag is cleared before resuming, so the resumed call can set it again only
                // if login is still missing.
                pendingPurchase = false
                selectPurchaseOption(audiobook)
            } else if (pendingPurchaseAsGift) {
                pendingPurchaseAsGift = false
                startCheckout(audiobook)
            }
        }
    }

    /**
     * Method for handling data of error during loading the audiobook.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ItemApi.ItemErrorEvent) {
        // Check for correct loading event
        if (event.itemType != ItemType.AUDIOBOOK || audiobookId != event.collectionId) {
            return
        }

        // Check for cache
        val audiobook = audiobookLiveData.value
        // A full audiobook already shown stays on screen, and the error is not reported.
        if (audiobook != null && audiobook.isFull()) {
            return
        }

        // Store error data
        isLoadingLiveData.value = false
        errorLiveData.value = ErrorStateData(event.error?.text)
    }

    /**
     * Method for handling data of loaded audiobook series.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ItemApi.ItemListSuccessEvent<Audiobook>) {
        // Check for correct loading event
        if (event.itemType != ItemType.AUDIOBOOK) {
            return
        }

        // Check if current audiobook for item is set
        val audiobook = audiobookLiveData.value ?: return
        val series = audiobook.getSeries()

        // Check if series is same as current audiobook
        if (series != null &&
            event.matches(ItemType.AUDIOBOOK, 2, series.id)
        ) {
            // Only the first page of the series fills related; later pages are ignored.
            if (event.start == 0) {
                // Create related
                val related = Related()
                // Unchecked cast; items that are not an ArrayList throw ClassCastException.
                related.audiobooks = event.items as ArrayList<Audiobook?>

                // Update item detail and live data
                audiobook.related = related
                // Setting the same instance again still notifies observers, so views derived from
                // it refresh.
                audiobookLiveData.value = audiobook
            }
        }
    }

    /**
     * Method for handling update of user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserApi.UserUpdateEvent?) {
        // Any user update reloads, including a null event.
        reloadAudiobook()
    }
}
