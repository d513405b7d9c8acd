/*
 * Lists content categories of one item type as text rows and turns a tap into navigation. getView
 * binds each row from a CategoryInfo, appends its count and bolds special entries. In multipane
 * layouts it also highlights the row matching the fragment in the content panel. Each row's click
 * handler picks a target: the type's categories screen when the entry has subcategories, the
 * bundles screen for the magazine entry whose id is Integer.MAX_VALUE, and otherwise the type's
 * listing screen. The type and activity fields are read when a click happens, so changing them
 * affects rows already bound.
 */
package cz.o2.domobilu.adapters;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.BaseActivity;
import cz.o2.domobilu.activities.Bundles;
import cz.o2.domobilu.activities.GameCategories;
import cz.o2.domobilu.activities.GameListing;
import cz.o2.domobilu.activities.MagazineCategories;
import cz.o2.domobilu.activities.MagazineListing;
import cz.o2.domobilu.activities.MmsCategories;
import cz.o2.domobilu.activities.MmsListing;
import cz.o2.domobilu.activities.Mp3Categories;
import cz.o2.domobilu.activities.Mp3Listing;
import cz.o2.domobilu.activities.RbtCategories;
import cz.o2.domobilu.activities.RbtListing;
import cz.o2.domobilu.activities.RealtoneCategories;
import cz.o2.domobilu.activities.RealtoneListing;
import cz.o2.domobilu.activities.SoundCategories;
import cz.o2.domobilu.activities.SoundListing;
import cz.o2.domobilu.activities.WallpaperCategories;
import cz.o2.domobilu.activities.WallpaperListing;
import cz.o2.domobilu.entities.CategoryInfo;
import cz.o2.domobilu.entities.Item.Type;
import cz.o2.domobilu.fragments.BundlesFragment;
import cz.o2.domobilu.fragments.ItemsListingFragment;
import cz.o2.domobilu.tools.Log;

import java.util.ArrayList;

/**
 * Adapter for categories listing.
 */
public class CategoriesAdapter extends BaseAdapter {
    /**
     * May be null, which getCount reports as an empty list; getItem, getItemId and getView index
     * it directly and rely on the list asking only for positions below getCount.
     */
    private ArrayList<CategoryInfo> items;
    /**
     * Used to inflate rows, look up strings and resources, inspect the left and content fragments,
     * and start activities; listeners read this field at click time, so setContext also redirects
     * clicks on rows already bound.
     */
    private BaseActivity activity;
    /**
     * Chooses which family of activities a click opens; every row's listener reads it when
     * clicked.
     */
    private Type type;

    public CategoriesAdapter(BaseActivity activity, Type type, ArrayList<CategoryInfo> items) {
        this.activity = activity;
        this.type = type;
        this.items = items;
    }

    public BaseActivity getContext() {
        return activity;
    }

    public void setContext(BaseActivity activity) {
        this.activity = activity;
    }

    public ArrayList<CategoryInfo> getItems() {
        return items;
    }

    /**
     * Replaces the backing list and asks the attached view to rebind its rows.
     */
    public void setItems(ArrayList<CategoryInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, since nothing drawn in getView depends on the type;
     * already bound rows use the new value on their next click.
     */
    public void setType(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the category id rather than the position, so an id names the same category wherever
        // it sits in the list.
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewGroup view;
        ViewHolder holder;
        // Rows are recycled: a fresh row is inflated and its TextView cached in a ViewHolder tag,
        // while a reused row gets its holder back from the tag, avoiding repeated findViewById.
        if (convertView == null) {
            view = (ViewGroup) activity.getO2Application().getInflater().inflate(R.layout.list_row, null);
            holder = new ViewHolder();
            holder.text = (TextView) view.findViewById(R.id.text);
            view.setTag(holder);
        } else {
            view = (ViewGroup) convertView;
            holder = (ViewHolder) view.getTag();
        }
        final CategoryInfo item = items.get(position);
        String name = item.getName();
        String text = name;
        // A negative count hides the count; zero still shows it, so a category named Rock reads
        // "Rock (5)" with count 5 and "Rock (0)" with count 0.
        if (item.getCount() >= 0) {
            text += " (" + item.getCount() + ")";
        }
        holder.text.setText(text);

        // The raw name, without the count suffix, is compared with the localized recommended, top
        // and top-downloaded strings; the Integer.MAX_VALUE id is the same id the click handler
        // routes to the bundles screen for magazines.
        if (name.equals(activity.getString(R.string.recommended)) || name.equals(activity.getString(R.string.top))
                || name.equals(activity.getString(R.string.top_downloaded)) || item.getId() == Integer.MAX_VALUE) {
            // special entries are shown in bold
            holder.text.setTypeface(null, Typeface.BOLD);
        } else {
            // Both branches set the typeface because a recycled row may still be bold from its
            // previous category.
            holder.text.setTypeface(null, Typeface.NORMAL);
        }

        // if in multipane, this list is rendered in left panel -- highlight the category shown in right panel
        if (activity.getO2Application().useMultipane() && ((BaseActivity) activity).leftFragment != null) {
            // Colour and background are reset to the default selector first, so a recycled row
            // that was highlighted loses the highlight; outside multipane neither is touched.
            holder.text.setTextColor(activity.getResources().getColorStateList(R.drawable.list_row_title_color));
            view.setBackgroundResource(R.drawable.list_row_background);
            // The row matches when the listing shown on the right is for this category, or has
            // this category as its parentId.
            boolean isContentIl = activity.contentFragment instanceof ItemsListingFragment
                    && (((ItemsListingFragment) activity.contentFragment).categoryId == item.getId() || ((ItemsListingFragment) activity.contentFragment).parentId == item
                            .getId());
            // A bundles fragment on the right highlights only the Integer.MAX_VALUE entry.
            boolean isContentBundle = activity.contentFragment instanceof BundlesFragment && item.getId() == Integer.MAX_VALUE;
            if (isContentIl || isContentBundle) {
                holder.text.setTextColor(activity.getResources().getColor(R.color.white));
                view.setBackgroundColor(activity.getResources().getColor(R.color.list_selected));
            }
        }
        // A new listener is attached on every bind, replacing the one from the row's previous
        // item, and it captures the final item so a recycled row opens the category it now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subcategories are checked first, so an entry that has them always opens the
                // categories screen, even the Integer.MAX_VALUE magazine entry.
                if (item.hasSubcategories()) {
                    Intent intent;
                    switch (type) {
                        case GAME:
                            intent = new Intent(activity, GameCategories.class);
                            break;
                        case MP3:
                            intent = new Intent(activity, Mp3Categories.class);
                            break;
                        case RBT:
                            intent = new Intent(activity, RbtCategories.class);
                            break;
                        case REALTONE:
                            intent = new Intent(activity, RealtoneCategories.class);
                            break;
                        case SOUND:
                            intent = new Intent(activity, SoundCategories.class);
                            break;
                        case WALLPAPER:
                            intent = new Intent(activity, WallpaperCategories.class);
                            break;
                        case MMS:
                            intent = new Intent(activity, MmsCategories.class);
                            break;
                        case MAGAZINE:
                            intent = new Intent(activity, MagazineCategories.class);
                            break;
                        // Types with no case here, such as BUNDLE, are logged and the click is
                        // ignored.
                        default:
                            Log.error("Unknown type in getView()");
                            return;
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The chosen categories screen receives the category through the categoryId
                    // extra.
                    intent.putExtra("categoryId", item.getId());
                    activity.startActivity(intent);
                } else if (type == Type.MAGAZINE && item.getId() == Integer.MAX_VALUE) {
                    // The bundles screen is started with no extra at all.
                    Intent intent = new Intent(activity, Bundles.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } else {
                    // Leaf categories open the type's listing screen with the same categoryId
                    // extra.
                    Intent intent;
                    switch (type) {
                        case GAME:
                            intent = new Intent(activity, GameListing.class);
                            break;
                        case MP3:
                            intent = new Intent(activity, Mp3Listing.class);
                            break;
                        case RBT:
                            intent = new Intent(activity, RbtListing.class);
                            break;
                        case REALTONE:
                            intent = new Intent(activity, RealtoneListing.class);
                            break;
                        case SOUND:
                            intent = new Intent(activity, SoundListing.class);
                            break;
                        case WALLPAPER:
                            intent = new Intent(activity, WallpaperListing.class);
                            break;
                        case MMS:
                            intent = new Intent(activity, MmsListing.class);
                            break;
                        case MAGAZINE:
                            intent = new Intent(activity, MagazineListing.class);
                            break;
                        default:
                            Log.error("Unknown type in getView()");
                            return;
                    }
                    if (intent != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("categoryId", item.getId());
                        activity.startActivity(intent);
                    }
                }
            }
        });
        return view;
    }

    /**
     * Caches the row's single text view in the row's tag.
     */
    class ViewHolder {
        TextView text;
    }
}
