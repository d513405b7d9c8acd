/*
 * Resolves data binding objects for this module's fifteen tagged layouts and translates between
 * binding ids, tags and layout ids. A layout id is first mapped through layoutIdByViewId to a
 * local index from 1 to 15; getDataBinder then checks the root view's tag against the expected
 * layout tag and builds the matching binding class. getLayoutId and convertBrIdToString read the
 * two static inner tables, and collectDependencies names the other mappers that sit alongside this
 * one. All tables are filled in static initialisers and only read afterwards.
 */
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

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps each supported layout id to a local index from 1 to 15, which the switch in
     * getDataBinder uses. Its keys are the same integers that InnerLayoutIdLookup returns for the
     * layout tags, so both tables must be changed together.
     */
    public static final SparseIntArray layoutIdByViewId;

    static {
        // Initial capacity 15 matches the number of entries put below.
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

    /**
     * Returns a fresh list on each call. It holds the data binding library's base adapters mapper
     * and the audiobook player module's mapper, so layouts defined there can be resolved by those
     * mappers; this one returns null for them.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.gardenex.audiobooks.player.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a single root view. Example: layoutId 2131624222 maps to index 14,
     * the view's tag must equal "layout/loading_0", and a LoadingBindingImpl is returned. An
     * unknown layoutId gives null. A known one with no tag throws RuntimeException, and a known
     * one with any other tag throws IllegalArgumentException naming the received tag.
     */
    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent bindingComponent, final View view, final int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, and no entry in the table maps to 0, so
        // the check below separates unknown layouts from known ones.
        int localizedLayoutId = layoutIdByViewId.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only for known layouts, so views of other layouts may be untagged
            // without error.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag string: the layout name prefixed with layout/ and
            // suffixed with _0. It compares with equals, so a tag object that is not an equal
            // String never matches.
            switch(localizedLayoutId) {
                case  1: {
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
                        return new DetailHeaderPartCommonPriceBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for detail_header_part_common_price is invalid. Received: " + tag);
                }
                case  4: {
                    if("layout/detail_header_part_text_0".equals(tag)) {
                        return new DetailHeaderPartTextBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for detail_header_part_text is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/detail_header_with_play_button_0".equals(tag)) {
                        return new DetailHeaderWithPlayButtonBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for detail_header_with_play_button is invalid. Received: " + tag);
                }
                case  6: {
                    if("layout/dialog_purchase_header_0".equals(tag)) {
                        return new DialogPurchaseHeaderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_purchase_header is invalid. Received: " + tag);
                }
                case  7: {
                    if("layout/fragment_audiobook_detail_container_0".equals(tag)) {
                        return new FragmentAudiobookDetailContainerBindingImpl(bindingComponent, view);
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
                        return new FragmentTvAudiobookDescBindingImpl(bindingComponent, view);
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
                        return new FragmentTvAudiobookSampleBindingImpl(bindingComponent, view);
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
        // Reached only when the layout id is not in the table, since every index from 1 to 15 has
        // a case that either returns or throws.
        return null;
    }

    /**
     * Multi-view overload. With an empty array it returns null, and for a known layout it throws
     * RuntimeException if the first view has no tag. In every other case, including a tagged first
     * view, it returns null, since no layout here has a case in this overload.
     */
    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent bindingComponent, final View[] views, final int layoutId) {
        // Checked before views[0] is read, which would otherwise throw on an empty array.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdByViewId.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Returns the layout id for a layout tag, or 0 for a null or unknown tag. For example,
     * "layout/message_0" gives 2131624259, which getDataBinder maps to index 15 and a
     * MessageBindingImpl.
     */
    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The map returns null for a missing tag, and that null becomes 0 below instead of being
        // unboxed.
        Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    /**
     * Returns the name for a binding id; for example, 11 gives "viewModel". SparseArray.get
     * returns null for ids outside 0 to 13.
     */
    @Override
    public final String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Binding id names keyed by id, with 0 as "_all". "viewModel" at 11 and "viewmodel" at 13 are
     * separate entries that differ only in letter case.
     */
    public static class InnerBrLookup {
        /**
         * Initial capacity 14 matches the ids 0 to 13 put below.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(14);

        static {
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

    /**
     * Maps each tag string to its layout id for getLayoutId. Each tag here must also appear as the
     * case string in getDataBinder, and each id as a key in layoutIdByViewId.
     */
    public static class InnerLayoutIdLookup {
        /**
         * Initial capacity 15 matches the number of tags put below.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

        static {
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
