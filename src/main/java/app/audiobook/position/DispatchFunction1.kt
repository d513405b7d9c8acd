package app.audiobook.position

import android.content.Context
import android.graphics.Rect
import android.text.Spanned
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.SinglePresenterSelector
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.RequestBuilder
import com.gardenex.audiobooks.player.data.provider.AudiobookPlayerMediaControllerProvider
import com.gardenex.audiobooks.player.domain.sleeptimer.model.AudiobookPlayerSleepTimerEvent
import com.gardenex.audiobooks.player.presentation.view.control.AudiobookLegacyBasePlayerControlView
import com.gardenex.kit.media.domain.audiobook.extension.formatHoursMinutesSeconds
import cz.o2.active.activities.BasementActivity
import cz.o2.active.adapters.listing.ListingAdapter
import cz.o2.active.adapters.listing.ListingItemOnClickListener
import cz.o2.active.adapters.listing.ListingOnClickListener
import cz.o2.active.clean.audiobook.presentation.PositionMessenger
import cz.o2.active.clean.audiobook.presentation.activity.player.AudiobookPlayerAbstractActivity
import cz.o2.active.clean.audiobook.presentation.detail.info.AudiobookDetailInfoFragment
import cz.o2.active.clean.audiobook.presentation.detail.info.DetailInfoOnClickListener
import cz.o2.active.clean.audiobook.presentation.fragment.track.AudiobookDetailTrackListFragment
import cz.o2.active.clean.domain.repository.medialist.model.MediaListSortOrder
import cz.o2.active.clean.presentation.medialist.popup.MediaListGroupSortItemsPopupWindow
import cz.o2.active.clean.presentation.web.compose.state.WebViewScreenUiState
import cz.o2.active.clean.review.data.ReviewData
import cz.o2.active.clean.tv.presentation.home.TvHomepageViewModel
import cz.o2.active.clean.tv.presentation.sleeptimer.AudiobookTvSleepTimerFragment
import cz.o2.active.clean.tv.presentation.tracks.AudiobookTracksViewPresenter
import cz.o2.active.clean.tv.presentation.tracks.TvAudiobookTracksFragment
import cz.o2.active.clean.tv.presentation.tracks.`TvAudiobookTracksFragment$onViewCreated$2$itemBridgeAdapter$1$1`
import cz.o2.active.entities.Audiobook
import cz.o2.active.entities.ErrorResult
import cz.o2.active.entities.Item
import cz.o2.active.entities.ItemType
import cz.o2.active.fragments.dialogs.DialogUtils
import cz.o2.active.tools.IntentFactories
import cz.o2.active.tools.TrackUtils
import cz.o2.active.widget.HorizontalLayoutManager
import cz.o2.domobilu.activities.AudiobookDetailActivity
import cz.o2.domobilu.activities.BookDetailActivity
import cz.o2.domobilu.activities.MagazineDetailActivity
import cz.o2.domobilu.tools.GuiUtils
import cz.o2.domobilu.tools.ImageLoader
import cz.o2.domobilu.tools.Tools
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.cache.storage.CacheStorage

/**
 * Runs one of several callbacks, chosen by [caseId], with [target] as the captured receiver. (The
 * R8 copies of ktor and kotlinx-serialization internals, ids 18-26, are not kept: those libraries
 * run their own.)
 */
class DispatchFunction1(
    @JvmField val caseId: Int,
    @JvmField val target: Any?,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(input: Any?): Any? = when (caseId) {
        0 -> {
            /** Show position conflict dialog. */
            val positionMessenger = input as PositionMessenger
            val context = target as AudiobookPlayerAbstractActivity

            val audiobook = positionMessenger.audiobook

            // --- LOCAL ---
            val localTrackPosition = positionMessenger.localTrackPosition
            // The local side uses the same helper as the remote side, so both positions shown in
            // the dialog are whole-book durations and can be compared directly.
            val localPosition = TrackUtils.durationUpToTrack(
                audiobook, localTrackPosition.discTrackIndex, localTrackPosition.offset
            )

            // --- REMOTE ---
            val remotePosition = positionMessenger.remoteAudiobookPosition
            val remoteTrackPosition = remotePosition.trackTime

            // Duration up to current track and offset
            val remoteDuration = TrackUtils.durationUpToTrack(
                audiobook, remotePosition.discTrackIndex, remoteTrackPosition
            )

            val remoteRecord = positionMessenger.remotePositionRecord
            // The record timestamp is in seconds, and the date and time formatters receive
            // milliseconds. For example, 90 becomes 90000.
            val recordTime = remoteRecord.timestamp * DateUtils.SECOND_IN_MILLIS

            // Format date and time
            val date = Tools.formatDate(recordTime)
            val time = Tools.formatTime(recordTime)

            // --- CREATE DIALOG ---
            val message = context.getString(
                2132083742,

                localPosition.formatHoursMinutesSeconds(),
                remoteRecord.deviceName,
                date,
                time,

                remoteDuration.formatHoursMinutesSeconds(),
            )

            val dialog = AlertDialog.Builder(context)
                .setTitle(2132083745)
                .setMessage(

                    HtmlCompat.fromHtml(message, 63)
                )
                .setNegativeButton(2132082832, PositionDialogClickListener(context, 0, positionMessenger))
                .setPositiveButton(2132083746, PositionDialogClickListener(context, 1, positionMessenger))
                .setCancelable(false)
                .create()

            dialog.show()
            Unit
        }
        1 -> {
            val scrolled = input as Boolean
            val information = (target as AudiobookDetailTrackListFragment).viewModelDelegate.value.scrollInfo
            // The track-list flag is stored before the combined value is emitted, so a later
            // update from the info side combines with the current value.
            information.isTrackListScrolled = scrolled
            // Scrolled when either of the two contents is scrolled
            information.scrolled.c(information.isInfoScrolled || scrolled)
            Unit
        }
        2 -> {
            val radioButton = input as View
            val window = target as MediaListGroupSortItemsPopupWindow
            val currentSortOrder = window.currentSortOrder
            // Selecting the already active order flips its direction
            val order = when (radioButton.id) {
                // Tapping the active order flips its direction, and tapping any other button
                // starts from a fixed default. For example, ALPHABETICAL_ASC becomes
                // ALPHABETICAL_DESC, while a different current order becomes ALPHABETICAL_ASC. The
                // date button defaults to descending.
                2131428129 -> if (currentSortOrder == MediaListSortOrder.ALPHABETICAL_ASC) {
                    MediaListSortOrder.ALPHABETICAL_DESC
                } else {
                    MediaListSortOrder.ALPHABETICAL_ASC
                }
                2131428130 -> if (currentSortOrder == MediaListSortOrder.DATE_PUBLISHED_DESC) {
                    MediaListSortOrder.DATE_PUBLISHED_ASC
                } else {
                    MediaListSortOrder.DATE_PUBLISHED_DESC
                }
                else -> if (currentSortOrder == MediaListSortOrder.LAST_DESC) {
                    MediaListSortOrder.LAST_ASC
                } else {
                    MediaListSortOrder.LAST_DESC
                }
            }
            window.onSortOrderSelected(order)
            // The window is dismissed only if it is still showing, and the reference is always
            // cleared afterwards.
            val popupWindow = window.popupWindow
            if (popupWindow != null) {
                if (popupWindow.isShowing) {
                    popupWindow.dismiss()
                }
                window.popupWindow = null
            }
            Unit
        }
        6 -> {
            val playerControlView = input as AudiobookLegacyBasePlayerControlView
            // The button click listener is cleared before the player is attached.
            playerControlView.setButtonOnClickListener(null)
            playerControlView.attachPlayer(target as AudiobookPlayerMediaControllerProvider)
            Unit
        }
        7 -> {
            val config = input as HttpCache.Config
            config.publicStorage(target as CacheStorage)
            Unit
        }
        8 -> {
            val result = input as ErrorResult?
            val activity = target as BasementActivity
            // A null result, or a result without text, falls back to a string resource.
            val message = result?.text ?: activity.getString(2132082943)
            DialogUtils.showDialog(activity, activity.supportFragmentManager, null, message, "error_dialog")
            Unit
        }
        9 -> {
            val audiobook = input as Audiobook?
            if (audiobook == null) {
                Unit
            } else {
                val fragment = target as AudiobookDetailInfoFragment
                val binding = fragment.binding
                if (binding != null) {
                    val modifications = fragment.viewModelDelegate.value.screenModifications.value
                    if (modifications != null && modifications.isXmasDesign) {
                        binding.xmasDecoration.root.visibility = View.VISIBLE
                    }

                    // --- SERIES BUTTON ---
                    val seriesContainer = binding.seriesButtonContainer
                    // Old views are removed before new ones are added, so repeated emissions do
                    // not stack duplicate buttons.
                    seriesContainer.removeAllViews()
                    val series = fragment.currentAudiobook().series
                    if (series != null) {
                        val view = LayoutInflater.from(fragment.requireContext())
                            .inflate(2131624257, seriesContainer, false)
                        // If the inflated layout lacks the button, this throws with the missing
                        // resource name instead of failing later.
                        val button = ViewBindings.findChildViewById<Button>(view, 2131427593)
                            ?: throw NullPointerException(
                                "Missing required view with ID: " + view.resources.getResourceName(2131427593)
                            )
                        val layout = view as RelativeLayout
                        button.text = fragment.getString(2132083692, series.title)
                        GuiUtils.applyButtonStyle(fragment.requireContext(), button)
                        button.setOnClickListener(ListingOnClickListener(1, button, series, fragment))
                        seriesContainer.addView(layout)
                    }

                    // --- CATEGORIES ---
                    val categories = fragment.currentAudiobook().categories ?: emptyList()
                    val categoriesHeader = binding.categoriesHeader
                    // A null or empty category list hides both the header and the layout.
                    categoriesHeader.visibility = if (categories.isNotEmpty()) View.VISIBLE else View.GONE
                    val categoriesLayout = binding.categoriesLayout
                    categoriesLayout.removeAllViews()
                    categoriesLayout.visibility = if (categories.isNotEmpty()) View.VISIBLE else View.GONE
                    for (category in categories) {
                        val button = LayoutInflater.from(fragment.requireContext())
                            .inflate(2131623997, categoriesLayout, false) as Button
                        button.text = fragment.getString(2132082898, category.name)
                        button.setOnClickListener(ListingItemOnClickListener(fragment, 2, category))
                        categoriesLayout.addView(button)
                    }

                    // --- RELATED ---
                    val relatedBox = binding.relatedBox
                    // The related box starts hidden and is shown only when a related audiobook
                    // list exists.
                    relatedBox.root.visibility = View.GONE
                    val audiobooks = fragment.currentAudiobook().related?.audiobooks
                    if (audiobooks != null) {
                        val seriesTitle = fragment.currentAudiobook().series?.title
                        // The related title is hidden whenever the series has a non-empty title.
                        relatedBox.relatedTitle.visibility =
                            if (!seriesTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
                        val relatedList = relatedBox.relatedList
                        relatedList.itemAnimator = null
                        // An existing layout manager is reused, and one is created only on the
                        // first bind.
                        var layoutManager = relatedList.layoutManager as HorizontalLayoutManager?
                        if (layoutManager == null) {
                            layoutManager = HorizontalLayoutManager(fragment.context)
                            relatedList.layoutManager = layoutManager
                        }
                        val type = ItemType.AUDIOBOOK
                        // These calls throw if adapterSetup is null, whereas the header section
                        // below checks it for null.
                        fragment.adapterSetup!!.setupLayoutManager(layoutManager, type)
                        // The adapter is created once and kept on the fragment across binds.
                        if (fragment.relatedAdapter == null) {
                            val factory = fragment.adapterSetup!!.createViewHolderFactory(type)
                            fragment.relatedAdapter = ListingAdapter<Item>(
                                factory,
                                fragment.adapterSetup!!,
                                IntentFactories.itemIntentFactory
                            )
                        }
                        // The references are compared so the same adapter is not reassigned, which
                        // would rebind the list.
                        if (relatedList.adapter !== fragment.relatedAdapter) {
                            relatedList.adapter = fragment.relatedAdapter
                        }
                        fragment.relatedAdapter!!.itemList.setItems(audiobooks)
                        relatedBox.root.visibility = View.VISIBLE
                    }

                    // --- SERIES INFO ---
                    val seriesPartValue = binding.seriesPartValue
                    val seriesValue = binding.seriesValue
                    val currentSeries = fragment.currentAudiobook().series
                    if (currentSeries != null) {
                        val seriesPart = fragment.currentAudiobook().seriesPart
                        if (seriesPart != null) {
                            seriesPartValue.text = fragment.resources.getString(2132083694, seriesPart.toString())
                            seriesPartValue.visibility = View.VISIBLE
                        } else {
                            seriesPartValue.visibility = View.GONE
                        }
                        seriesValue.text = currentSeries.title
                        seriesValue.setOnClickListener(DetailInfoOnClickListener(fragment, 1))
                    }

                    // --- HEADER ---
                    val header = binding.header
                    val cover = header.cover
                    val setup = fragment.adapterSetup
                    if (setup != null) {
                        // If the audiobook has no type, the width is 0 and the cover is left as it
                        // is. The cover only grows, never shrinks. For example, a cover width of
                        // 200 with an item width of 300 becomes 300, but a cover width of 400
                        // stays 400.
                        val width = if (audiobook.type != null) setup.itemWidth else 0
                        if (cover.layoutParams.width < width) {
                            cover.layoutParams.width = width
                            cover.requestLayout()
                        }
                    }
                    val commonPrice = header.commonPrice
                    commonPrice.root.visibility =
                        if (!audiobook.isPurchased && audiobook.priceCommon > 0) View.VISIBLE else View.GONE
                    commonPrice.priceValue.text =
                        fragment.requireContext().getString(2132083458, audiobook.priceCommon)
                    val sampleContainer = header.sampleContainer
                    sampleContainer.visibility =
                        if (fragment.currentAudiobook().sampleUrl != null) View.VISIBLE else View.GONE
                    sampleContainer.setOnClickListener(DetailInfoOnClickListener(fragment, 0))
                }
                Unit
            }
        }
        10 -> {
            val primaryRequest = input as RequestBuilder<Any>
            // This branch returns the builder from thumbnail rather than Unit.
            primaryRequest.thumbnail(target as RequestBuilder<Any>)
        }
        11 -> {
            val webView = input as WebView
            val settings = webView.settings
            val state = target as WebViewScreenUiState
            // Page text is rendered at 90 percent of its default size.
            settings.textZoom = 90
            settings.userAgentString = state.userAgent
            settings.javaScriptEnabled = true
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            settings.builtInZoomControls = true
            // Pinch zoom stays available while the on-screen zoom buttons are hidden.
            settings.displayZoomControls = false
            Unit
        }
        12 -> {
            val params = input as TvHomepageViewModel.Companion.BackgroundParams?
            if (params == null) {
                Unit
            } else {
                val view = target as View
                // The view's tag is cleared before the new background is loaded.
                view.tag = null
                ImageLoader.loadBackground(view, params.imageUrl, view, params.fallback)
                Unit
            }
        }
        13 -> {
            val event = input as AudiobookPlayerSleepTimerEvent
            val fragment = target as AudiobookTvSleepTimerFragment
            // The event reaches the controller before the screen closes through the back
            // dispatcher.
            fragment.playerController.onSleepTimerEvent(event)
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            Unit
        }
        14 -> {
            val audiobook = input as Audiobook?
            if (audiobook == null) {
                Unit
            } else {
                val adapter = ItemBridgeAdapter()
                val fragment = target as TvAudiobookTracksFragment
                adapter.setAdapter(fragment.tracksObjectAdapter)
                val onTrackClick = `TvAudiobookTracksFragment$onViewCreated$2$itemBridgeAdapter$1$1`(fragment, audiobook)
                val presenter = AudiobookTracksViewPresenter(audiobook, onTrackClick)
                adapter.setPresenter(SinglePresenterSelector(presenter))
                fragment.binding.tracksGrid.adapter = adapter
                // Tracks are refreshed with the current selection and playback state, so the grid
                // does not wait for their next change.
                fragment.updateTracks(audiobook, fragment.viewModel.selectedTrack.value, fragment.viewModel.playbackState())
                Unit
            }
        }
        15 -> {
            val data = input as ReviewData?
            val activity = target as AudiobookDetailActivity
            // This throws if the review data is null.
            activity.reviewRepository.showReview(activity, data!!)
            Unit
        }
        16 -> {
            val data = input as ReviewData?
            val activity = target as BookDetailActivity
            activity.reviewRepository.showReview(activity, data!!)
            Unit
        }
        17 -> {
            val data = input as ReviewData?
            val activity = target as MagazineDetailActivity
            activity.reviewRepository.showReview(activity, data!!)
            Unit
        }
        27 -> {
            val scope = input as DrawScope
            val canvas = scope.drawContext.canvas
            val drawable = ContextCompat.getDrawable(target as Context, 2131231435)
            // If the drawable cannot be resolved, nothing is drawn.
            if (drawable != null) {
                // Size floats are truncated when converted to whole pixels, so 120.7 becomes 120.
                val width = scope.size.width.toInt()
                val height = scope.size.height.toInt()
                drawable.setBounds(Rect(0, 0, width, height))
                drawable.draw(canvas.nativeCanvas)
            }
            Unit
        }
        else -> {
            val textView = input as AppCompatTextView
            textView.text = target as Spanned
            Unit
        }
    }
}
