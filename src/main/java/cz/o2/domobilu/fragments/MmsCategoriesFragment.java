/*
 * Category list for MMS items; on a multipane layout where nothing was loaded, it adds two fixed
 * categories with localized names.
 */
package cz.o2.domobilu.fragments;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.CategoryInfo;
import cz.o2.domobilu.entities.Item;

import java.util.ArrayList;

public class MmsCategoriesFragment extends CategoriesFragment {

  @Override
  protected Item.Type getItemType() {
    return Item.Type.MMS;
  }

  @Override
  protected void insertDummyCategories(ArrayList<CategoryInfo> loadedCategories) {
    // The ids 2045 and 787 equal the recCategoryId and topCategoryId that MmsListingFragment sets.
    // They are added in place, and only to an empty list.
    if (loadedCategories.isEmpty() && application.useMultipane()) {
      loadedCategories.add(new CategoryInfo(2045, application
          .getString(R.string.recommended), -1, parentId, false));
      loadedCategories.add(new CategoryInfo(787,
                                            application.getString(R.string.top_downloaded), -1, parentId, false));
    }
  }

}
