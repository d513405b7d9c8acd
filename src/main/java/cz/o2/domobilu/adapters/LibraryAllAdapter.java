/*
 * Sets up a magazine shelf with the wide item count per row, no markers and multiple images per
 * item. It replaces the inherited click listener, so tapping an item opens its periodical in
 * LibraryPeriodical rather than the magazine itself.
 */
package cz.o2.domobilu.adapters;

import android.content.Intent;
import android.view.View;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.BaseActivity;
import cz.o2.domobilu.activities.LibraryPeriodical;
import cz.o2.domobilu.entities.Magazine;

/**
 * Adapter for all libraries
 */
public class LibraryAllAdapter extends ShelfAdapter<Magazine> {
    /**
     * Constructor
     * @param activity activity
     */
    public LibraryAllAdapter(BaseActivity activity) {
        super(activity);

        // Settings
        setItemsOnRow(activity.getResources().getInteger(R.integer.wide_shelf_items));
        setShowMarkers(false);
        setMultipleImages(true);

        // Override click listener from library to go to periodical
        final BaseActivity fActivity = activity;
        // The magazine is read from the tapped view's holder tag; nothing happens if the holder,
        // item or periodical is missing, otherwise the periodical id goes into the periodicalId
        // extra.
        this.onClickListener = new View.OnClickListener() {
            public void onClick(View arg0) {
                @SuppressWarnings("unchecked")
                final ItemViewHolder<Magazine> holder = (ItemViewHolder<Magazine>) arg0.getTag();
                if (holder != null && holder.item != null && holder.item.getPeriodical() != null) {
                    Intent intent = new Intent(fActivity, LibraryPeriodical.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("periodicalId", holder.item.getPeriodical().getId());
                    fActivity.startActivity(intent);
                }
            }
        };
    }
}
