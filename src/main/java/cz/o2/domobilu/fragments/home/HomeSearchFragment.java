/*
 * Shows home-page search results as one section per item type. Each section has a header button
 * that opens the full search screen, a horizontal grid of items, and tappable author, series and
 * category links. search() throttles typing: it debounces queries and defers while a request is
 * outstanding, then calls HomeApi.search, whose reply comes back as an EventBus event matched by
 * query text. A success rebuilds the sections with buildSections and fills them through showResult
 * and bindBlock, which rely on the per-type view arrays that buildSections filled. Query state and
 * the last result survive recreation through the saved instance state.
 */
package cz.o2.domobilu.fragments.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cz.o2.active.adapters.listing.SearchItemsAdapter;
import cz.o2.active.entities.Author;
import cz.o2.active.entities.Category;
import cz.o2.active.entities.Item;
import cz.o2.active.entities.ItemType;
import cz.o2.active.entities.SearchBlock;
import cz.o2.active.entities.SearchResult;
import cz.o2.active.entities.Series;
import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.AudiobookSearchActivity;
import cz.o2.domobilu.activities.BookSearchActivity;
import cz.o2.domobilu.activities.MagazineSearchActivity;
import cz.o2.domobilu.activities.RbtSearchActivity;
import cz.o2.domobilu.api.HomeApi;
import cz.o2.domobilu.databinding.FragmentHomeSearchBinding;
import cz.o2.domobilu.databinding.LayoutSearchResultBinding;
import cz.o2.domobilu.fragments.BaseFragment;
import cz.o2.domobilu.tools.GuiUtils;
import cz.o2.domobilu.tools.ItemLinkTouchMovementMethod;
import cz.o2.domobilu.tools.SpannableStringUtil;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@AndroidEntryPoint
public class HomeSearchFragment extends Hilt_HomeSearchFragment {
    public static final int DEFAULT_ID = 0;

    /**
     * Types that get a section: all four by default, replaced by the allowed_item_types argument
     * when present. This list also decides which blocks showResult binds.
     */
    @NonNull
    public List<ItemType> allowedItemTypes = Arrays.asList(ItemType.RBT, ItemType.BOOK, ItemType.AUDIOBOOK, ItemType.MAGAZINE);

    @Inject
    HomeApi homeApi;

    /**
     * Optional type whose section is placed first, taken from the item_type argument.
     */
    @Nullable
    public ItemType itemType;

    /**
     * Last query actually sent to the API, not the last text typed; search() skips text equal to
     * it.
     */
    public String query;
    /**
     * Time the last request was sent, or a backdated mark set by skipped calls; search() measures
     * its delays from it.
     */
    public long queryTime;
    /**
     * True from sending a request until its success or error event arrives; while true, the
     * minimum gap between requests grows to 800 ms.
     */
    public boolean waiting;
    /**
     * Set by bindBlock when any section shows items; decides whether the loading view and the
     * empty message appear.
     */
    public boolean hasResults;

    /**
     * Delayed repeat of search() for a debounced query; every post is preceded by
     * cancelPendingRefresh, so at most one is queued.
     */
    public SearchRunnable pendingRefresh;
    /**
     * Delayed logSearch for the last sent query; it is removed, and so never runs, when another
     * query is sent within 1000 ms.
     */
    public SearchRunnable pendingApiCall;

    public FragmentHomeSearchBinding binding;
    public SearchResult searchResult;

    /**
     * Built without a looper argument, so it posts to the looper of the thread that creates the
     * fragment.
     */
    public final Handler handler = new Handler();

    /**
     * Per-type views indexed by ItemType.indexOf, filled by buildSections and cleared in
     * onDestroyView; slots for types without a section stay null.
     */
    public final Button[] sectionButtons = new Button[ItemType.getCount()];
    public final View[] sectionViews = new ViewGroup[ItemType.getCount()];
    public final RecyclerView[] sectionRecyclers = new RecyclerView[ItemType.getCount()];
    public final LayoutSearchResultBinding[] sectionBindings = new LayoutSearchResultBinding[ItemType.getCount()];
    public final SearchItemsAdapter[] sectionAdapters = new SearchItemsAdapter[ItemType.getCount()];

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            this.itemType = (ItemType) arguments.getSerializable("item_type");

            int[] allowedTypeIds = arguments.getIntArray("allowed_item_types");
            ArrayList<ItemType> allowedTypes;
            if (allowedTypeIds == null) {
                allowedTypes = null;
            } else {
                allowedTypes = new ArrayList<>();
                // Ids are mapped in array order, and that order later decides where buildSections
                // places types that are missing from the result's order.
                for (int id : allowedTypeIds)
                    allowedTypes.add(ItemType.fromInt(id));
            }
            if (allowedTypes != null)
                this.allowedItemTypes = allowedTypes;
        }

        // The keys must match onSaveInstanceState; a restored searchResult lets onCreateView
        // redraw the sections without a new request.
        if (savedInstanceState != null) {
            query = savedInstanceState.getString("query");
            queryTime = savedInstanceState.getLong("query_time");
            waiting = savedInstanceState.getBoolean("waiting");
            hasResults = savedInstanceState.getBoolean("has_result");
            searchResult = savedInstanceState.getParcelable("search_result");
        }
    }

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeSearchBinding.inflate(inflater);

        // Redraws a result kept from before recreation, ahead of any new search reply.
        if (searchResult != null) {
            buildSections(query, searchResult.getOrder());
            showResult(searchResult);
        }

        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        // Clears the per-type references to the old layout so that no section outlives its view.
        Arrays.fill(sectionAdapters, null);
        Arrays.fill(sectionViews, null);
        Arrays.fill(sectionButtons, null);
        Arrays.fill(sectionRecyclers, null);
        Arrays.fill(sectionBindings, null);

        // The posted repeat is cancelled because search() writes to binding, which is nulled next.
        cancelPendingRefresh();

        binding = null;

        super.onDestroyView();
    }

    @NonNull
    @Override
    public final String getScreenName() {
        return "homepage";
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Search replies reach this fragment only between onStart and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);

        super.onStop();
    }

    /**
     * Rebuilds the content layout from scratch. The order is itemType first, then the result's
     * order filtered to allowed types, then any allowed type still missing. Example: itemType
     * BOOK, order [MAGAZINE, RBT, BOOK] and all four types allowed gives BOOK, MAGAZINE, RBT,
     * AUDIOBOOK.
     */
    public final void buildSections(@NonNull String query, @NonNull ArrayList<ItemType> order) {
        List<ItemType> allowedTypes = this.allowedItemTypes;

        /// Vyčistit UI
        binding.contentLayout.removeAllViews();

        /// Roztřídit typy
        ArrayList<ItemType> types = new ArrayList<>();
        if (itemType != null)
            types.add(itemType);

        for (ItemType type : order)
            if (type != itemType && allowedTypes.contains(type))
                types.add(type);

        // Appending the missing allowed types ensures that bindBlock finds views for every type
        // showResult binds, even when the result's order leaves some out.
        if (!types.containsAll(allowedTypes)) {
            for (ItemType type : allowedTypes)
                if (!types.contains(type))
                    types.add(type);
        }

        /// Vytvořit UI
        for (ItemType type : types) {
            final int index = ItemType.indexOf(type);
            View sectionButton;
            Intent sectionIntent;
            int sectionTitle;

            // Only these four types get a section; any other type is skipped with no views, so its
            // array slots stay null.
            switch (type) {
                case RBT:
                    sectionIntent = RbtSearchActivity.newIntent(getContext(), query);
                    sectionTitle = R.string.page_ring_back_tones_title;
                    break;

                case BOOK:
                    sectionIntent = BookSearchActivity.createIntent(getContext(), query);
                    sectionTitle = R.string.global_books;
                    break;

                case AUDIOBOOK:
                    sectionIntent = AudiobookSearchActivity.createIntent(getContext(), query);
                    sectionTitle = R.string.global_audiobooks;
                    break;

                case MAGAZINE:
                    sectionIntent = MagazineSearchActivity.createIntent(getContext(), query);
                    sectionTitle = R.string.global_magazines;
                    break;

                default:
                    continue;
            }

            /// Tlačítko
            {
                // Each section adds three siblings to contentLayout, in this order: the header
                // button, the grid container, then the link block.
                View layout = getLayoutInflater().inflate(R.layout.layout_section_button, null);

                sectionButton = layout.findViewById(R.id.button);
                binding.contentLayout.addView(layout);

                sectionButtons[index] = (Button) sectionButton;
            }

            /// Kontejner
            {
                View layout = getLayoutInflater().inflate(R.layout.layout_section_content, null);
                sectionViews[index] = layout;

                binding.contentLayout.addView(layout);
            }

            /// Nastavit sekci
            {
                View layout = getLayoutInflater().inflate(R.layout.layout_search_result, null, false);

                LayoutSearchResultBinding sectionBinding = LayoutSearchResultBinding.bind(layout);

                binding.contentLayout.addView(sectionBinding.getRoot());
                sectionBindings[index] = sectionBinding;
            }

            /// Nastavit tlačítko
            {
                GuiUtils.applyTextDrawable(getContext(), (Button) sectionButton);
                ((Button) sectionButton).setText(getResources().getString(sectionTitle));
                // Mode 1 makes the listener start this type's full search screen for the current
                // query.
                sectionButton.setOnClickListener(new NavigateOnClickListener(this, sectionIntent, 1));
            }

            /// Nastavit RecyclerView
            {
                RecyclerView recyclerView;
                int spans = getResources().getInteger(R.integer.search_spans);

                recyclerView = sectionViews[index].findViewById(android.R.id.list);
                sectionRecyclers[index] = recyclerView;
                // In a horizontal grid the span count is the number of rows; bindBlock lowers it
                // when a block has fewer items.
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spans, GridLayoutManager.HORIZONTAL, false));
                sectionRecyclers[index].setItemAnimator(null);

                sectionAdapters[index] = new SearchItemsAdapter();
                sectionRecyclers[index].setAdapter(sectionAdapters[index]);
            }
        }
    }

    /**
     * Fills one section from its block, or hides its button and container when the block or its
     * item list is null. An empty but non-null item list still shows the section, with one span.
     */
    public final <T extends Item> void bindBlock(ItemType itemType, @Nullable SearchBlock resultBlock) {
        final int index = ItemType.indexOf(itemType);
        final View sectionButton = sectionButtons[index];
        final View sectionView = sectionViews[index];

        if (resultBlock == null || resultBlock.getItems() == null) {
            sectionButton.setVisibility(View.GONE);
            sectionView.setVisibility(View.GONE);
            return;
        }

        final ArrayList<Item> items = resultBlock.getItems();

        /// Nastavit RecyclerView
        RecyclerView recyclerView = sectionRecyclers[index];
        int spans = getResources().getInteger(R.integer.search_spans);
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        // The value passed is the smaller of item count and search_spans, but at least 1. For
        // example, 2 items with 3 spans gives 2.
        layoutManager.setSpanCount(Math.max(1, Math.min(items.size(), spans)));

        sectionAdapters[index].items = items;
        // Returns the grid to its start so that a new result is not shown already scrolled.
        recyclerView.scrollToPosition(0);

        LayoutSearchResultBinding itemBinding = sectionBindings[index];

        /// Autori
        {
            // Authors, series and categories each fill their own group and text view, with a
            // listener whose mode selects the entity kind: 1 for authors, 0 for series, 2 for
            // categories.
            ArrayList<Author> results = resultBlock.getAuthors();

            if (results != null && !results.isEmpty()) {
                itemBinding.resultsGroup.setVisibility(View.VISIBLE);

                SpannableString spannable = SpannableStringUtil.buildLinkedText(
                        requireContext(),
                        results,
                        new CollectionOpenListener(this, itemType, 1),
                        " \u2022 ");

                itemBinding.titleText.setText(spannable);
                itemBinding.titleText.setMovementMethod(ItemLinkTouchMovementMethod.getInstance());
                itemBinding.titleText.setHighlightColor(Color.TRANSPARENT);
            } else {
                itemBinding.resultsGroup.setVisibility(View.GONE);
            }
        }

        /// Řady
        {
            ArrayList<Series> results = resultBlock.getSeries();

            if (results != null && !results.isEmpty()) {
                itemBinding.loadingGroup.setVisibility(View.VISIBLE);

                SpannableString spannable = SpannableStringUtil.buildLinkedText(
                        requireContext(),
                        results,
                        new CollectionOpenListener(this, itemType, 0),
                        " • ");

                itemBinding.footerText.setText(spannable);
                itemBinding.footerText.setMovementMethod(ItemLinkTouchMovementMethod.getInstance());
                itemBinding.footerText.setHighlightColor(Color.TRANSPARENT);
            } else {
                itemBinding.loadingGroup.setVisibility(View.GONE);
            }
        }

        /// Categories
        {
            ArrayList<Category> results = resultBlock.getCategories();

            if (results != null && !results.isEmpty()) {
                itemBinding.emptyGroup.setVisibility(View.VISIBLE);

                SpannableString spannable = SpannableStringUtil.buildLinkedText(
                        requireContext(),
                        results,
                        new CollectionOpenListener(this, itemType, 2),
                        " • ");

                itemBinding.subtitleText.setText(spannable);
                itemBinding.subtitleText.setMovementMethod(ItemLinkTouchMovementMethod.getInstance());
                itemBinding.subtitleText.setHighlightColor(Color.TRANSPARENT);
            } else {
                itemBinding.emptyGroup.setVisibility(View.GONE);
            }
        }

        // The whole link block is hidden when none of the three groups has links.
        if (itemBinding.emptyGroup.getVisibility() != View.VISIBLE
                && itemBinding.loadingGroup.getVisibility() != View.VISIBLE
                && itemBinding.resultsGroup.getVisibility() != View.VISIBLE)
            itemBinding.rootLayout.setVisibility(View.GONE);
        else
            itemBinding.rootLayout.setVisibility(View.VISIBLE);

        /// Zobrazit
        sectionButton.setVisibility(View.VISIBLE);
        sectionView.setVisibility(View.VISIBLE);

        // Any block with a non-null item list counts as a result, even an empty one.
        hasResults = true;
    }

    /**
     * Hides loading and the message, keeps the result so it can be saved, and binds each allowed
     * type's block. hasResults starts false, so the message shows only when no block had items.
     */
    public final void showResult(@NonNull SearchResult result) {
        binding.loadingBinding.loadingLayout.setVisibility(View.GONE);
        binding.messageView.setVisibility(View.GONE);
        this.searchResult = result;

        hasResults = false;

        // Types outside the four cases are not bound, matching the types that buildSections skips.
        for (ItemType itemType : allowedItemTypes) {
            switch (itemType) {
                case RBT:
                    bindBlock(ItemType.RBT, result.getRbts());
                    break;

                case BOOK:
                    bindBlock(ItemType.BOOK, result.getBooks());
                    break;

                case AUDIOBOOK:
                    bindBlock(ItemType.AUDIOBOOK, result.getAudiobooks());
                    break;

                case MAGAZINE:
                    bindBlock(ItemType.MAGAZINE, result.getMagazines());
                    break;
            }
        }

        if (!hasResults)
            binding.messageView.setVisibility(View.VISIBLE);
    }

    /** Drops the delayed repeat of search(), if one is posted. */
    private void cancelPendingRefresh() {
        if (pendingRefresh != null) {
            handler.removeCallbacks(pendingRefresh);
            pendingRefresh = null;
        }
    }

    /**
     * Decides whether to send a query now, later, or not at all. Empty text clears everything, and
     * unchanged or short text is ignored. Otherwise requests are spaced at least 300 ms apart, or
     * 800 ms while the last one is unanswered, by posting a repeat of this call for the remaining
     * time.
     */
    public final void search(@Nullable String query) {
        if (TextUtils.isEmpty(query)) {
            this.query = null;
            this.searchResult = null;

            cancelPendingRefresh();

            binding.loadingBinding.loadingLayout.setVisibility(View.GONE);
            binding.messageView.setVisibility(View.GONE);
            binding.contentLayout.removeAllViews();
            return;
        }

        // Text equal to the last sent query, or shorter than three characters, sends nothing and
        // drops any posted repeat.
        if (query == null || TextUtils.equals(query, this.query) || query.length() < 3) {
            cancelPendingRefresh();

            // Backdating by 150 ms caps the next real query's wait at 150 ms: a call 50 ms later
            // sees delta 200 and posts its repeat after 100 ms.
            this.queryTime = System.currentTimeMillis() - 150;
            return;
        }

        final long delta = (System.currentTimeMillis() - queryTime);

        // Example: last request at 1000 and a call at 1120 give delta 120, so the repeat is posted
        // for 180 ms later, when delta reaches 300.
        if (delta < 300) {
            final long nextQuery = 300 - delta;

            /// Cancel pending request
            cancelPendingRefresh();

            pendingRefresh = new SearchRunnable(this, query, 1);
            handler.postDelayed(pendingRefresh, nextQuery);
            return;
        }

        // While a request is unanswered, the next one waits until 800 ms after it was sent: delta
        // 500 posts the repeat after 300 ms.
        if (waiting && delta < 800) {
            final long nextQuery = 800 - delta;

            /// Cancel pending request
            cancelPendingRefresh();

            pendingRefresh = new SearchRunnable(this, query, 1);
            handler.postDelayed(pendingRefresh, nextQuery);
            return;
        }

        /// Cancel pending request
        cancelPendingRefresh();

        // The loading view appears only on an empty screen; existing results stay visible while
        // the new query loads.
        if (!hasResults) {
            binding.loadingBinding.loadingLayout.setVisibility(View.VISIBLE);
            binding.messageView.setVisibility(View.GONE);
        }

        this.query = query;
        this.queryTime = System.currentTimeMillis();
        this.waiting = true;

        final int limit = getResources().getInteger(R.integer.search_limit);
        homeApi.search(limit, query);

        /// Schedule the delayed logSearch call
        if (pendingApiCall != null) {
            handler.removeCallbacks(pendingApiCall);
            pendingApiCall = null;
        }

        // The query is logged only if no other query is sent within the next second, since sending
        // one removes this callback.
        pendingApiCall = new SearchRunnable(this, query, 0);
        handler.postDelayed(pendingApiCall, 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeApi.SearchSuccessEvent event) {
        // Replies for any query other than the last sent one are ignored, so a slow older reply
        // cannot replace newer results or clear waiting.
        if (!event.query.equals(this.query))
            return;

        this.waiting = false;

        // Sections are rebuilt before binding because the result's order can differ from the
        // previous one.
        buildSections(event.query, event.result.getOrder());
        showResult(event.result);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeApi.SearchErrorEvent event) {
        if (!event.query.equals(this.query))
            return;

        this.waiting = false;

        // A failure keeps any earlier results on screen and shows the message only when nothing is
        // shown.
        binding.loadingBinding.loadingLayout.setVisibility(View.GONE);
        if (!hasResults)
            binding.messageView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("query", query);
        outState.putLong("query_time", queryTime);
        outState.putBoolean("waiting", waiting);
        outState.putBoolean("has_result", hasResults);
        outState.putParcelable("search_result", searchResult);
    }
}
