/*
 * Sizes and binds items in a horizontal featured row. The constructor derives one item width from
 * the screen width and the visible item count. It then measures a detached holder of each cover
 * layout to cache a height for the default, book, audiobook and magazine cases. applyLayoutSize
 * copies that width and the matching height into a HorizontalLayoutManager. Binding delegates to a
 * single GenericListingViewHolderBinder whose title, subtitle and marker settings are rewritten
 * before each item.
 */
package cz.o2.active.adapters.listing;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cz.o2.active.application.UserManager;
import cz.o2.active.entities.Audiobook;
import cz.o2.active.entities.Book;
import cz.o2.active.entities.Item;
import cz.o2.active.entities.ItemInterface;
import cz.o2.active.entities.ItemType;
import cz.o2.active.tools.SizeUtils;
import cz.o2.active.widget.HorizontalLayoutManager;
import cz.o2.active.widget.OverlayImageView;
import cz.o2.domobilu.R;

public class FeaturedItemAdapterSetup implements ListingViewHolderBinder {

    public final GenericListingViewHolderBinder.MarkerType markerType;

    /**
     * When true, every item shows a title and magazine heights include one. When false, only books
     * and audiobooks show titles.
     */
    public final boolean includeAll;

    @NonNull
    public final GenericListingViewHolderBinder<Item> binder;


    /**
     * Pixel heights filled by measureItems. The default height covers null and every type without
     * its own case.
     */
    public int defaultHeight;

    public int bookHeight;

    public int audiobookHeight;

    public int magazineHeight;

    public int itemWidth;

    public FeaturedItemAdapterSetup(@NonNull final Context context, @NonNull final UserManager userManager) {
        // Defaults to showing all marker types, with includeAll off.
        this(context, userManager, GenericListingViewHolderBinder.MarkerType.all, false);
    }

    public FeaturedItemAdapterSetup(@NonNull final Context context, @NonNull final UserManager userManager,
            @NonNull final GenericListingViewHolderBinder.MarkerType markerType, final boolean includeAll) {
        this.includeAll = includeAll;
        this.markerType = markerType;
        binder = new GenericListingViewHolderBinder<>(userManager);
        // Width and heights are measured here, so they are ready as soon as the object exists.
        measureItems(context);
    }

    /**
     * Measures the holder at exactly itemWidth with unbounded height and returns the measured
     * height. Text and a plain drawable are put in first, so the result includes the requested
     * title, subtitle and cover.
     */
    public static int measureHeight(int itemWidth, boolean title, boolean subtitle, ListingViewHolder holder) {
        Rect rect = new Rect();
        final TextView titleView = holder.titleView;
        if (titleView != null && title) {
            // A long run of wide letters makes the title take as much room as its layout lets it,
            // so the row fits long titles.
            titleView.setText("WWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWW");
            titleView.setVisibility(View.VISIBLE);
        }
        final TextView subtitleView = holder.subtitleView;
        if (subtitleView != null && subtitle) {
            subtitleView.setText("");
            subtitleView.setVisibility(View.VISIBLE);
        }
        final OverlayImageView coverImage = holder.coverImage;
        // Bounds adjustment is off and the drawable is plain, so no image's own size drives the
        // cover's height.
        coverImage.setAdjustViewBounds(false);
        coverImage.setImageDrawable(new ColorDrawable(Color.WHITE));
        int widthSpec = View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        holder.itemView.measure(widthSpec, heightSpec);
        rect.set(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
        return rect.height();
    }

    @NonNull
    public static IListingViewHolderFactory getViewHolderFactory(final ItemType type) {
        // The default factory builds the standard holder. Only MAGAZINE and BOOK get their own,
        // with FIT_CENTER covers and bounds adjustment. AUDIOBOOK, null and every other type fall
        // back to the default.
        IListingViewHolderFactory viewHolderFactory = ListingViewHolderCreator::create;
        if (type != null) {
            switch (type) {
                case MAGAZINE:
                    viewHolderFactory = (inflater, parent) -> {
                        final ListingViewHolder viewHolder = new ListingViewHolder(inflater.inflate(R.layout.list_item_listing, parent, false));
                        viewHolder.setCoverAspectRatio(0.6666667F);
                        viewHolder.coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        viewHolder.coverImage.setAdjustViewBounds(true);
                        return viewHolder;
                    };
                    break;
                case BOOK:
                    viewHolderFactory = (inflater, parent) -> {
                        final ListingViewHolder viewHolder = new ListingViewHolder(inflater.inflate(R.layout.list_item_listing, parent, false));
                        viewHolder.setCoverAspectRatio(0.625F);
                        viewHolder.coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        viewHolder.coverImage.setAdjustViewBounds(true);
                        return viewHolder;
                    };
                    break;
            }
        }
        return viewHolderFactory;
    }

    @Override
    public final void bind(@NonNull final ListingViewHolder holder, @NonNull final ItemInterface item) {
        final Item listingItem = (Item) item;
        // Books and audiobooks always show a title and subtitle. Other items show a title only
        // when includeAll is set, and never a subtitle.
        boolean isBook = listingItem instanceof Book || listingItem instanceof Audiobook;
        boolean showTitle = includeAll || isBook;

        binder.showTitle = showTitle;
        binder.showSubtitle = isBook;
        // The binder is shared by every holder, so these settings must be written before each bind
        // call.
        binder.markerType = markerType;

        binder.bind(holder, listingItem);
    }

    public final void measureItems(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // the screen width holds the visible item count plus 0.4 of a further item
        itemWidth = (int) (displayMetrics.widthPixels / (0.4f + SizeUtils.getVisibleItemCount(context)));
        LayoutInflater inflater = LayoutInflater.from(context);

        // Holders are inflated with no parent and used only for measuring.
        ListingViewHolder holder = ListingViewHolderCreator.create(inflater, null);
        defaultHeight = measureHeight(itemWidth, true, false, holder);

        holder = getViewHolderFactory(ItemType.BOOK).createViewHolder(inflater, null);
        bookHeight = measureHeight(itemWidth, true, true, holder);

        holder = getViewHolderFactory(ItemType.AUDIOBOOK).createViewHolder(inflater, null);
        // AUDIOBOOK has no case in getViewHolderFactory, so this measures the default holder, with
        // title and subtitle.
        audiobookHeight = measureHeight(itemWidth, true, true, holder);

        holder = getViewHolderFactory(ItemType.MAGAZINE).createViewHolder(inflater, null);
        // The magazine title counts only when includeAll is set, matching what bind shows for
        // non-book items.
        magazineHeight = measureHeight(itemWidth, includeAll, false, holder);
    }

    public final void applyLayoutSize(final HorizontalLayoutManager layoutManager, ItemType type) {
        // A null type, or any type without a case below, keeps the default height.
        int itemHeight = defaultHeight;
        if (type != null) {
            switch (type) {
                case MAGAZINE:
                    itemHeight = magazineHeight;
                    break;
                case BOOK:
                    itemHeight = bookHeight;
                    break;
                case AUDIOBOOK:
                    itemHeight = audiobookHeight;
                    break;
            }
        }
        // The width is the same for every type; only the height varies.
        layoutManager.itemWidth = itemWidth;
        layoutManager.itemHeight = itemHeight;
    }
}
