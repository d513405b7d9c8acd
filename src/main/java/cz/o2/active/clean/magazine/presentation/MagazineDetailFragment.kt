/*
 * Shows the detail screen of one magazine: header metadata, description, an optional periodical
 * button, a horizontal list of attachment magazines, and a download panel whose buttons preview,
 * download, open or delete the issue. refreshContent binds these views and, once per view, starts
 * collectors on repository flows that keep the panel current, open the issue when a download
 * finishes, and reload attachments on repository changes. The click handlers run in the view's
 * lifecycle scope and choose between deleting stored data, opening a downloaded copy and starting
 * a download, with MagazineRepository as the shared state. A menu provider tied to the view adds
 * gift and remove-download entries.
 */
package cz.o2.active.clean.magazine.presentation

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.core.text.HtmlCompat
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.dropWhile
import com.gardenex.kit.common.extension.withPrevious
import com.gardenex.kit.common.model.locale.Locales
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState
import cz.o2.active.activities.listing.AbstractCollectionActivity
import cz.o2.active.activities.listing.MagazineCollectionActivity
import cz.o2.active.adapters.listing.ActionClickListener
import cz.o2.active.adapters.listing.FeaturedItemAdapterSetup
import cz.o2.active.adapters.listing.GenericListingViewHolderBinder
import cz.o2.active.adapters.listing.ListingAdapter
import cz.o2.active.clean.shared.data.sync.SyncReadingListener
import cz.o2.active.clean.shared.presentation.DetailDownloadPanelClickHandler
import cz.o2.active.clean.magazine.domain.repository.MagazineRepository
import cz.o2.active.clean.magazine.domain.usecase.OpenMagazineUseCase
import cz.o2.active.entities.CategoryStub
import cz.o2.active.entities.Item
import cz.o2.active.entities.ItemInterface
import cz.o2.active.entities.ItemType
import cz.o2.active.entities.Magazine
import cz.o2.active.tools.DetailHeaderPart
import cz.o2.active.tools.IntentFactories
import cz.o2.active.widget.HorizontalLayoutManager
import cz.o2.domobilu.R
import cz.o2.domobilu.api.ItemApi
import cz.o2.domobilu.application.O2Application
import cz.o2.domobilu.databinding.FragmentMagazineDetailBinding
import cz.o2.domobilu.tools.GuiUtils
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import javax.inject.Inject
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@AndroidEntryPoint
open class MagazineDetailFragment : Hilt_MagazineDetailFragment<Magazine>() {

    @Inject
    lateinit var openMagazineUseCase: OpenMagazineUseCase

    @Inject
    lateinit var magazineRepository: MagazineRepository

    private var purchaseSubscriptionMonths: Int = 0

    @Inject
    lateinit var syncReadingListener: SyncReadingListener

    protected lateinit var binding: FragmentMagazineDetailBinding

    /**
     * Set in onCreate from the "preview" action argument and consumed by the first refreshContent
     * that has a magazine, then cleared so a later view does not reopen the preview.
     */
    private var openPreviewOnStart: Boolean = false

    private var watchingStarted = false

    /**
     * Kept across views: onDestroyView only detaches it from the RecyclerView, and fillAttachments
     * reattaches it to the new one.
     */
    private var attachmentsAdapter: ListingAdapter<ItemInterface>? = null
    /**
     * Created lazily on the first non-empty attachment fill; onViewCreated re-measures it for each
     * later view's context.
     */
    private var featuredSetup: FeaturedItemAdapterSetup? = null

    override fun getLayoutResId() = R.layout.fragment_magazine_detail

    override fun getItemType(): ItemType {
        return ItemType.MAGAZINE
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.createContentView(inflater, container, savedInstanceState)
        // binding is assigned here, so every method that touches binding needs the content view to
        // exist first.
        binding = FragmentMagazineDetailBinding.bind(view)

        // Tapping the cover image does the same as the preview button.
        binding.headerBinding.image.setOnClickListener { onClickPreviewButton() }
        // Each panel callback forwards to a handler of this fragment; purchase and gift go to
        // purchase() and buyAsGift().
        binding.downloadPanelBinding.clickHandler = object : DetailDownloadPanelClickHandler {
            override fun onPreviewClick() {
                onClickPreviewButton()
            }

            override fun onDownloadClick() {
                onClickDownloadButton()
            }

            override fun onRepurchaseClick() {
            }

            override fun onPurchaseClick() {
                purchase()
            }

            override fun onGiftClick() {
                buyAsGift()
            }

            override fun onPauseClick() {

            }

            override fun onCancelClick() {
            }
        }
        return view
    }

    /**
     * Returns early while the fragment has no activity or the item is null.
     */
    override fun refreshContent() {
        super.refreshContent()
        if (activity == null) {
            return
        }

        val magazine = item as Magazine? ?: return
        // The collectors are launched only once per view, on the first refresh that has a
        // magazine; later refreshes only rebind the views below.
        if (!watchingStarted) {
            watchingStarted = true
            // repeatOnLifecycle(STARTED) cancels the three collectors whenever the view stops and
            // relaunches them on each restart; they end for good with the view's scope.
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    launch {
                        // dropWhile only drops the leading Failed states; once a different state
                        // arrives, a later Failed still reaches updateDownloadState.
                        magazineRepository.refreshMagazine(magazine)
                            .dropWhile { item ->
                                item == MediaItemDownloadState.Failed
                            }
                            .collect { updateDownloadState(it) }
                    }
                    launch {
                        // Pairs each state with its predecessor and reacts only to a move from
                        // Waiting or Downloading into Downloaded, so a magazine already downloaded
                        // when collection starts is not opened.
                        magazineRepository.refreshMagazine(magazine).withPrevious()
                            .filter { (oldState, newState) ->
                                newState is MediaItemDownloadState.Downloaded &&
                                    (oldState is MediaItemDownloadState.Waiting || oldState is MediaItemDownloadState.Downloading)
                            }
                            .map { (_, newState) ->
                                newState is MediaItemDownloadState.Downloaded.Sample
                            }
                            .collect {
                                // The flag is true for a finished sample, so Downloading followed
                                // by Downloaded.Sample opens the preview, while a finished full
                                // download opens the whole issue.
                                openMagazineUseCase(magazine, it)
                            }
                    }
                    launch {
                        // Any repository change refills the attachment list, which also refreshes
                        // their downloaded markers.
                        magazineRepository.observeChanges().collect { fillAttachments() }
                    }
                }
            }


            // onClickPreviewButton launches its own coroutine, so the requested preview starts
            // without waiting for the collectors.
            if (openPreviewOnStart) {
                onClickPreviewButton()
                openPreviewOnStart = false
            }
        }

        // bind the download panel
        binding.downloadPanelBinding.item = magazine
        binding.downloadPanelBinding.screenModifications = screenModifications

        // set metadata
        val builder = StringBuilder()
        // The date is formatted as day.month.year without leading zeros in the Czech locale; since
        // this line is always written first, the later isNotEmpty checks always add a newline, so
        // 48 pages and a publisher give three lines.
        builder.append(resources.getString(R.string.detail_magazine_publish_date)).append(" ")
            .append(SimpleDateFormat("d.M.yyyy", Locales.CZECH).format(magazine.publishDate))
        if (magazine.pages > 0) {
            if (builder.isNotEmpty()) builder.append("\n")
            // The page count is passed both as the plural quantity and as the format argument.
            builder.append(
                application.resources.getQuantityString(
                    R.plurals.coll_item_pages,
                    magazine.pages,
                    magazine.pages
                )
            )
        }
        if (magazine.publisher != null) {
            if (builder.isNotEmpty()) builder.append("\n")
            builder.append(magazine.publisher?.name)
        }
        binding.headerBinding.textPart.headerPart = DetailHeaderPart(magazine.title, null, builder.toString())

        // show perex
        if (magazine.description.isNullOrEmpty()) {
            binding.expandableTextBinding.root.visibility = View.GONE
        } else {
            // Legacy mode turns the description HTML into styled text for the expandable view.
            val descriptionText = HtmlCompat.fromHtml(
                magazine.description,
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            binding.expandableTextBinding.text = descriptionText
        }
    }

    /**
     * Clearing contentLayout first keeps repeated calls from stacking periodical views; the button
     * is added only when the magazine has a periodical, and the attachments are refilled
     * afterwards.
     */
    public override fun bindExtraInfo() {
        binding.contentLayout.removeAllViews()
        (item as Magazine?)?.periodical?.let { periodical ->
            val periodicView = LayoutInflater.from(rootView.context).inflate(
                R.layout.layout_magazine_periodic, binding.contentLayout, false
            )
            val button: Button = periodicView.findViewById<Button>(R.id.periodicButton).apply {
                text = getString(R.string.detail_magazine_periodic_button)
                GuiUtils.applyTextDrawable(requireContext(), this)
                // The listener gets the periodical as its target with the Magazine action type.
                setOnClickListener(ActionClickListener(this@MagazineDetailFragment, ActionClickListener.Type.Magazine, periodical))
            }
            binding.contentLayout.addView(periodicView)
        }
        fillAttachments()
    }

    /**
     * Opens the clicked item as a full issue (false, where a sample passes true); a non-Magazine
     * item makes the cast throw.
     */
    fun onItemClick(item: Item) {
        (item as Magazine).let {
            viewLifecycleOwner.lifecycleScope.launch { openMagazineUseCase(it, false) }
        }
    }

    /**
     * A finished purchase reruns refreshContent so the panel rebinds with the purchased state.
     */
    override fun onItemPurchased(item: Magazine) {
        refreshContent()
    }

    override fun onCategoryClick(stub: CategoryStub) {
        val intent = Intent(context, MagazineCollectionActivity::class.java)
        // The category stub travels to the magazine collection screen as its collection extra.
        AbstractCollectionActivity.putCollectionExtra(intent, 0, stub)
        startActivity(intent)
    }

    /**
     * Skips the base update without an item or activity, then also refreshes the preview button
     * label.
     */
    override fun updatePurchaseUi() {
        if (item == null || activity == null) {
            return
        }
        super.updatePurchaseUi()
        updateDownloadButtonTitle()
    }

    override fun updateMessageView() {
        item as Magazine? ?: return
        super.updateMessageView()
    }

    @SuppressLint("CheckResult")
    fun fillAttachments() {
        // Null or empty attachments clear the adapter items and hide the list and its title;
        // otherwise download flags are updated and the list is shown from a coroutine.
        val magazine = item as Magazine? ?: return
        // The attachments are magazines themselves (the entity keeps them as a Magazine list).
        @Suppress("UNCHECKED_CAST")
        val attachments = magazine.attachments as List<Magazine>?
        if (attachments.isNullOrEmpty()) {
            attachmentsAdapter?.sortedItems?.clear()
            binding.recyclerView.visibility = View.GONE
            binding.titleView.visibility = View.GONE
        } else {
            viewLifecycleOwner.lifecycleScope.launch {
                for (attachment in attachments) {
                    // Attachments without stored data keep their flags; one with stored data
                    // counts as downloaded only if its stored flag is set and the repository state
                    // is Downloaded, so a set flag with state Downloading gives false.
                    magazineRepository.getMagazineDataById(attachment.uniqueId)?.let {
                        val isDownloaded = if (!it.isDownloaded) false else {
                            magazineRepository.getDownloadState(it) is MediaItemDownloadState.Downloaded
                        }
                        attachment.setDownloaded(isDownloaded, it.dataModifiedTime)
                        attachment.lastUsage = it.lastUsage
                    }
                }

                if (featuredSetup == null) {
                    featuredSetup = FeaturedItemAdapterSetup(
                        requireContext(),
                        userManager,
                        GenericListingViewHolderBinder.MarkerType.downloaded,
                        true
                    )
                }

                val adapterSetup = featuredSetup ?: return@launch
                // The layout manager is set once per RecyclerView; a view recreated after
                // onDestroyView has a fresh RecyclerView without one, so it gets a new manager.
                if (binding.recyclerView.layoutManager == null) {
                    val recyclerLayoutManager = HorizontalLayoutManager(context)
                    adapterSetup.applyLayoutSize(recyclerLayoutManager, ItemType.MAGAZINE)
                    binding.recyclerView.layoutManager = recyclerLayoutManager
                }

                if (attachmentsAdapter == null) {
                    // The attachment intent factory is bound to the id of this magazine, the
                    // parent of the attachments.
                    attachmentsAdapter = ListingAdapter(
                        FeaturedItemAdapterSetup.getViewHolderFactory(ItemType.MAGAZINE),
                        adapterSetup, IntentFactories.getAttachmentFactory(magazine.id)
                    )
                }
                attachmentsAdapter?.sortedItems?.apply {
                    replaceAll(attachments)
                }
                attachmentsAdapter?.notifyDataSetChanged()
                // Assigning only when different avoids resetting the list on every fill, and
                // reattaches the kept adapter after onDestroyView cleared it.
                if (binding.recyclerView.adapter != attachmentsAdapter)  {
                    binding.recyclerView.adapter = attachmentsAdapter
                }
                binding.recyclerView.visibility = View.VISIBLE
                binding.titleView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Acts only with a session and a purchased magazine; otherwise the tap does nothing.
     */
    private fun onClickDownloadButton() {
        val magazine = item as Magazine? ?: return

        if (userManager.hasSession() && magazine.isPurchased) {
            viewLifecycleOwner.lifecycleScope.launch {
                var mutationSelectionDialog: MutationsDialogFragment? = null
                // For an attachment, the parent magazine is first stored in the repository when it
                // is in the item cache, before any of the checks below.
                if (this@MagazineDetailFragment is MagazineAttachmentFragment) {
                    parentId?.let { parentId ->
                        val parent = ItemApi.getCachedItem(
                            ItemType.MAGAZINE, parentId, null
                        ) as Magazine?
                        parent?.let { magazineRepository.insertMagazine(it) }
                    }
                }
                // Stored data turns this button into delete, the same toggle as the preview
                // button.
                if (magazineRepository.getMagazineData(magazine)) {
                    magazineRepository.delete(magazine, false)
                } else {
                    val status = magazineRepository.getDownloadState(magazine)
                    // A full copy that needs no refresh opens directly; a sample, a stale copy or
                    // anything not fully downloaded falls through to a download.
                    if (status is MediaItemDownloadState.Downloaded.Full && !magazine.needRefresh()) {
                        openMagazineUseCase(magazine, false)
                    } else {
                        val downloadState = magazineRepository.getDownloadState(magazine)
                        // An undownloaded magazine with editions asks which edition to fetch; if
                        // hasMutations holds but the list is null, a toast shows, no dialog exists
                        // and the safe call below sets no callback, so nothing downloads.
                        if (downloadState is MediaItemDownloadState.NotDownloaded && magazine.hasMutations()) {
                            val magazineFragmentManager = parentFragmentManager
                            if (magazine.mutations == null) {
                                val context = O2Application.getInstance()
                                Toast.makeText(
                                    context,
                                    context.getString(R.string.detail_error_download_cancel),
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                val bundle = Bundle()
                                bundle.putParcelable("magazine", magazine)
                                // The dialog receives the magazine as a parcelable under the
                                // "magazine" key.
                                mutationSelectionDialog = MutationsDialogFragment()
                                mutationSelectionDialog.arguments = bundle
                                mutationSelectionDialog.show(magazineFragmentManager, "mutations")
                            }
                            // The chosen edition is downloaded and the choice closes.
                            mutationSelectionDialog?.downloadCallback = object :
                                OnMutationClickListener {
                                override fun onMutationSelected(magazine: Magazine, mutationId: String) {
                                    magazineRepository.startDownload(magazine, mutationId, false)
                                    mutationSelectionDialog?.dismiss()
                                }
                            }
                        } else {
                            // No edition is chosen here, and the last argument false requests the
                            // full issue, where the preview path passes true.
                            magazineRepository.startDownload(magazine, null, false)
                        }
                    }
                }
            }

        }
    }

    /**
     * Deletes stored data if present, opens a downloaded sample as a preview, or else starts a
     * sample download that the collector in refreshContent opens once it moves into Downloaded.
     */
    private fun onClickPreviewButton() {
        val magazine = item as Magazine? ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            if (magazineRepository.getMagazineData(magazine)) {
                magazineRepository.delete(magazine, false)
            } else {
                val state = magazineRepository.getDownloadState(magazine)
                if (state is MediaItemDownloadState.Downloaded.Sample) {
                    openMagazineUseCase(magazine, true)
                } else {
                    magazineRepository.startDownload(magazine, null, true)
                }
            }
        }
    }

    /**
     * The label is chosen after an asynchronous repository lookup, so it can change after this
     * method returns.
     */
    fun updateDownloadButtonTitle() {
        val magazine = item as Magazine? ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            // The label follows the toggle in onClickPreviewButton: delete when data is stored,
            // preview otherwise. It is the preview button's (openButton, whose click is that toggle).
            binding.downloadPanelBinding.openButton.setText(
                if (magazineRepository.getMagazineData(magazine)) {
                    R.string.detail_delete
                } else {
                    R.string.detail_preview
                }
            )
        }
    }

    override fun getScreenName(): String {
        // analyticsCode must be non-null here or the !! throws.
        return ItemType.MAGAZINE.analyticsCode!!.lowercase()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restores the months value written in onSaveInstanceState.
        savedInstanceState?.let { bundle ->
            purchaseSubscriptionMonths =
                bundle.getInt("mPurchaseSubscriptionMonths")
        }
        arguments?.let {
            // A first creation with action "preview" gives true; after recreation the saved state
            // contains the "preview" key written by onSaveInstanceState, giving false, so the
            // preview opens only once.
            openPreviewOnStart =
                (savedInstanceState == null || !savedInstanceState.containsKey("preview")) && "preview" == it.getString("action")
        }
    }

    override fun onDestroyView() {
        // Detaching the adapter lets the old RecyclerView go while the adapter field is kept for
        // the next view.
        binding.recyclerView.adapter = null
        // The collectors end with the view's scope, so the next view starts them again.
        watchingStarted = false
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("mPurchaseSubscriptionMonths", purchaseSubscriptionMonths)
        // onCreate only checks that this key exists; the stored false is never read.
        outState.putBoolean("preview", false)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On the first view featuredSetup is still null, so only a setup kept from an earlier view
        // is re-measured.
        featuredSetup?.measureItems(view.context)
        // Binds at once, which also starts the collectors for this view.
        refreshContent()
        // Registered with viewLifecycleOwner and RESUMED, so the entries appear only while the
        // view is resumed and the provider goes away with the view.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                val magazine = item as Magazine? ?: return
                // The gift entry appears only for a purchased magazine with a positive price.
                if (magazine.isPurchased && magazine.priceCzk > 0) {
                    menu.add(0, R.id.giftMenuItem, 0, R.string.detail_menu_gift_magazine)
                }
                // Menu creation is synchronous, so the blocking state lookup is used and runs on
                // the calling thread.
                if (magazineRepository.getDownloadStateBlocking(magazine) is MediaItemDownloadState.Downloaded) {
                    menu.add(0, R.id.unDownloadMenuItem, 0, R.string.detail_menu_unDownload)
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId == R.id.giftMenuItem) {
                    buyAsGift()
                    return true
                }
                if (menuItem.itemId == R.id.unDownloadMenuItem) {
                    val magazine = item as Magazine? ?: return false
                    // Calls the same delete as the panel toggles, but directly rather than inside
                    // a coroutine.
                    magazineRepository.delete(magazine, false)
                    return true
                }
                return false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }
}
