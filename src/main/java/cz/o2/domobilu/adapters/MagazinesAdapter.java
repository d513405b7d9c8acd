package cz.o2.domobilu.adapters;

import cz.o2.domobilu.activities.BaseActivity;
import cz.o2.domobilu.entities.Magazine;

/**
 * Adapter for magazines listings
 */
public class MagazinesAdapter extends ShelfAdapter<Magazine> {
    // Constructor
    public MagazinesAdapter(BaseActivity activity) {
        super(activity);
    }

    /**
     * Formats item for title field
     * @param item item
     * @return formatted string
     */
	@Override
	protected String formatTitle(Magazine item) {
		// Shelf entries are titled by the magazine's release number alone.
		return item.getReleaseNumber();
	}
}
