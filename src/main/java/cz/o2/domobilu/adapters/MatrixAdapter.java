/*
 * Lays out wallpaper and MMS items as image cells in a grid, each with a purchased marker and a
 * click that opens the matching detail activity. It replaces ItemsAdapter's getView() with its own
 * smaller holder, so the parent's sample preview and text handling do not apply here. Cell height
 * comes from the grid parent's width and the configured column count. On legacy devices the first
 * grid row is offset by the listing header height.
 */
package cz.o2.domobilu.adapters;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.BaseActivity;
import cz.o2.domobilu.activities.MmsDetail;
import cz.o2.domobilu.activities.WallpaperDetail;
import cz.o2.domobilu.entities.ItemInterface;
import cz.o2.domobilu.fragments.ItemsListingFragment;
import cz.o2.domobilu.tools.Log;
import cz.o2.domobilu.tools.Tools;
import cz.o2.domobilu.views.ExtendedGridView;

import java.util.ArrayList;

/**
 * Adapter for items in matrix listing (wallpapers, MMS messages... )
 */
public class MatrixAdapter<T extends ItemInterface> extends ItemsAdapter<T> {

    /**
     * Constructor
     * @param activity activity
     * @param items items
     */
    public MatrixAdapter(BaseActivity activity, ArrayList<T> items) {
        super(activity, items);
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem() and getItemId() read the list directly and expect
        // a valid position.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return this.items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewGroup rowLayout;
        ViewHolder holder;

        // Cells padded for the legacy header are never reused but inflated fresh, so a top offset
        // cannot carry over to a cell further down.
        if (convertView == null || convertView.getPaddingTop() > 0) {
            rowLayout = (ViewGroup) this.activity.getO2Application().getInflater().inflate(R.layout.list_matrix_item, null);
            holder = new ViewHolder();

            holder.image = (ImageView) rowLayout.findViewById(R.id.image);
            holder.marker = (ImageView) rowLayout.findViewById(R.id.marker);

            // Height is three quarters of one column's width, with the integer division done
            // first: a 700 px parent with 3 columns gives 233, times 0.75 is 174.75, cut to 174
            // px.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.FILL_PARENT,
                    (int) (((View) parent.getParent()).getMeasuredWidth() / this.activity.getResources().getInteger(R.integer.matrix_columns) * 0.75f)
            );
            rowLayout.setLayoutParams(params);

            rowLayout.setTag(holder);
        } else {
            rowLayout = (ViewGroup)convertView;
            holder = (ViewHolder) rowLayout.getTag();
        }

        final T item = this.items.get(position);

        // Markers
        holder.marker.setVisibility(
                item.isPurchased() && this.activity.getO2Application().getUser_2().isAuthorized() ?
                        View.VISIBLE : View.GONE
        );

        // The default icon is requested with true here, while the thumbnail rows in ItemsAdapter
        // pass false.
        this.activity.getO2Application().getAsyncImageHelper().fetchImage(
                item.getIcon(), holder.image, item.getDefaultIcon(true), R.drawable.matrix_image_bg
        );

        // A new listener is attached on every bind and captures this position's item, so a
        // recycled cell always opens the item it currently shows.
        rowLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                Intent intent = null;
                switch (item.getType()) {
                    case WALLPAPER:
                        intent = new Intent(MatrixAdapter.this.activity, WallpaperDetail.class);
                        break;
                    case MMS:
                        intent = new Intent(MatrixAdapter.this.activity, MmsDetail.class);
                        break;
                    // Any other type only logs an error and returns, so no activity is started.
                    default:
                        Log.error("Unknown type in getView()");
                        return;
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("itemId", item.getId());
                MatrixAdapter.this.activity.startActivity(intent);
            }
        });

        // Legacy support - offset the first row by the header height
        if (Tools.isLegacy()) {
            View headerView = null;
            // In case its first row <= include header
            int columnCount = ((ExtendedGridView)parent).getNumColumns();
            if (position < columnCount && this.activity.contentFragment != null && this.activity.contentFragment instanceof ItemsListingFragment) {
                headerView = (View) ((ItemsListingFragment)this.activity.contentFragment).getHeaderContainer();
            }

            if (headerView != null) {
                rowLayout.setPadding(0, headerView.getMeasuredHeight(), 0, 0);
            } else {
                rowLayout.setPadding(0, 0, 0, 0);
            }
        }

        return rowLayout;
    }

    /**
     * Holds only the image and marker views, looked up once per inflated cell.
     */
    protected class ViewHolder {
        ImageView image;
        ImageView marker;
    }
}
