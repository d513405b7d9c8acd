package cz.o2.domobilu;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.gardenex.audiobooks.player.presentation.view.control.AudiobookTvSamplePlayerControlView;

import cz.o2.active.widget.AspectLockedImageView;
import cz.o2.domobilu.databinding.ActivityTvAudiobookPlayerBindingImpl;
import cz.o2.domobilu.databinding.DetailDownloadPanelBindingImpl;
import cz.o2.domobilu.databinding.DetailHeaderPartCommonPriceBinding;
import cz.o2.domobilu.databinding.DetailHeaderPartCommonPriceBindingImpl;
import cz.o2.domobilu.databinding.DetailHeaderPartTextBinding;
import cz.o2.domobilu.databinding.DetailHeaderPartTextBindingImpl;
import cz.o2.domobilu.databinding.DetailHeaderWithPlayButtonBindingImpl;
import cz.o2.domobilu.databinding.DialogPurchaseHeaderBindingImpl;
import cz.o2.domobilu.databinding.FragmentAudiobookDetailContainerBindingImpl;
import cz.o2.domobilu.databinding.FragmentAudiobookDetailInfoBindingImpl;
import cz.o2.domobilu.databinding.FragmentTvAudiobookDescBindingImpl;
import cz.o2.domobilu.databinding.FragmentTvAudiobookDetailBindingImpl;
import cz.o2.domobilu.databinding.FragmentTvAudiobookPurchaseBindingImpl;
import cz.o2.domobilu.databinding.FragmentTvAudiobookSampleBindingImpl;
import cz.o2.domobilu.databinding.LayoutExpandableTextViewBindingImpl;
import cz.o2.domobilu.databinding.LoadingBinding;
import cz.o2.domobilu.databinding.LoadingBindingImpl;
import cz.o2.domobilu.databinding.MessageBindingImpl;
import cz.o2.domobilu.databinding.PageDataErrorBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves a layout resource id and its inflated root view to the generated binding for that
 * layout. Ids not registered here yield null. A registered id whose root view has no tag, or the
 * wrong tag, throws.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Despite the name, keys are layout resource ids (the layoutId argument) and values are the
     * case numbers of the switch in getDataBinder. Numbering starts at 1 because
     * SparseIntArray.get returns 0 for a missing key, so 0 must mean "not ours". Adding a layout
     * needs an entry here, a case in the switch, and a matching tag in InnerLayoutIdLookup.
     */
    public static final SparseIntArray layoutIdByViewId;

    static {
        // Initial capacity equals the fifteen entries below.
        layoutIdByViewId = new SparseIntArray(15);
        layoutIdByViewId.put(2131623982, 1);
        layoutIdByViewId.put(2131624025, 2);
        layoutIdByViewId.put(2131624027, 3);
        layoutIdByViewId.put(2131624028, 4);
        layoutIdByViewId.put(2131624029, 5);
        layoutIdByViewId.put(2131624039, 6);
        layoutIdByViewId.put(2131624075, 7);
        layoutIdByViewId.put(2131624076, 8);
        layoutIdByViewId.put(2131624093, 9);
        layoutIdByViewId.put(2131624094, 10);
        layoutIdByViewId.put(2131624095, 11);
        layoutIdByViewId.put(2131624096, 12);
        layoutIdByViewId.put(2131624127, 13);
        layoutIdByViewId.put(2131624222, 14);
        layoutIdByViewId.put(2131624259, 15);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity matches the two mappers added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.gardenex.audiobooks.player.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent bindingComponent, final View view, final int layoutId) {
        // Yields 0 for any id not registered above.
        int localizedLayoutId = layoutIdByViewId.get(layoutId);
        // Zero, meaning any foreign layout, goes straight to returning null.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A registered layout's root must carry its layout tag. Without one the view cannot be
            // matched, so this fails fast instead of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // Every case accepts only the "_0" tag variant. A root with any other tag,
                    // including another layout's tag, throws IllegalArgumentException.
                    if("layout/activity_tv_audiobook_player_0".equals(tag)) {
                        return new ActivityTvAudiobookPlayerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_tv_audiobook_player is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/detail_download_panel_0".equals(tag)) {
                        return new DetailDownloadPanelBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for detail_download_panel is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/detail_header_part_common_price_0".equals(tag)) {
                        // map the views of the layout, then build and tag the binding
                        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 3, null, DetailHeaderPartCommonPriceBindingImpl.sViewsWithIds);
                        // mapBindings fills one slot per counted view (3 here). Slot 0 is the root
                        // LinearLayout, whose tag is cleared below.
                        final TextView priceText = (TextView) bindings[2];
                        final TextView labelText = (TextView) bindings[1];
                        final DetailHeaderPartCommonPriceBindingImpl binding = new DetailHeaderPartCommonPriceBindingImpl(bindingComponent, view, priceText);
                        // -1L sets every bit, so each expression of the binding counts as changed
                        // on its first evaluation.
                        binding.mDirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        // Attaches the binding to its root view.
                        binding.setRootTag(view);
                        // Runs only after every tag is cleared and the root is tagged; each case
                        // keeps this order.
                        binding.l();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for detail_header_part_common_price is invalid. Received: " + tag);
                }
                case  4: {
                    if("layout/detail_header_part_text_0".equals(tag)) {
                        // No views-with-ids table is passed, so all four views are found through
                        // their tags. The lines below clear those tags once mapped.
                        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null);
                        final TextView thirdLine = (TextView) bindings[3];
                        final TextView secondLine = (TextView) bindings[2];
                        final TextView firstLine = (TextView) bindings[1];
                        final DetailHeaderPartTextBindingImpl binding = new DetailHeaderPartTextBindingImpl(bindingComponent, view, thirdLine, secondLine, firstLine);
                        binding.mDirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.thirdLine.setTag(null);
                        binding.secondLine.setTag(null);
                        binding.firstLine.setTag(null);
                        binding.setRootTag(view);
                        binding.l();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for detail_header_part_text is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/detail_header_with_play_button_0".equals(tag)) {
                        // Twelve slots. Slots 3 and 4 hold bindings of included layouts rather
                        // than views, hence the binding-typed casts.
                        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 12, DetailHeaderWithPlayButtonBindingImpl.sIncludes, DetailHeaderWithPlayButtonBindingImpl.sViewsWithIds);
                        final Barrier barrier = (Barrier) bindings[10];
                        final View dividerView = (View) bindings[9];
                        final DetailHeaderPartCommonPriceBinding priceBinding = (DetailHeaderPartCommonPriceBinding) bindings[4];
                        final DetailHeaderPartTextBinding textBinding = (DetailHeaderPartTextBinding) bindings[3];
                        final ProgressBar progressBar = (ProgressBar) bindings[11];
                        final AspectLockedImageView coverImage = (AspectLockedImageView) bindings[2];
                        final FrameLayout playFrame = (FrameLayout) bindings[5];
                        final ImageView playIcon = (ImageView) bindings[7];
                        final ViewAnimator playAnimator = (ViewAnimator) bindings[6];
                        final ImageView stateIcon = (ImageView) bindings[8];
                        final DetailHeaderWithPlayButtonBindingImpl binding = new DetailHeaderWithPlayButtonBindingImpl(bindingComponent, view, dividerView, priceBinding, textBinding, coverImage, playFrame, playAnimator);
                        binding.mDirtyFlags = -1L;
                        // link the included bindings to their container
                        final ViewDataBinding includedPrice = binding.pricePart;
                        // Each included binding field may be null, so linking it back to the
                        // container is guarded.
                        if(includedPrice != null) {
                            includedPrice.P = binding;
                        }
                        final ViewDataBinding includedText = binding.textPart;
                        if(includedText != null) {
                            includedText.P = binding;
                        }
                        binding.coverImage.setTag(null);
                        ((LinearLayout) bindings[0]).setTag(null);
                        ((ConstraintLayout) bindings[1]).setTag(null);
                        binding.setRootTag(view);
                        binding.l();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for detail_header_with_play_button is invalid. Received: " + tag);
                }
                case  6: {
                    if("layout/dialog_purchase_header_0".equals(tag)) {
                        // Nine slots; slot 0 is the root ConstraintLayout.
                        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 9, null, DialogPurchaseHeaderBindingImpl.sViewsWithIds);
                        final TextView priceText = (TextView) bindings[8];
                        final FrameLayout coverFrame = (FrameLayout) bindings[4];
                        final FrameLayout topFrame = (FrameLayout) bindings[3];
                        final AspectLockedImageView coverImage = (AspectLockedImageView) bindings[6];
                        final FrameLayout imageFrame = (FrameLayout) bindings[5];
                        final TextView subtitleText = (TextView) bindings[2];
                        final LinearLayout infoLayout = (LinearLayout) bindings[7];
                        final TextView titleText = (TextView) bindings[1];
                        final DialogPurchaseHeaderBindingImpl binding = new DialogPurchaseHeaderBindingImpl(bindingComponent, view, priceText, coverFrame, coverImage, subtitleText, titleText);
                        binding.mDirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.subtitleText.setTag(null);
                        binding.titleText.setTag(null);
                        binding.setRootTag(view);
                        binding.l();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for dialog_purchase_header is invalid. Received: " + tag);
                }
                case  7: {
                    if("layout/fragment_audiobook_detail_container_0".equals(tag)) {
                        // Nine slots. Slot 6 holds the included loading binding, while slot 5
                        // holds only the raw root view of the included error page.
                        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 9, FragmentAudiobookDetailContainerBindingImpl.sIncludes, FragmentAudiobookDetailContainerBindingImpl.sViewsWithIds);
                        final AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
                        final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
                        // bind the included error page, all of its children are required
                        final Object errorRoot = bindings[5];
                        PageDataErrorBinding errorPage = null;
                        // When slot 5 is empty, the error page stays null and the binding is built
                        // without it.
                        if(errorRoot != null) {
                            final View errorView = (View) errorRoot;
                            // Starts as the text view's id, so a missing text view is the one
                            // reported. It switches to the button's id only after the text view is
                            // found.
                            int missingId = 2131427864;
                            final TextView errorText = (TextView) ViewBindings.findChildViewById(errorView, 2131427864);
                            if(errorText != null) {
                                final Button retryButton = (Button) ViewBindings.findChildViewById(errorView, 2131428602);
                                if(retryButton != null) {
                                    // The error page root must be a LinearLayout, or this cast
                                    // throws ClassCastException.
                                    errorPage = new PageDataErrorBinding((LinearLayout) errorView, errorText, retryButton);
                                } else {
                                    missingId = 2131428602;
                                }
                            }
                            // Reaching here without a binding means one child was missing; the
                            // message names that child's resource.
                            if(errorPage == null) {
                                throw new NullPointerException("Missing required view with ID: ".concat(errorView.getResources().getResourceName(missingId)));
                            }
                        }
                        final LoadingBinding loadingBinding = (LoadingBinding) bindings[6];
                        final ViewPager viewPager = (ViewPager) bindings[4];
                        final TabLayout tabLayout = (TabLayout) bindings[3];
                        final Toolbar toolbar = (Toolbar) bindings[8];
                        final RelativeLayout toolbarContainer = (RelativeLayout) bindings[7];
                        final ImageView headerImage = (ImageView) bindings[2];
                        final FragmentAudiobookDetailContainerBindingImpl binding = new FragmentAudiobookDetailContainerBindingImpl(bindingComponent, view, appBarLayout, coordinatorLayout, errorPage, loadingBinding, viewPager, tabLayout, toolbar, toolbarContainer, headerImage);
                        binding.mDirtyFlags = -1L;
                        binding.appBarLayout.setTag(null);
                        binding.coordinatorLayout.setTag(null);
                        final ViewDataBinding includedLoading = binding.loading;
                        if(includedLoading != null) {
                            includedLoading.P = binding;
                        }
                        binding.viewPager.setTag(null);
                        binding.tabLayout.setTag(null);
                        binding.headerImage.setTag(null);
                        // Stores the binding on the root under a resource-id key, instead of
                        // calling setRootTag as most other cases do.
                        view.setTag(2131427741, binding);
                        binding.l();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_audiobook_detail_container is invalid. Received: " + tag);
                }
                case  8: {
                    if("layout/fragment_audiobook_detail_info_0".equals(tag)) {
                        return new FragmentAudiobookDetailInfoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_audiobook_detail_info is invalid. Received: " + tag);
                }
                case  9: {
                    if("layout/fragment_tv_audiobook_desc_0".equals(tag)) {
                        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 7, null, FragmentTvAudiobookDescBindingImpl.sViewsWithIds);
                        final TextView descriptionText = (TextView) bindings[4];
                        final AppCompatImageView coverImage = (AppCompatImageView) bindings[1];
                        final CardView coverCard = (CardView) bindings[5];
                        final LinearLayout buttonsLayout = (LinearLayout) bindings[6];
                        final TextView authorText = (TextView) bindings[3];
                        final TextView titleText = (TextView) bindings[2];
                        final FragmentTvAudiobookDescBindingImpl binding = new FragmentTvAudiobookDescBindingImpl(bindingComponent, view, descriptionText, coverImage, authorText, titleText);
                        binding.mDirtyFlags = -1L;
                        binding.descriptionText.setTag(null);
                        binding.coverImage.setTag(null);
                        ((RelativeLayout) bindings[0]).setTag(null);
                        binding.authorText.setTag(null);
                        binding.titleText.setTag(null);
                        binding.setRootTag(view);
                        binding.l();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_tv_audiobook_desc is invalid. Received: " + tag);
                }
                case  10: {
                    if("layout/fragment_tv_audiobook_detail_0".equals(tag)) {
                        return new FragmentTvAudiobookDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_tv_audiobook_detail is invalid. Received: " + tag);
                }
                case  11: {
                    if("layout/fragment_tv_audiobook_purchase_0".equals(tag)) {
                        return new FragmentTvAudiobookPurchaseBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_tv_audiobook_purchase is invalid. Received: " + tag);
                }
                case  12: {
                    if("layout/fragment_tv_audiobook_sample_0".equals(tag)) {
                        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 8, null, FragmentTvAudiobookSampleBindingImpl.sViewsWithIds);
                        final AudiobookTvSamplePlayerControlView playerControl = (AudiobookTvSamplePlayerControlView) bindings[6];
                        final Barrier barrier = (Barrier) bindings[7];
                        final CardView coverCard = (CardView) bindings[5];
                        final AppCompatImageView backgroundImage = (AppCompatImageView) bindings[1];
                        final ProgressBar progressBar = (ProgressBar) bindings[3];
                        final ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                        final TextView subtitleText = (TextView) bindings[4];
                        final TextView titleText = (TextView) bindings[2];
                        final FragmentTvAudiobookSampleBindingImpl binding = new FragmentTvAudiobookSampleBindingImpl(bindingComponent, view, playerControl, backgroundImage, progressBar, rootLayout, subtitleText, titleText);
                        binding.mDirtyFlags = -1L;
                        binding.backgroundImage.setTag(null);
                        binding.progressBar.setTag(null);
                        binding.rootLayout.setTag(null);
                        binding.subtitleText.setTag(null);
                        binding.titleText.setTag(null);
                        // Tags the root the same way as the detail container case.
                        view.setTag(2131427741, binding);
                        binding.l();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_tv_audiobook_sample is invalid. Received: " + tag);
                }
                case  13: {
                    if("layout/layout_expandable_text_view_0".equals(tag)) {
                        return new LayoutExpandableTextViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_expandable_text_view is invalid. Received: " + tag);
                }
                case  14: {
                    if("layout/loading_0".equals(tag)) {
                        return new LoadingBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for loading is invalid. Received: " + tag);
                }
                case  15: {
                    if("layout/message_0".equals(tag)) {
                        return new MessageBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for message is invalid. Received: " + tag);
                }
            }
        }
        // Null tells the caller that this mapper does not own the layout.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent bindingComponent, final View[] views, final int layoutId) {
        // An empty array returns null before any lookup, so views[0] below always exists.
        if(views.length == 0) {
            return null;
        }
        // Only the first view's tag is checked. This overload never builds a binding, so it
        // returns null or throws.
        int localizedLayoutId = layoutIdByViewId.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    public static class InnerBrLookup {
        static {
            // Index 0 is "_all" and the rest follow in sorted order. "viewModel" and "viewmodel"
            // are two distinct entries.
            final SparseArray<String> sKeys = new SparseArray<String>(14);
            sKeys.put(0, "_all");
            sKeys.put(1, "audiobook");
            sKeys.put(2, "clickHandler");
            sKeys.put(3, "clickNarratorListener");
            sKeys.put(4, "descriptionText");
            sKeys.put(5, "detailHeaderPart");
            sKeys.put(6, "headerInfo");
            sKeys.put(7, "isVisible");
            sKeys.put(8, "item");
            sKeys.put(9, "messageText");
            sKeys.put(10, "screenModifications");
            sKeys.put(11, "viewModel");
            sKeys.put(12, "viewModelPlayer");
            sKeys.put(13, "viewmodel");
        }
    }

    public static class InnerLayoutIdLookup {
        static {
            // Maps tag string to layout id. Each value must match a key in layoutIdByViewId, and
            // the capacity matches the fifteen entries.
            final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);
            sKeys.put("layout/activity_tv_audiobook_player_0", Integer.valueOf(2131623982));
            sKeys.put("layout/detail_download_panel_0", Integer.valueOf(2131624025));
            sKeys.put("layout/detail_header_part_common_price_0", Integer.valueOf(2131624027));
            sKeys.put("layout/detail_header_part_text_0", Integer.valueOf(2131624028));
            sKeys.put("layout/detail_header_with_play_button_0", Integer.valueOf(2131624029));
            sKeys.put("layout/dialog_purchase_header_0", Integer.valueOf(2131624039));
            sKeys.put("layout/fragment_audiobook_detail_container_0", Integer.valueOf(2131624075));
            sKeys.put("layout/fragment_audiobook_detail_info_0", Integer.valueOf(2131624076));
            sKeys.put("layout/fragment_tv_audiobook_desc_0", Integer.valueOf(2131624093));
            sKeys.put("layout/fragment_tv_audiobook_detail_0", Integer.valueOf(2131624094));
            sKeys.put("layout/fragment_tv_audiobook_purchase_0", Integer.valueOf(2131624095));
            sKeys.put("layout/fragment_tv_audiobook_sample_0", Integer.valueOf(2131624096));
            sKeys.put("layout/layout_expandable_text_view_0", Integer.valueOf(2131624127));
            sKeys.put("layout/loading_0", Integer.valueOf(2131624222));
            sKeys.put("layout/message_0", Integer.valueOf(2131624259));
        }
    }
}
