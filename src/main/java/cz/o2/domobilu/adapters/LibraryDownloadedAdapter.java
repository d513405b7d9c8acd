package cz.o2.domobilu.adapters;

import android.view.View;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.BaseActivity;
import cz.o2.domobilu.entities.Magazine;
import cz.o2.domobilu.tools.Log;
import cz.o2.domobilu.tools.MagazinesReader;

/**
 * Adapter for downloaded libraries
 */
public class LibraryDownloadedAdapter extends ShelfCheckableAdapter<Magazine> {
    /**
     * Constructor
     * @param activity activity
     * @param magazinesReader magazines reader (may be null)
     */
    public LibraryDownloadedAdapter(BaseActivity activity, final MagazinesReader magazinesReader) {
        super(activity);

        // Settings
        setItemsOnRow(activity.getResources().getInteger(R.integer.wide_shelf_items));
        setShowMarkers(false);
        // Several magazines can be checked at once.
        setMultiCheck(true);
        // Set own click listener (= open for reading)
        this.onClickListener = new View.OnClickListener() {
            public void onClick(View arg0) {
                @SuppressWarnings("unchecked")
                final ItemViewHolder<Magazine> holder = (ItemViewHolder<Magazine>) arg0.getTag();

                // Read the magazine
                if (magazinesReader != null && holder != null && holder.item != null && holder.item.getPeriodical() != null) {
                    Log.info("Opening magazine: "+ holder.item.getId());
                    // Start the reader
                    magazinesReader.read(holder.item.getId());
                }
            }
        };
    }

}
