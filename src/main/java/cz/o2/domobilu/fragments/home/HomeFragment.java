/*
 * Shows the home screen: a banner pager whose blurred backdrop follows the current banner and
 * advances itself, and four horizontal item sections (RBT, book, audiobook, magazine) laid out in
 * the order a Featured object gives. onStart registers on EventBus and asks HomeApi for featured
 * content; the success event sets the banners, rebuilds the sections and fills them, while the
 * error event only hides sections if nothing was shown yet. Loaded content and flags survive in
 * the saved-instance bundle, while view references are cleared in onDestroyView and rebuilt in
 * onCreateView. Voucher redemption may wait for the first user update, then for login, and each of
 * those callbacks re-enters redeemVoucher with the code kept in fragment arguments.
 */
package cz.o2.domobilu.fragments.home;

import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cz.o2.active.activities.listing.AudiobookSectionActivity;
import cz.o2.active.activities.listing.BookSectionActivity;
import cz.o2.active.activities.listing.MagazineSectionActivity;
import cz.o2.active.activities.listing.RbtSectionActivity;
import cz.o2.active.adapters.listing.FeaturedItemAdapterSetup;
import cz.o2.active.adapters.listing.IListingViewHolderFactory;
import cz.o2.active.adapters.listing.ListingAdapter;
import cz.o2.active.entities.Banner;
import cz.o2.active.entities.Featured;
import cz.o2.active.entities.Item;
import cz.o2.active.entities.ItemType;
import cz.o2.active.entities.Voucher;
import cz.o2.active.fragments.dialogs.DialogUtils;
import cz.o2.active.fragments.dialogs.UserWaitingTaskFragment;
import cz.o2.active.fragments.tasks.LoginTaskFragment;
import cz.o2.active.fragments.tasks.WaitingTaskFragment;
import cz.o2.active.fragments.voucher.RedeemVoucherDialog;
import cz.o2.active.fragments.voucher.RedeemVoucherTaskFragment;
import cz.o2.active.fragments.voucher.VoucherDialogFragment;
import cz.o2.active.tools.DeepLinksHandler;
import cz.o2.active.tools.IntentFactories;
import cz.o2.active.widget.HorizontalLayoutManager;
import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.LandingPageActivity;
import cz.o2.domobilu.adapters.BannerPagerAdapter;
import cz.o2.domobilu.api.HomeApi;
import cz.o2.domobilu.databinding.FragmentHomeBinding;
import cz.o2.domobilu.tools.FixedSpeedScroller;
import cz.o2.domobilu.tools.GuiUtils;
import cz.o2.domobilu.tools.ImageLoader;

import dagger.hilt.android.AndroidEntryPoint;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

@AndroidEntryPoint
public class HomeFragment extends Hilt_HomeFragment implements LoginTaskFragment.Callbacks,
        WaitingTaskFragment.Callbacks {

    /**
     * Sizes the per-section arrays below, which are indexed by ItemType.indexOf.
     */
    public static final int itemTypeCount = ItemType.getCount();

    public FragmentHomeBinding binding;

    /**
     * Created once per fragment instance and kept across view recreation; it holds the fragment
     * only through a weak reference.
     */
    public final PagerMovementHandler pagerHandler = new PagerMovementHandler(this);

    public LoginTaskFragment loginFragment;

    @Nullable
    public Featured featured;
    /**
     * True once any section has shown at least one item; onStart uses it to skip the loading
     * layout and the error handler to keep shown content.
     */
    public boolean hasFeatured;
    /**
     * Set once a blurred backdrop was drawn, so showSection draws a cover from an item only when
     * no banner supplied one.
     */
    public boolean hasBackground;
    public FeaturedItemAdapterSetup featuredSetup;

    public ViewPager bannerPager;
    @Nullable
    public ArrayList<Banner> banners;
    /**
     * Index into banners of the backdrop now shown, or -1 for none; showBanner reloads the image
     * only when the index changes.
     */
    public int currentBannerIndex = -1;

    @Nullable
    public String pendingVoucherCode;

    /**
     * Each of these four arrays stays null until buildSections fills the slot and is nulled again
     * in onDestroyView.
     */
    public final Button[] sectionButtons = new Button[itemTypeCount];
    public final View[] sectionViews = new ViewGroup[itemTypeCount];
    public final RecyclerView[] sectionLists = new RecyclerView[itemTypeCount];
    public final ListingAdapter<Item>[] sectionAdapters = new ListingAdapter[itemTypeCount];

    @Override
    @NonNull
    public final String getScreenName() {
        return "homepage";
    }

    @Inject
    HomeApi homeApi;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created on every onCreate with this fragment as its callback target, so login results
        // arrive at onPrepared.
        loginFragment = LoginTaskFragment.newInstance(getParentFragmentManager(), this);

        // Keys must match those written in onSaveInstanceState exactly, including the capital B in
        // "has_Background".
        if (savedInstanceState != null) {
            featured = savedInstanceState.getParcelable("featured");
            hasFeatured = savedInstanceState.getBoolean("has_featured");
            hasBackground = savedInstanceState.getBoolean("has_Background");
            banners = savedInstanceState.getParcelableArrayList("banners");
            currentBannerIndex = savedInstanceState.getInt("current_banner");
            pendingVoucherCode = savedInstanceState.getString("voucher_code_on_start");
        }
    }

    @Override
    @NonNull
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater);

        View.OnClickListener navigateClickListener = new HomeClickListener(this, 0);
        binding.secondaryButton.setOnClickListener(navigateClickListener);

        View.OnClickListener redeemClickListener = new HomeClickListener(this, 1);
        binding.primaryButton.setOnClickListener(redeemClickListener);

        // Must exist before buildSections runs, which uses it for layout sizes and adapters.
        featuredSetup = new FeaturedItemAdapterSetup(getContext(), userManager);

        bannerPager = binding.pager;
        // Swaps the pager's mScroller field for a FixedSpeedScroller so page changes take 500 ms.
        // If that field is missing or of another type, the error is only logged and the pager
        // keeps its default scrolling.
        try {
            Field mScroller;
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(bannerPager.getContext(), new DecelerateInterpolator());
            scroller.scrollDuration = 500; // 1/2 sec
            mScroller.set(bannerPager, scroller);
        } catch (Exception e) {
            Timber.e(e, "Error setting banners");
        }

        // Set pager height
        TypedValue typedValue = new TypedValue();
        getResources().getValue(R.dimen.mainPagerAspectRatio, typedValue, true);
        float aspectRatio = typedValue.getFloat();
        int imageWidth = getResources().getDisplayMetrics().widthPixels;
        // For example, a 1080 px wide screen and an aspect ratio of 1 give round(1080 * 440 / 1000
        // / 3) = round(158.4) = 158 px; the loading layout gets the same minimum height so the
        // placeholder matches.
        int height = Math.round(imageWidth * 440f / 1000 / (aspectRatio * 2 + 1));
        bannerPager.getLayoutParams().height = height;
        binding.loadingBinding.loadingLayout.setMinimumHeight(height);

        // Change blurred background at page scroll
        bannerPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public final void onPageScrollStateChanged(int state) {
                // Auto-advance is paused while the user drags or the pager settles.
                pagerHandler.autoScrollEnabled = (state == ViewPager.SCROLL_STATE_IDLE);
            }

            @Override
            public final void onPageSelected(int position) {
                // Every page change, manual or automatic, restarts the six-second countdown;
                // handleMessage does not reschedule itself, so this is what keeps auto-advance
                // going.
                pagerHandler.scheduleNextPage();
            }

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Rounds to the nearest page so the backdrop switches halfway through a swipe:
                // position 3 with offset 0.6 shows banner 4, after showBanner's modulo.
                if (positionOffset >= 0.5) {
                    position++;
                }
                showBanner(position, true);
            }
        });

        // Reads the same aspect ratio again to pad both sides so neighbouring pages show; with
        // width 1080 and ratio 2, pageWidthRatio is 0.5 and each side gets round(1080 / 2.5) = 432
        // px. A ratio of 0 leaves the default padding.
        TypedValue pagePaddingTypedValue = new TypedValue();
        getResources().getValue(R.dimen.mainPagerAspectRatio, pagePaddingTypedValue, true);
        float pageAspectRatio = pagePaddingTypedValue.getFloat();
        if (pageAspectRatio != 0) {
            int width = getResources().getDisplayMetrics().widthPixels;
            bannerPager.setClipToPadding(false);

            float pageWidthRatio = 1 / pageAspectRatio;
            int paddingEachSide = Math.round(width / (pageWidthRatio + 2));
            bannerPager.setPadding(paddingEachSide, 0, paddingEachSide, 0);
        }

        // The sections were cleared in onDestroyView(), so they must be created again here
        currentBannerIndex = -1;
        hasBackground = false;
        if (banners != null) {
            setBanners(banners);
        }
        if (featured != null) {
            buildSections(featured);
            showFeatured(featured);
        }

        getActivity().getWindow().setBackgroundDrawableResource(R.color.colorBackgroundDefault);

        return binding.rootView;
    }

    @Override
    public final void onDestroyView() {
        // Drops every reference into the destroyed view hierarchy; anything touching binding or
        // these arrays before the next onCreateView would get null.
        Arrays.fill(sectionAdapters, null);
        Arrays.fill(sectionViews, null);
        Arrays.fill(sectionButtons, null);
        Arrays.fill(sectionLists, null);
        bannerPager = null;
        featuredSetup = null;
        binding = null;

        super.onDestroyView();
    }

    /**
     * Empties contentLayout and rebuilds a header and list per section. Types in featured's order
     * that are among the four come first, then missing ones follow in default order: an order of
     * [BOOK, MAGAZINE] yields BOOK, MAGAZINE, RBT, AUDIOBOOK.
     */
    public final void buildSections(@NonNull Featured featured) {
        List<ItemType> itemTypes = Arrays.asList(ItemType.RBT, ItemType.BOOK, ItemType.AUDIOBOOK,
                ItemType.MAGAZINE);
        List<ItemType> order = featured.getOrder(itemTypes.toArray(new ItemType[0]));

        binding.contentLayout.removeAllViews();

        ArrayList<ItemType> sections = new ArrayList<>();
        for (ItemType itemType : order) {
            if (itemTypes.contains(itemType)) {
                sections.add(itemType);
            }
        }
        if (sections.size() < itemTypes.size()) {
            for (ItemType itemType : itemTypes) {
                if (!sections.contains(itemType)) {
                    sections.add(itemType);
                }
            }
        }

        // Create sections
        for (ItemType section : sections) {
            int listIndex = ItemType.indexOf(section);
            Intent navigateIntent;
            int titleId;
            switch (section) {
                case RBT:
                    navigateIntent = new Intent(getContext(), RbtSectionActivity.class);
                    titleId = R.string.sectionRbtTitle;
                    break;
                case BOOK:
                    navigateIntent = new Intent(getContext(), BookSectionActivity.class);
                    titleId = R.string.sectionBookTitle;
                    break;
                case AUDIOBOOK:
                    navigateIntent = new Intent(getContext(), AudiobookSectionActivity.class);
                    titleId = R.string.sectionAudiobookTitle;
                    break;
                case MAGAZINE:
                    navigateIntent = new Intent(getContext(), MagazineSectionActivity.class);
                    titleId = R.string.sectionMagazineTitle;
                    break;
                default:
                    // Types outside the four get no views, so their array slots stay null.
                    continue;
            }

            View headerView = getLayoutInflater().inflate(R.layout.home_section_header, null);
            sectionButtons[listIndex] = (Button) headerView.findViewById(R.id.button);
            // The header is added before its list so each title sits above the items it names.
            binding.contentLayout.addView(headerView);

            sectionViews[listIndex] = getLayoutInflater().inflate(R.layout.section_template, null);
            binding.contentLayout.addView(sectionViews[listIndex]);

            GuiUtils.applyTextDrawable(getContext(), sectionButtons[listIndex]);

            sectionButtons[listIndex].setText(getResources().getString(titleId));
            // Tapping the header title opens that section's activity through the intent built
            // above.
            sectionButtons[listIndex].setOnClickListener(new NavigateOnClickListener(this, navigateIntent, 0));

            HorizontalLayoutManager layoutManager = new HorizontalLayoutManager(getContext());
            featuredSetup.applyLayoutSize(layoutManager, section);

            sectionLists[listIndex] = sectionViews[listIndex].findViewById(android.R.id.list);
            sectionLists[listIndex].setLayoutManager(layoutManager);
            // With no item animator, replaceAll in showSection updates the list without change
            // animations.
            sectionLists[listIndex].setItemAnimator(null);

            IListingViewHolderFactory factory = FeaturedItemAdapterSetup.getViewHolderFactory(section);
            sectionAdapters[listIndex] = new ListingAdapter<>(factory, featuredSetup,
                    IntentFactories.itemFactory);
            sectionLists[listIndex].setAdapter(sectionAdapters[listIndex]);
        }
    }

    public final void showBanner(int bannerIndex, boolean proactive) {
        // Maps pager positions back to banner indices, since the pager starts at its centre page
        // and positions can exceed the banner count: with 3 banners, position 7 gives banner 1.
        // Requires banners to be non-null and non-empty.
        bannerIndex %= this.banners.size();

        if (bannerIndex != currentBannerIndex) {
            ImageLoader.loadBlurredBackground(binding.rootView, this.banners.get(bannerIndex).getImage(),
                    binding.scrollView, proactive);

            currentBannerIndex = bannerIndex;
        }
        hasBackground = true;
    }

    /**
     * Keeps only banners whose link DeepLinksHandler.isNonCouponLink accepts; a null list or an
     * empty result hides the pager and nulls banners, which also stops auto-advance since the
     * handler needs at least two.
     */
    public final void setBanners(ArrayList<Banner> banners) {
        if (banners == null) {
            bannerPager.setVisibility(View.GONE);
            this.banners = null;
            return;
        }

        ArrayList<Banner> nonCouponBanners = new ArrayList<>();
        for (Banner banner : banners) {
            if (DeepLinksHandler.isNonCouponLink(banner.getLink())) {
                nonCouponBanners.add(banner);
            }
        }

        if (nonCouponBanners.isEmpty()) {
            bannerPager.setVisibility(View.GONE);
            this.banners = null;
            return;
        }

        this.banners = nonCouponBanners;
        bannerPager.setAdapter(new BannerPagerAdapter(getActivity(),
                adobeApi, userRepository, deepLinksHandler, nonCouponBanners, nonCouponBanners.size() > 1));

        int pageCount = bannerPager.getAdapter().getCount();
        // Starting in the middle lets the user swipe both ways; a count of 9, for instance, starts
        // at page 4.
        int startingIndex = pageCount / 2;

        bannerPager.setCurrentItem(startingIndex, false); // Start at center page
        bannerPager.setVisibility(View.VISIBLE);
        pagerHandler.scheduleNextPage();

        // Draws the first backdrop non-proactively, unlike the one drawn while swiping.
        showBanner(bannerPager.getCurrentItem(), false);
    }

    /**
     * Requires buildSections to have run for this type, since the section view, list and adapter
     * are read from the arrays without null checks. A null or empty list hides the section.
     */
    public final <T extends Item> void showSection(ItemType itemType, ArrayList<T> items) {
        int listIndex = ItemType.indexOf(itemType);
        View sectionView = sectionViews[listIndex];

        if (items != null && !items.isEmpty()) { // Show section when at least 1 item is available
            hasFeatured = true;

            RecyclerView list = sectionLists[listIndex];
            ListingAdapter<Item> adapter = sectionAdapters[listIndex];

            // Captured before replaceAll so the old first item can be compared with the new one;
            // on a first fill it is null and the list does not scroll.
            Item oldTopItem = adapter.getItems().isEmpty() ? null : adapter.getItems().get(0);
            Item newTopItem = items.get(0);

            // The raw List cast lets a list of a subtype of Item go into the Item adapter.
            adapter.sortedItems.replaceAll((List) items);

            if (oldTopItem != null && !TextUtils.equals(oldTopItem.getId(), newTopItem.getId())) {
                list.scrollToPosition(0); // Scroll to start if top item changes
            }

            sectionView.setVisibility(View.VISIBLE);

            // Since showFeatured fills sections as RBT, book, audiobook, magazine, the first
            // non-empty one in that order supplies the cover when no banner did.
            if (!hasBackground) {
                ImageLoader.showBlurredCover(binding.rootView, items.get(0), binding.scrollView);
                hasBackground = true;
            }
        } else {
            sectionView.setVisibility(View.GONE);
        }
    }

    public final void showFeatured(@NonNull Featured featured) {
        binding.loadingBinding.loadingLayout.setVisibility(View.GONE);

        this.featured = featured;
        // Cleared first so it ends true only if some section received items in this call.
        hasFeatured = false;

        showSection(ItemType.RBT, featured.getRbts());
        showSection(ItemType.BOOK, featured.getBooks());
        showSection(ItemType.AUDIOBOOK, featured.getAudiobooks());
        showSection(ItemType.MAGAZINE, featured.getMagazines());
    }

    /**
     * Proceeds in three stages: before the first user update it shows a waiting fragment, without
     * a session it shows login, otherwise it opens the redeem dialog. The first two keep the code
     * in their arguments and hand it back through onWaitingFinished or onPrepared, which call this
     * method again.
     */
    public final void redeemVoucher(@Nullable String code) {
        if (!userApi.getFirstUpdateDone()) {
            UserWaitingTaskFragment waitingFragment = UserWaitingTaskFragment.Companion.newInstance(requireContext());
            waitingFragment.setTargetFragment(this, 0);
            waitingFragment.getArguments().putString("voucher_code", code);
            waitingFragment.showWaiting(getParentFragmentManager());
        } else if (!userManager.hasSession()) {
            loginFragment.clearArguments();
            loginFragment.setTag("voucher");
            loginFragment.setMessage(getText(R.string.redemptionLoginPrompt));
            loginFragment.getArguments().putString("voucher_code", code);
            loginFragment.show(getParentFragmentManager(), "LoginTaskFragment");
        } else {
            // Any earlier dialog under the same tag is removed so only one redeem dialog is shown.
            Fragment dialog = getParentFragmentManager().findFragmentByTag("redeem_voucher");
            if (dialog != null) {
                FragmentTransaction ft = getParentFragmentManager().beginTransaction();
                ft.remove(dialog);
                ft.commit();
            }

            Bundle args = new Bundle();
            args.putString("voucher_code", code);

            RedeemVoucherDialog redeemVoucherDialog = new RedeemVoucherDialog();
            redeemVoucherDialog.setArguments(args);
            redeemVoucherDialog.setTargetFragment(this, 0);
            redeemVoucherDialog.show(getParentFragmentManager(), "redeem_voucher");
        }
    }

    /**
     * Without a context the code is kept for onResume; a null code is stored as an empty string
     * because null already means nothing is pending.
     */
    public final void redeemVoucherWhenReady(@Nullable String code) {
        if (getContext() != null) {
            redeemVoucher(code);
        } else {
            pendingVoucherCode = code != null ? code : "";
        }
    }

    @Override
    public final void onPrepared(@NonNull LoginTaskFragment fragment) {
        loginFragment.dismiss();

        // Only logins started for a voucher continue to redemption; other tags just dismiss.
        if ("voucher".equals(loginFragment.getLoginTag())) {
            redeemVoucher(loginFragment.getArguments().getString("voucher_code"));
        }
    }

    @Override
    public final void onShown(@NonNull LoginTaskFragment fragment) {

    }

    @Override
    public final void onDismissed(@NonNull LoginTaskFragment fragment) {

    }

    @Override
    public final void onWaitingFinished(@NonNull WaitingTaskFragment fragment) {
        // A finished user wait retries redemption with its stored code; a finished redemption task
        // opens the landing page if the voucher has one, else a voucher dialog, and on failure
        // shows the error text or a default message.
        if (fragment instanceof UserWaitingTaskFragment) {
            redeemVoucher(fragment.getArguments().getString("voucher_code"));
        } else if (fragment instanceof RedeemVoucherTaskFragment) {
            RedeemVoucherTaskFragment taskFragment = (RedeemVoucherTaskFragment) fragment;
            if (taskFragment.isSuccess()) {
                Voucher voucher = taskFragment.getVoucher();
                if (voucher.getLandingPage() != null) {
                    startActivity(LandingPageActivity.createIntent((ContextWrapper) getContext(), voucher.getLandingPage(),
                            voucher.getLink()));
                } else {
                    VoucherDialogFragment.showVoucherDialog(voucher, getParentFragmentManager());
                }
            } else {
                String text;
                if (taskFragment.getErrorResult() != null) {
                    text = taskFragment.getErrorResult().getText();
                } else {
                    text = getString(R.string.voucherErrorDefault);
                }
                DialogUtils.showMessageDialog(this, text);
            }
        }
        // Every waiting fragment is dismissed here whatever the outcome, even if state was already
        // saved.
        fragment.dismissAllowingStateLoss();
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        savedInstanceState.putParcelable("featured", featured);
        savedInstanceState.putBoolean("has_featured", hasFeatured);
        savedInstanceState.putBoolean("has_Background", hasBackground);
        savedInstanceState.putParcelableArrayList("banners", banners);
        savedInstanceState.putInt("current_banner", currentBannerIndex);

        // Saved so a redemption requested while detached still runs after recreation.
        savedInstanceState.putString("voucher_code_on_start", pendingVoucherCode);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so featured events are received only while
        // the fragment is started.
        EventBus.getDefault().register(this);

        if (!hasFeatured) {
            binding.loadingBinding.loadingLayout.setVisibility(View.VISIBLE);
        }
        // Reloads on every start with the per-section quantity from resources, even when content
        // was restored.
        homeApi.loadFeatured(getResources().getInteger(R.integer.featuredQuantityPerSection));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeApi.FeaturedSuccessEvent event) {
        // Runs before the sections are built; a null banner list in the event hides the pager.
        setBanners(event.banners);

        Featured featured = event.featured;
        if (featured != null) {
            buildSections(featured);
            showFeatured(featured);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeApi.FeaturedErrorEvent event) {
        // A failed reload keeps already shown content untouched.
        if (hasFeatured) {
            return;
        }
        for (int i = 0; i < ItemType.getCount(); i++) {
            if (sectionViews[i] != null) {
                sectionViews[i].setVisibility(View.GONE);
            }
        }
        binding.loadingBinding.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onPause() {
        // A message already queued still fires, but handleMessage ignores it while this is false.
        pagerHandler.autoScrollEnabled = false;

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        pagerHandler.autoScrollEnabled = true;
        // Re-enabling alone would not advance the pager, so the countdown is restarted here.
        pagerHandler.scheduleNextPage();

        loginFragment.runPendingOperations();

        if (pendingVoucherCode != null) {
            // Turns the empty-string marker back into a null code before redeeming.
            redeemVoucher(pendingVoucherCode.length() > 0 ? pendingVoucherCode : null);
            pendingVoucherCode = null;
        }
    }


    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Advances the banner pager one page six seconds after scheduling, using message 0; it reads
     * the fragment's banners and pager on each call.
     */
    public static class PagerMovementHandler extends Handler {

        public final WeakReference<HomeFragment> fragmentRef;
        public boolean autoScrollEnabled = true;

        public PagerMovementHandler(HomeFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        public final void scheduleNextPage() {
            HomeFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            // With fewer than two banners nothing is scheduled.
            if (fragment.banners != null && fragment.banners.size() >= 2) {
                // Removing the earlier message first keeps at most one advance pending.
                removeMessages(0);
                sendMessageDelayed(obtainMessage(0), 6 * DateUtils.SECOND_IN_MILLIS);
            }
        }

        @Override
        public final void handleMessage(Message msg) {
            HomeFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            // The pager check covers messages that arrive after onDestroyView nulled bannerPager.
            if (autoScrollEnabled && fragment.banners != null && fragment.banners.size() >= 2
                    && fragment.bannerPager != null) {
                BannerPagerAdapter adapter = (BannerPagerAdapter) fragment.bannerPager.getAdapter();
                int nextItem = fragment.bannerPager.getCurrentItem() + 1;
                // Wraps to the first page at the end: with 5 pages and current 4, next is 0 and,
                // because 0 is not greater than 4, the jump is made without animation.
                if (nextItem >= adapter.getCount()) {
                    nextItem = 0;
                }
                fragment.bannerPager.setCurrentItem(nextItem, nextItem > fragment.bannerPager.getCurrentItem());
            }
        }
    }
}
