/*
 * Hosts an audiobook's detail screen. It inflates the layout, installs the toolbar as the action
 * bar, builds a tabbed pager, reads the launch arguments into the shared AudiobookDetailViewModel,
 * and then reacts to that view model. Each audiobook emission flows into bindAudiobook, which
 * refreshes the blurred cover, chooses the pager pages, sets the title and header height, rebuilds
 * the options menu and sends view tracking once. Download flows, repository changes and the
 * enabled flag only rebuild the menu, whose provider reads the current audiobook and download
 * state each time it is built. Item errors from EventBus for the shown audiobook send the user to
 * HomeActivity with a queued message, and login callbacks clear pending purchase flags when no
 * session remains.
 */
package cz.o2.active.clean.audiobook.presentation.detail

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.ToolbarAnimator
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.gardenex.audiobooks.player.data.model.AudiobookId
import cz.o2.active.clean.audiobook.domain.AudiobookRepository
import cz.o2.active.clean.audiobook.presentation.AudiobookDetailViewModel
import cz.o2.active.clean.audiobook.presentation.detail.model.AudiobookDetailContainerPage
import cz.o2.active.clean.shared.data.EventObserver
import cz.o2.active.dialogs.DialogFragmentCallbacks
import cz.o2.active.dialogs.MessageDialogFragment
import cz.o2.active.entities.Audiobook
import cz.o2.active.entities.Item
import cz.o2.active.entities.ItemType
import cz.o2.active.entities.ScreenModifications
import cz.o2.active.fragments.tasks.LoginTaskFragment
import cz.o2.active.tools.BindingUtil
import cz.o2.active.clean.audiobook.presentation.viewmodel.player.AudiobookPlayerViewModel
import cz.o2.active.widget.ViewFader
import cz.o2.domobilu.R
import cz.o2.domobilu.activities.HomeActivity
import cz.o2.domobilu.api.ItemApi
import cz.o2.domobilu.api.MessagesApi
import cz.o2.domobilu.databinding.FragmentAudiobookDetailContainerBinding
import cz.o2.domobilu.fragments.ItemProvider
import cz.o2.domobilu.tools.fromDp
import cz.o2.domobilu.tools.ImageLoader
import cz.o2.domobilu.tools.XpResources
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class AudiobookDetailContainerFragment : Hilt_AudiobookDetailContainerFragment(), ItemProvider<Audiobook>,
    LoginTaskFragment.Callbacks, DialogFragmentCallbacks {

    /**
     * activityViewModels scopes the view model to the host activity, so its state outlives this
     * fragment's view; for that reason every observer below is tied to viewLifecycleOwner rather
     * than to the fragment.
     */
    private val viewModel by activityViewModels<AudiobookDetailViewModel>()

    @Inject
    lateinit var audiobookRepository: AudiobookRepository

    @Inject
    lateinit var audiobookPlayerViewModel: AudiobookPlayerViewModel

    @Inject
    lateinit var messagesApi: MessagesApi

    /**
     * Assigned in onCreateView; any access before that throws, so callbacks that touch it must run
     * only while a view exists.
     */
    internal lateinit var binding: FragmentAudiobookDetailContainerBinding

    /**
     * The login fragment already added under its tag, or a new one targeting this fragment. It
     * is first read in onResume.
     */
    internal val loginFragment: LoginTaskFragment by lazy {
        AudiobookDetailContainerProvider(this, 0).invoke() as LoginTaskFragment
    }

    internal lateinit var toolbarAnimator: ToolbarAnimator

    /**
     * Last cover loaded. It starts null, so the first audiobook with a non-null cover always loads
     * it, while an audiobook whose cover is null matches and skips the load.
     */
    private var coverUri: Uri? = null

    /**
     * Fades the toolbar as the app bar offset changes. It is registered in onCreateView and
     * removed in onDestroyView.
     */
    private val viewFader = ViewFader { AudiobookDetailContainerProvider(this, 1).invoke() as View? }

    /**
     * Guards the single view_item event. It is set before the coroutine checks consent, so a
     * refused consent still counts as tracked and is never retried.
     */
    private var itemTracked = false

    override fun getScreenName(): String {
        // The !! throws if AUDIOBOOK has no analytics code. Locale.ROOT keeps the lowercased name
        // the same on every device locale.
        return ItemType.AUDIOBOOK.analyticsCode!!.lowercase(Locale.ROOT)
    }

    override fun trackScreenView() {
        // Screen views are sent only after an audiobook has loaded; bindAudiobook calls this again
        // on the first emission while pageTracked is still false.
        if (viewModel.audiobookLiveData.value != null) {
            super.trackScreenView()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentAudiobookDetailContainerBinding.inflate(
            inflater,
            container,
            false
        )
        // Lets the binding's LiveData expressions update, and stop, with the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        val toolbar = binding.toolbar
        // The title stays invisible, and setDisplayShowTitleEnabled stays false, until
        // bindAudiobook has a title to show.
        toolbar.setTitleTextColor(Color.TRANSPARENT)

        (activity as? AppCompatActivity)?.let { compatActivity ->
            compatActivity.setSupportActionBar(toolbar)
            compatActivity.supportActionBar?.let { actionBar ->
                actionBar.setDisplayShowHomeEnabled(true)
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setDisplayShowTitleEnabled(false)
            }
        }

        // childFragmentManager keeps the page fragments owned by this fragment, so they are
        // restored and destroyed with it.
        val adapter = AudiobookDetailContainerPageAdapter(requireContext(), childFragmentManager)
        val viewPager = binding.viewPager
        viewPager.adapter = adapter

        val tabLayout = binding.tabLayout
        // The tabs follow the adapter, so each notifyDataSetChanged in bindAudiobook also rebuilds
        // them.
        tabLayout.setupWithViewPager(viewPager)

        toolbarAnimator = ToolbarAnimator(binding.appBar, toolbar).apply {
            setContentScrimColor(
                XpResources.resolveColor(requireContext(), R.attr.colorPrimary, 0))
            setTitleColor(
                XpResources.resolveColor(requireContext(), android.R.attr.textColorPrimary, -1))
            targetElevation = requireContext().fromDp(4).pixels
            setFadeTitle(true)
        }

        // Retry asks the view model to load again; the result returns through audiobookLiveData,
        // not here.
        binding.error.button.setOnClickListener { viewModel.reloadAudiobook() }

        val args = requireArguments()
        val itemId = args.getString("itemId")
        val campaignId = args.getString("campaignId")
        val origin = args.getString("origin")
        // Each key is optional, and a missing one gives null, which is passed on unchanged.
        val screenModificationsJson = args.getString("screenModificationsJson")

        // Malformed JSON is logged and treated as no modifications so the screen still opens.
        // Valid JSON is cached in ItemApi first, which requires itemId to be present whenever
        // modifications are given.
        val screenModifications = screenModificationsJson?.let { json ->
            try {
                Gson().fromJson(json, ScreenModifications::class.java).also {
                    ItemApi.cacheScreenModifications(it, itemId!!, campaignId)
                }
            } catch (e: JsonSyntaxException) {
                Timber.e(e)
                null
            }
        }

        // Only the exact action string "purchase" sets the flag; onDismissed clears it again when
        // login ends without a session.
        viewModel.pendingPurchase =
            requireArguments().getString("action") == "purchase"
        // The source handed over here drives audiobookLiveData, which reaches bindAudiobook
        // through the observer set in onViewCreated.
        viewModel.updateSource(itemId, campaignId, origin, screenModifications)
        // Paired with the removal in onDestroyView so the app bar stops calling the fader once the
        // view is gone.
        binding.appBar.addOnOffsetChangedListener(viewFader)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.appBar.removeOnOffsetChangedListener(viewFader)
    }

    /**
     * Delivered on the main thread, and only between onStart and onStop, where this fragment is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ItemApi.ItemErrorEvent) {
        if (event.itemType == ItemType.AUDIOBOOK) {
            val currentAudiobookId = viewModel.audiobookId
            val eventAudiobookId = event.collectionId
            // Errors for other audiobooks, or arriving before an id is known, are ignored, and an
            // error without a message does nothing either.
            if (currentAudiobookId != null && currentAudiobookId == eventAudiobookId) {
                val errorResult = event.error
                errorResult?.message?.let { message ->
                    val intent = Intent(context, HomeActivity::class.java)
                    // CLEAR_TOP drops any activities above an existing HomeActivity in the task,
                    // and this activity then finishes itself.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(intent)
                    activity?.finish()

                    val handler = Handler()
                    // Handler() binds to the current thread, which is main here, and the message
                    // is queued 300 ms later, after the navigation has started.
                    handler.postDelayed({ messagesApi.enqueueFirst(message) }, 300L)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The first access runs the lazy lookup-or-create; the fragment then runs whatever it
        // holds pending, such as work requested while this screen was paused.
        loginFragment.runPendingOperations()
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // Unregistering before super.onStop mirrors the registration in onStart, so no event
        // reaches a stopped fragment.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BindingUtil.applyInsetsToViews(
            view,
            binding.appBar
        )

        // Each event goes to its case of the fragment's callback group.
        viewModel.audiobookLiveData.observe(viewLifecycleOwner) { item ->
            AudiobookDetailContainerCallback(this, 4).invoke(item)
        }
        viewModel.authorClickEvent.observe(viewLifecycleOwner,
            EventObserver { AudiobookDetailContainerCallback(this, 6).invoke(it) })
        viewModel.publisherClickEvent.observe(viewLifecycleOwner,
            EventObserver { AudiobookDetailContainerCallback(this, 7).invoke(it) })
        viewModel.authorSelectEvent.observe(viewLifecycleOwner,
            EventObserver { AudiobookDetailContainerCallback(this, 8).invoke(it) })
        viewModel.errorLiveData.observe(viewLifecycleOwner) { error ->
            AudiobookDetailContainerCallback(this, 9).invoke(error)
        }

        // repeatOnLifecycle cancels these three collectors when the view stops and restarts them
        // on start. Any emission from any of them rebuilds the whole menu.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.isDownloadingFlow.collect {
                        refreshOptionsMenu()
                    }
                }
                launch {
                    viewModel.isAllDownloadedFlow.collect {
                        refreshOptionsMenu()
                    }
                }
                launch {
                    viewModel.audiobookRepository.observeChanges().collect {
                        refreshOptionsMenu()
                    }
                }
            }
        }

        // Unlike the block above, this collector runs until the view is destroyed, so refresh
        // events that arrive while the view is stopped still call handleAudiobook.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.refreshEvent.asFlow().collect {
                handleAudiobook()
            }
        }

        viewModel.isEnabledLiveData.observe(viewLifecycleOwner) {
            refreshOptionsMenu()
        }

        viewModel.purchaseOptionEvent.observe(viewLifecycleOwner,
            EventObserver { AudiobookDetailContainerCallback(this, 0).invoke(it) })

        viewModel.purchaseAsGiftEvent.observe(viewLifecycleOwner,
            EventObserver { AudiobookDetailContainerCallback(this, 1).invoke(it) })

        viewModel.loginEvent.observe(viewLifecycleOwner,
            EventObserver { AudiobookDetailContainerCallback(this, 2).invoke(it) })

        viewModel.originMismatchEvent.observe(viewLifecycleOwner,
            EventObserver { AudiobookDetailContainerCallback(this, 3).invoke(it) })

        viewModel.allPaymentsBlockedEvent.observe(viewLifecycleOwner,
            EventObserver { AudiobookDetailContainerCallback(this, 5).invoke(it) })

        // Added with viewLifecycleOwner and RESUMED, so its items appear only while the view is
        // resumed, and the provider is removed when the view is destroyed.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Without an audiobook the menu stays empty. The checks are independent: for
                // example, a purchased item priced 99 CZK with tracks still missing and a download
                // running shows extend, download and cancel, plus remove if isDownloaded is true.
                val item = viewModel.audiobookLiveData.value ?: return
                if (item.isPurchased && item.priceCzk > 0) {
                    menu.add(Menu.NONE, R.id.menu_extend, 0, R.string.menu_extend)
                }
                if (item.isPurchasedOrInstant && !viewModel.isAllDownloadedFlow.value) {
                    menu.add(Menu.NONE, R.id.menu_download_tracks, 0, R.string.menu_download_tracks)
                }
                if (viewModel.isDownloadingFlow.value) {
                    menu.add(Menu.NONE, R.id.menu_cancel_download, 0, R.string.menu_cancel)
                }
                if (audiobookRepository.isDownloaded(item)) {
                    menu.add(Menu.NONE, R.id.menu_remove_tracks, 0, R.string.menu_remove_tracks)
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Returning false lets the activity and other providers handle ids not listed
                // here.
                return when (menuItem.itemId) {
                    R.id.menu_extend -> {
                        // The click is consumed even when no audiobook is loaded and nothing
                        // starts.
                        viewModel.audiobookLiveData.value?.let {
                            viewModel.startCheckout(it)
                        }
                        true
                    }
                    R.id.menu_download_tracks -> {
                        viewModel.downloadAll()
                        true
                    }
                    R.id.menu_cancel_download -> {
                        viewModel.cancelDownloadTracks()
                        true
                    }
                    R.id.menu_remove_tracks -> {
                        viewModel.removeAll()
                        true
                    }
                    else -> false
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /**
     * Runs on each refresh event using the currently loaded audiobook and does nothing before one
     * exists. When resumePlayback returns false, playback starts from the stored last position
     * instead.
     */
    private suspend fun handleAudiobook() {
        val audiobook = viewModel.audiobookLiveData.value ?: return

        if (!audiobookPlayerViewModel.resumePlayback(audiobook)) {
            val lastPlayedPosition = audiobookPlayerViewModel.getLastPlayedPositionUseCase.getLastPlayedPosition(audiobook)
            audiobookPlayerViewModel.play(audiobook, lastPlayedPosition)
        }

        // The repository's flag is the hide flag that hidePlayerFragment sets (shouldHidePlayer).
        viewModel.playerMediaKitRepository.setPlaying(false)
    }

    override fun getItem(): Audiobook? {
        return viewModel.audiobookLiveData.value
    }

    /**
     * A null audiobook is ignored, so the screen keeps whatever it showed before.
     */
    internal fun bindAudiobook(audiobook: Audiobook?) {
        val item = audiobook ?: return

        if (coverUri != item.coverUri) {
            coverUri = item.coverUri
            ImageLoader.showBlurredCover(binding.content, item,
                binding.content)
        }

        // The cast relies on the adapter installed in onCreateView.
        val adapter = binding.viewPager.adapter as AudiobookDetailContainerPageAdapter
        val newAudiobookId = item.id

        // Purchased or instant audiobooks get INFO and TRACK_LIST; all others get INFO only.
        val pages = if (item.isPurchasedOrInstant) {
            listOf(AudiobookDetailContainerPage.INFO, AudiobookDetailContainerPage.TRACK_LIST)
        } else {
            listOf(AudiobookDetailContainerPage.INFO)
        }

        // The pager is reset only when the page list or the audiobook differs, for example going
        // from [INFO] to [INFO, TRACK_LIST].
        if (adapter.pages != pages || adapter.audiobookId != newAudiobookId) {
            adapter.pages = pages
            adapter.audiobookId = newAudiobookId
            adapter.notifyDataSetChanged()
        }

        val compatActivity = activity as? AppCompatActivity
        compatActivity?.supportActionBar?.let { actionBar ->
            actionBar.title = item.title
            actionBar.setDisplayShowTitleEnabled(true)
        }

        // Purchased headers use collapsing_toolbar_height; others use the theme's action bar
        // height. If actionBarSize does not resolve, the minimum height is left as it was.
        if (item.isPurchasedOrInstant) {
            val minimumHeight = resources.getDimensionPixelOffset(R.dimen.collapsing_toolbar_height)
            binding.contentLayout.setMinimumHeight(minimumHeight)
        } else {
            val actionBarSizeTypedValue = TypedValue()
            if (requireActivity().theme.resolveAttribute(
                    android.R.attr.actionBarSize,
                    actionBarSizeTypedValue,
                    true
                )
            ) {
                // The value converts to pixels for the current density; for example, 56dp at
                // density 3.0 gives 168 px.
                val actionBarSize =
                    TypedValue.complexToDimensionPixelSize(
                        actionBarSizeTypedValue.data,
                        resources.displayMetrics
                    )
                binding.contentLayout.setMinimumHeight(actionBarSize)
            }
        }

        refreshOptionsMenu()

        if (!pageTracked) {
            trackScreenView()
        }

        // When called from the observer, this reread gives the same item that is being bound.
        val trackedItem: Item? = viewModel.audiobookLiveData.value

        // Send 'view_item' event only once per fragment, and only when tracking is allowed
        if (!itemTracked && context != null && trackedItem != null) {
            itemTracked = true
            // Launched on the view's scope, so it is cancelled if the view goes away before the
            // consent check. It sends the item id, title and category code to Firebase, and the
            // title must be non-null for the other two trackers.
            viewLifecycleOwner.lifecycleScope.launch {
                if (!userRepository.isTrackingAllowed()) return@launch
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, trackedItem.id)
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, trackedItem.title)
                bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY,
                    trackedItem.type.analyticsCode)

                FirebaseAnalytics.getInstance(requireContext())
                    .logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle)
                adobeApi.trackViewItem(trackedItem, screenName, trackedItem.title!!)
                exponeaApi.trackViewItem(trackedItem)
            }
        }
    }

    /**
     * Returns the view model's latest value, null until one has been set.
     */
    override fun getScreenModifications(): ScreenModifications? {
        return viewModel.screenModificationsLiveData.value
    }

    override fun onDialogButtonClick(
        fragment: MessageDialogFragment?,
        dialog: DialogInterface?,
        which: Int,
    ) {
        // Only the wrong-user error dialog acts, by going back; other tags are ignored, and a null
        // fragment throws.
        when (fragment!!.tag) {
            "TAG_ERROR_WRONG_LOGGED_USER" -> {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun onShown(fragment: LoginTaskFragment) {}

    /**
     * Closing login without a session clears both pending purchase flags, so neither purchase
     * carries forward.
     */
    override fun onDismissed(fragment: LoginTaskFragment) {
        if (!userManager.hasSession()) {
            viewModel.pendingPurchase = false
            viewModel.pendingPurchaseAsGift = false
        }
    }

    /**
     * As soon as login reports it is prepared, the login fragment is dismissed.
     */
    override fun onPrepared(fragment: LoginTaskFragment) {
        loginFragment.dismiss()
    }
}
