/*
 * Sets up a shelf of magazine bundles: row width comes from a resource integer, titles are shown,
 * and markers and scaling are turned off.
 */
package cz.o2.domobilu.adapters;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.BaseActivity;
import cz.o2.domobilu.entities.MagazineBundle;

/**
 * Adapter for bundles list.
 */
public class BundlesAdapter extends ShelfAdapter<MagazineBundle> {
    public BundlesAdapter(BaseActivity activity) {
        super(activity);
        setItemsOnRow(activity.getResources().getInteger(R.integer.bundles_shelf_items));
        setShowMarkers(false);
        setShowTitle(true);
        setEnableScaling(false);
    }
}
