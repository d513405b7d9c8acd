/*
 * Handles clicks for several list and detail screens by carrying a parent object and one argument
 * whose expected classes depend on the chosen Type. onClick switches on that Type and casts parent
 * and argument to the classes that branch needs. It then edits an expandable category list in
 * place, starts an activity, or forwards the argument to a presenter's callback. The casts happen
 * only at click time, so a listener built with the wrong objects for its Type fails with a
 * ClassCastException when clicked, not when constructed.
 */
package cz.o2.active.adapters.listing

import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.gardenex.audiobooks.player.domain.sleeptimer.model.AudiobookPlayerSleepTimerEvent
import cz.o2.active.activities.listing.AbstractCollectionActivity
import cz.o2.active.activities.listing.AudiobookCollectionActivity
import cz.o2.active.activities.listing.BookCollectionActivity
import cz.o2.active.activities.listing.MagazineCollectionActivity
import cz.o2.active.clean.audiobook.presentation.detail.info.AudiobookDetailInfoFragment
import cz.o2.active.clean.ebook.presentation.BookDetailFragment
import cz.o2.active.clean.magazine.presentation.MagazineDetailFragment
import cz.o2.active.clean.tv.domain.PoorAudiobook
import cz.o2.active.clean.tv.presentation.grid.AudiobookViewPresenter
import cz.o2.active.clean.tv.presentation.sleeptimer.AudiobookTvSleepTimerItemViewPresenter
import cz.o2.active.clean.tv.presentation.tracks.AudiobookTracksViewPresenter
import cz.o2.active.clean.tv.presentation.tracks.ChapterItem
import cz.o2.active.entities.Banner
import cz.o2.active.entities.Category
import cz.o2.active.entities.CategoryInfo
import cz.o2.active.entities.Item
import cz.o2.active.entities.Periodical
import cz.o2.active.entities.Series
import cz.o2.active.tools.IntentFactories
import cz.o2.domobilu.activities.MyAccountActivity
import cz.o2.domobilu.activities.MyClubActivity
import cz.o2.domobilu.adapters.BannerPagerAdapter

/**
 * Action click listener.
 */
class ActionClickListener : View.OnClickListener {

    /**
     * Fixed at construction; selects which branch of onClick runs and how parent and argument1 are
     * cast.
     */
    private val actionType: Type
    /**
     * Readable from outside but set only by the constructor; its class must match what the branch
     * for actionType casts it to.
     */
    var parent: Any? = null
        private set(value) {
            field = value
        }
    /**
     * Branch-specific payload such as an item, series, periodical, banner or club id string.
     */
    private var argument1: Any? = null

    enum class Type {
        /**
         * Expands or collapses a category.
         * Parent view holder.
         * Argument1 adapter.
         */
        Category,

        /**
         * Opens an item.
         * Argument1 item.
         */
        ListItem,

        /**
         * Opens the audiobook collection of a category.
         * Parent fragment.
         * Argument1 category info.
         */
        AllSeriesEpisodes,

        /**
         * Showing all series items for BookDetailFragment
         * Parent fragment.
         * Argument1 series.
         */
        AllSeriesItems,

        /**
         * Open magazine listing to show archive magazines of the same periodical
         * Parent is fragment
         * Argument1 is periodical
         */
        Magazine,

        /**
         * Audiobook selection.
         */
        Audiobook,

        /**
         * Audiobook sleep timer.
         */
        AudiobookSleepTimer,

        /**
         * Audiobook track.
         */
        AudiobookTrack,

        /**
         * MyO2 clubs.
         */
        MyO2Clubs,

        /**
         * OpenDeepLink for carousel banners
         * Parent is banner pager adapter
         * Argument1 is banner
         */
        OpenDeepLink
    }

    constructor(parent: Any?, actionType: Type, argument: Any?) {
        this.parent = parent
        this.actionType = actionType
        argument1 = argument
    }

    override fun onClick(view: View) {
        when (actionType) {
            Type.Category -> {
                // Collapse and expand both change adapter.categories directly, so the list edits
                // and the notify calls must stay in step.
                val holder = parent as CategoryApiAdapter.ExpandableItemViewHolder
                val adapter = argument1 as CategoryApiAdapter
                val items = adapter.categories
                if (adapter.isExpanded(holder.category)) {
                    // collapse the category
                    val category = holder.category
                    if (adapter.isExpanded(category)) {
                        var index = items.indexOf(category)
                        if (index != -1) {
                            // Children sit right after their parent, so the removed range starts
                            // one past the parent's index and spans the count that removeChildren
                            // reports.
                            val count = adapter.removeChildren(category)
                            index++
                            adapter.notifyItemRangeRemoved(index, count)
                        }
                    }
                } else {
                    // expand the category, its children go one level deeper
                    val category = holder.category
                    if (!adapter.isExpanded(category)) {
                        var index = items.indexOf(category)
                        if (index != -1) {
                            // Example: a category at index 3 and level 1 with two children gives
                            // them level 2, inserts them at 4 and 5, and notifies insertion of
                            // range (4, 2). A category with no recorded level counts as level 0.
                            val children = (items[index] as Category).categories
                            val levels = adapter.categoryLevels
                            val level = levels[category.id] ?: 0
                            adapter.expandedIds.add(category.id)
                            for (child in children) {
                                levels[child.id] = level + 1
                            }
                            index++
                            items.addAll(index, children)
                            adapter.notifyItemRangeInserted(index, children.size)
                        }
                    }
                }
                // Runs after either branch, so the arrow shows the new state: 180 degrees when
                // expanded, back to 360 when collapsed.
                holder.indicator.animate()
                    .rotation(if (holder.adapter.isExpanded(holder.category)) 180.0f else 360.0f)
                    .start()
            }
            Type.ListItem -> {
                val item: Item = argument1 as Item
                // The intent comes from IntentFactories.itemFactory, so which screen opens is
                // decided there, not here.
                if (view.context != null) {
                    view.context.startActivity(IntentFactories.itemFactory.createIntent(view.context, item))
                }
            }
            Type.AllSeriesEpisodes -> {
                val fragment = parent as AudiobookDetailInfoFragment
                val info = argument1 as CategoryInfo
                // The fragment must be attached, because its context is cast to the non-null
                // ContextWrapper type before the intent is built.
                val intent = Intent(fragment.context as ContextWrapper, AudiobookCollectionActivity::class.java)
                AbstractCollectionActivity.putCollectionExtra(intent, 0, info)
                fragment.startActivity(intent)
            }
            // The three collection branches differ only in activity class, in the number passed to
            // putCollectionExtra and in the payload.
            Type.AllSeriesItems -> {
                val fragment = parent as BookDetailFragment
                val series: Series = argument1 as Series
                val intent = Intent(fragment.context, BookCollectionActivity::class.java)
                AbstractCollectionActivity.putCollectionExtra(intent, 2, series)
                fragment.startActivity(intent)
            }
            Type.Magazine -> {
                val fragment = parent as MagazineDetailFragment
                val periodical: Periodical = argument1 as Periodical
                val intent = Intent(fragment.context, MagazineCollectionActivity::class.java)
                AbstractCollectionActivity.putCollectionExtra(intent, 10, periodical)
                fragment.startActivity(intent)
            }
            // The three presenter branches start nothing themselves; each hands the argument to a
            // callback held by the presenter.
            Type.Audiobook -> {
                (parent as AudiobookViewPresenter).listener.onAudiobookClick(argument1 as PoorAudiobook)
            }
            Type.AudiobookSleepTimer -> {
                (parent as AudiobookTvSleepTimerItemViewPresenter).clickListener(argument1 as AudiobookPlayerSleepTimerEvent)
            }
            Type.AudiobookTrack -> {
                (parent as AudiobookTracksViewPresenter).trackClickListener
                    .onTrackClick(argument1 as ChapterItem)
            }
            // parent must be MyAccountActivity. It is both the starting activity and the intent's
            // context, and the club id string travels under the clubId extra.
            Type.MyO2Clubs -> {
                (parent as MyAccountActivity).startActivity(
                    Intent(parent as MyAccountActivity, MyClubActivity::class.java).apply {
                        putExtra("clubId", argument1 as String)
                    }
                )
            }
            Type.OpenDeepLink -> {
                val adapter: BannerPagerAdapter = parent as BannerPagerAdapter
                val banner: Banner = argument1 as Banner
                val activity = adapter.activity
                // Analytics events are sent only for subscribed users. The deep link is opened and
                // its campaign tracked either way.
                if (adapter.userRepository.isSubscribed()) {
                    // The event is logged as select-content, with content type banner and the
                    // banner link as item id. The same link is then sent through adobeApi.
                    val bundle = Bundle()
                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "banner")
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, banner.link)
                    FirebaseAnalytics.getInstance(activity).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)

                    adapter.adobeApi.sendSelectContent(banner.link)
                }

                // Opening the link and tracking its campaign both use the adapter's activity and
                // the same link, in this order.
                adapter.deepLinksHandler.openDeepLink(activity, banner.link, null)
                adapter.deepLinksHandler.trackCampaign(activity, banner.link)
            }
        }
    }

}
