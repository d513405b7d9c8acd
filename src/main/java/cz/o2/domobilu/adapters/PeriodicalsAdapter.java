/*
 * Builds rows for a list of magazines, each showing the magazine's icon and its periodical's
 * title. Tapping a row opens MagazineDetail for that magazine along with the bundle id the adapter
 * was created with.
 */
package cz.o2.domobilu.adapters;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.BaseActivity;
import cz.o2.domobilu.activities.MagazineDetail;
import cz.o2.domobilu.entities.Magazine;

import java.util.ArrayList;

/**
 * Periodicals adapter
 */
public class PeriodicalsAdapter extends ListingAdapter<Magazine> {
    /**
     * Passed to the detail screen as fromBundleId; a positive value also turns off row reuse in
     * getView().
     */
    private int bundleId;

    /**
     * Constructor
     * @param context context
     * @param magazines items
     * @param bundleId bundle id for the list
     */
    public PeriodicalsAdapter(BaseActivity context, ArrayList<Magazine> magazines, int bundleId) {
        super(context, magazines);
        this.bundleId = bundleId;
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Magazine item = items.get(position);
        ViewGroup rowLayout;

        ItemViewHolder<Magazine> holder;

        // With a positive bundleId every call inflates a new row and holder; recycled views are
        // used only when bundleId is 0 or negative.
        if (convertView == null || bundleId > 0) {
            rowLayout = (ViewGroup) activity.getO2Application().getInflater().inflate(R.layout.list_periodical_item, null);

            holder = new ItemViewHolder<Magazine>();
            holder.title = (TextView) rowLayout.findViewById(R.id.text);

            holder.image = (ImageView) rowLayout.findViewById(R.id.image);

            rowLayout.setTag(holder);
        } else {
            rowLayout = (ViewGroup)convertView;
            holder = (ItemViewHolder<Magazine>) rowLayout.getTag();
        }

        // Image
        // Set blank image initially
        holder.image.setImageResource(R.drawable.blank);
        // The blank image set just above keeps a reused row from showing an old icon while the
        // helper loads this one or the default.
        activity.getO2Application().getAsyncImageHelper().fetchImage(
            item.getIcon(), holder.image, item.getDefaultIcon(false)
        );

        // Set labels
        holder.title.setText(item.getPeriodical().getTitle());

        // OnClick
        holder.item = item;
        // One listener is built on the first bind and shared by all rows; it reads the magazine
        // from the tapped row's holder, which each bind updates with the current item.
        if (onClickListener == null) {
            onClickListener = new View.OnClickListener() {
                public void onClick(View arg0) {
                    @SuppressWarnings("unchecked")
                    final ItemViewHolder<Magazine> holder = (ItemViewHolder<Magazine>) arg0.getTag();
                    if (holder != null && holder.item != null) {
                        Intent intent = new Intent(activity, MagazineDetail.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("itemId", holder.item.getId());
                        intent.putExtra("fromBundleId", bundleId);
                        activity.startActivity(intent);
                    }
                }
            };
        }
        // Set on every row, fresh or reused, so each one points at the shared listener.
        rowLayout.setOnClickListener(onClickListener);

        return rowLayout;
    }
}
