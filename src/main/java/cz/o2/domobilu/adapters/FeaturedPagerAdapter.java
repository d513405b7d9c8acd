/*
 * Feeds a ViewPager slideshow where each page shows up to itemsPerPage featured items side by
 * side. getCount rounds the item count up to whole pages. instantiateItem builds a horizontal
 * LinearLayout for one page from the matching slice of items. createOneItem inflates one tile
 * whose layout depends on the item type. A tile click hands the item to the hosting activity,
 * which must be a WithDetailActivity.
 */
package cz.o2.domobilu.adapters;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.BaseActivity;
import cz.o2.domobilu.activities.WithDetailActivity;
import cz.o2.domobilu.entities.Item.Type;
import cz.o2.domobilu.entities.ItemInterface;
import cz.o2.domobilu.tools.Tools;

import java.util.ArrayList;

/**
 * Adapter for slide show item in View Pager, containing featured items.
 */
public class FeaturedPagerAdapter<T extends ItemInterface> extends PagerAdapter {
    private ArrayList<T> items;
    private final BaseActivity activity;
    /**
     * Read from a resource integer, so the number of tiles per page follows the resource
     * configuration.
     */
    protected int itemsPerPage;

    public FeaturedPagerAdapter(BaseActivity activity, ArrayList<T> items) {
        this.activity = activity;
        this.items = items;
        itemsPerPage = activity.getResources().getInteger(R.integer.featured_items_per_page);
    }

    public ArrayList<T> getItems() {
        return items;
    }

    public void setItems(ArrayList<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Example: 7 items at 3 per page give ceil(7/3) = 3 pages; a null list gives 0.
        return items == null ? 0 : (int) Math.ceil((double) items.size() / itemsPerPage);
    }

    private ViewGroup createOneItem(int position) {
        final T item = items.get(position);
        ViewGroup featuredItem;

        // Magazines and bundles use their own layouts, and only other types get the second text
        // line filled.
        if (item.getType() == Type.MAGAZINE) {
            featuredItem = (ViewGroup) activity.getO2Application().getInflater()
                    .inflate(R.layout.featured_item_magazines, null);
        } else if (item.getType() == Type.BUNDLE) {
            featuredItem = (ViewGroup) activity.getO2Application().getInflater()
                    .inflate(R.layout.featured_item_bundles, null);
        } else {
            featuredItem = (ViewGroup) activity.getO2Application().getInflater().inflate(R.layout.featured_item, null);
        }

        TextView text1 = (TextView) featuredItem.findViewById(R.id.text_1);
        text1.setText(item.getFeaturedTitle());
        if (item.getType() != Type.MAGAZINE && item.getType() != Type.BUNDLE) {
            TextView text2 = (TextView) featuredItem.findViewById(R.id.text_2);
            text2.setText(item.getSubtitle());
        }
        ImageView image = (ImageView) featuredItem.findViewById(R.id.image);
        switch (item.getType()) {
            case WALLPAPER:
            case MMS:
                // wallpaper and MMS images get a fixed width
                image.getLayoutParams().width = Tools.dpToPx(93);
                break;
        }
        // The icon is fetched through the application's async image helper into the image view,
        // with the item's default icon passed alongside.
        activity.getO2Application().getAsyncImageHelper()
                .fetchImage(item.getIcon(), image, item.getDefaultIcon(true));

        // The hosting activity must implement WithDetailActivity for the cast in this listener to
        // succeed.
        featuredItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((WithDetailActivity) activity).startDetailActivity(item);
            }
        });
        return featuredItem;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setWeightSum(1f);
        // Pages before fullPages hold itemsPerPage tiles; the last partial page holds the
        // remainder, and each tile's width and weight split the page evenly among the tiles
        // actually on it.
        int fullPages = (int) Math.floor((double) items.size() / itemsPerPage);
        for (int i = 0; i < itemsPerPage; i++) {
            int index = i + itemsPerPage * position;
            // last page items are stretched
            int lastPageItemsCount = position < fullPages ? itemsPerPage : items.size() - itemsPerPage * fullPages;
            // Example with 7 items at 3 per page: fullPages is 2, so pages 0 and 1 get three tiles
            // of display width / 3 and weight 1/3, while page 2 gets index 6 alone at full width
            // and weight 1; indexes 7 and 8 fail this check.
            if (index < items.size()) {
                ViewGroup featuredItem = createOneItem(index);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(activity.getO2Application()
                        .getDisplay().getWidth()
                        / lastPageItemsCount, LinearLayout.LayoutParams.MATCH_PARENT, 1f / (float) lastPageItemsCount);
                featuredItem.setLayoutParams(params);
                linearLayout.addView(featuredItem);
            }
        }

        ((ViewPager) collection).addView(linearLayout, 0);
        // The layout itself is the page key, which isViewFromObject compares by identity and
        // destroyItem removes from the pager.
        return linearLayout;
    }

    @Override
    public void destroyItem(View collection, int position, Object view) {
        ((ViewPager) collection).removeView((ViewGroup) view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (ViewGroup) object;
    }

}
