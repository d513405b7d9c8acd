package cz.o2.domobilu.adapters;

import android.os.Bundle;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.BaseActivity;
import cz.o2.domobilu.entities.Magazine;

/**
* Adapter for libraries within one periodical
*/
public class LibraryPeriodicalAdapter extends ShelfAdapter<Magazine> {
   /**
    * Constructor
    * @param activity activity
    * @param periodicalId periodical id
    */
   public LibraryPeriodicalAdapter(BaseActivity activity, int periodicalId) {
       super(activity);

       // Settings
       setItemsOnRow(activity.getResources().getInteger(R.integer.wide_shelf_items));
       setShowPurchasedMarker(false);
       // Every detail opened from this shelf receives the periodical id under the key
       // fromLibraryId.
       Bundle bundle = new Bundle();
       bundle.putInt("fromLibraryId", periodicalId);
       setDetailParams(bundle);
   }
  
}
