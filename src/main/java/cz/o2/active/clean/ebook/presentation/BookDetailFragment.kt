/*
 * Shows the e-book detail for the item the base class holds. createContentView binds the layout
 * once and routes the panel clicks: preview and download go to openOrDownload, purchase and
 * repurchase to purchase, and gift to buyAsGift. Each refreshContent fills the header, rows and
 * description from the current book. Once per view, it also starts collecting
 * bookRepository.fetchBookFile into the download panel; watchingStarted guards this, and
 * onDestroyView resets it. openOrDownload reads the same file state, starts a download when
 * needed, waits for it and then hands the book to openBookUseCase.
 */
package cz.o2.active.clean.ebook.presentation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState
import cz.o2.active.activities.listing.AbstractCollectionActivity
import cz.o2.active.activities.listing.BookCollectionActivity
import cz.o2.active.clean.ebook.domain.repository.BookRepository
import cz.o2.active.clean.ebook.domain.usecase.OpenBookUseCase
import cz.o2.active.clean.shared.presentation.DetailDownloadPanelClickHandler
import cz.o2.active.entities.Book
import cz.o2.active.entities.CategoryStub
import cz.o2.active.entities.ItemType
import cz.o2.active.tools.DetailHeaderPart
import cz.o2.domobilu.R
import cz.o2.domobilu.databinding.FragmentBookDetailBinding
import app.ui.actions.DetailClickListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * E-book detail: header with the cover, download panel (sample or full book, opened in the
 * reader), publisher and series rows that open their collections, and the description.
 */
@AndroidEntryPoint
class BookDetailFragment : Hilt_BookDetailFragment<Book>() {

    @Inject
    lateinit var openBookUseCase: OpenBookUseCase

    @Inject
    lateinit var bookRepository: BookRepository

    private lateinit var binding: FragmentBookDetailBinding
    /**
     * Set by the first refreshContent of a view so later refreshes, such as the one after a
     * purchase, don't start a second collector.
     */
    private var watchingStarted = false

    override fun getLayoutResId() = R.layout.fragment_book_detail

    override fun getItemType(): ItemType = ItemType.BOOK

    /**
     * The !! throws if BOOK has no analytics code; the screen name is that code in lower case.
     */
    override fun getScreenName(): String = ItemType.BOOK.analyticsCode!!.lowercase()

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.createContentView(inflater, container, savedInstanceState)
        binding = FragmentBookDetailBinding.bind(view)

        binding.headerBinding.image.setOnClickListener(DetailClickListener(this, 4))
        binding.downloadPanelBinding.clickHandler = object : DetailDownloadPanelClickHandler {
            override fun onPreviewClick() {
                openOrDownload(sample = true)
            }

            override fun onDownloadClick() {
                openOrDownload(sample = false)
            }

            override fun onRepurchaseClick() {
                purchase()
            }

            override fun onPurchaseClick() {
                purchase()
            }

            override fun onGiftClick() {
                buyAsGift()
            }
        }
        return view
    }

    override fun refreshContent() {
        super.refreshContent()
        // Without a loaded book or an attached activity nothing is filled in; the row listeners
        // need the activity.
        val book = item ?: return
        val activity = activity ?: return

        binding.downloadPanelBinding.item = book
        // The panel follows the book's download (progress, then the downloaded state), as the magazine detail does.
        if (!watchingStarted) {
            watchingStarted = true
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Collecting stops whenever the view drops below STARTED and resumes on
                    // return, always for the book object of the refresh that started it.
                    bookRepository.fetchBookFile(book).collect { updateDownloadState(it) }
                }
            }
        }
        binding.headerBinding.textPart.headerPart = DetailHeaderPart(book.title, book.subtitle, null)

        // Publisher and series rows open the book collection filtered by them.
        binding.firstRow.visibility = if (book.publisher != null) View.VISIBLE else View.GONE
        book.publisher?.let { publisher ->
            binding.firstValue.text = publisher.name
            binding.firstRow.setOnClickListener(BookDetailNavigationClickListener(this, activity, book, 0))
        }
        binding.secondRow.visibility = if (book.series != null) View.VISIBLE else View.GONE
        book.series?.let { series ->
            binding.secondValue.text = series.title
            binding.secondRow.setOnClickListener(BookDetailNavigationClickListener(this, activity, book, 1))
        }
        // The pages text is set even for zero pages, when the row is only hidden; the count both
        // picks the plural form and fills in the number.
        binding.thirdRow.visibility = if (book.pages > 0) View.VISIBLE else View.GONE
        binding.thirdValue.text = resources.getQuantityString(R.plurals.coll_item_pages, book.pages, book.pages)

        val description = book.description
        // A null or empty description hides the expandable text; otherwise its HTML is parsed in
        // legacy mode into styled text.
        if (description.isNullOrEmpty()) {
            binding.expandableTextBinding.root.visibility = View.GONE
        } else {
            binding.expandableTextBinding.text = HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }

    override fun onCategoryClick(category: CategoryStub) {
        val intent = Intent(context, BookCollectionActivity::class.java)
        AbstractCollectionActivity.putCollectionExtra(intent, 0, category)
        startActivity(intent)
    }

    override fun onItemPurchased(item: Book) {
        // A purchase redraws the detail so the panel shows the bought book; the running collector
        // is kept.
        refreshContent()
    }

    override fun onDestroyView() {
        // The collector ends with the view's scope, so the next view starts it again.
        watchingStarted = false
        super.onDestroyView()
    }

    /**
     * Opens the book (or its sample) when it is on the device, else downloads it first.
     */
    private fun openOrDownload(sample: Boolean) {
        val book = item ?: return
        // The full book needs a purchase; the sample does not.
        if (!sample && !book.isPurchasedOrInstant) return
        viewLifecycleOwner.lifecycleScope.launch {
            val state = bookRepository.fetchBookFile(book)
            // The check is exact: a downloaded sample doesn't count for opening the full book, and
            // a full download doesn't count as a sample here.
            val downloaded = if (sample) {
                state.value is MediaItemDownloadState.Downloaded.Sample
            } else {
                state.value is MediaItemDownloadState.Downloaded.Full
            }
            if (!downloaded) {
                bookRepository.startDownload(book, sample)
                // For a sample any Downloaded state ends the wait, so a full download also
                // satisfies it, while the full book waits for Downloaded.Full only; if that state
                // never comes, the coroutine stays suspended until the view's scope ends and
                // nothing opens.
                state.first {
                    if (sample) it is MediaItemDownloadState.Downloaded
                    else it is MediaItemDownloadState.Downloaded.Full
                }
            }
            // Reached only once the wanted file is on the device, either from the start or after
            // the wait.
            openBookUseCase(book, sample)
        }
    }
}
