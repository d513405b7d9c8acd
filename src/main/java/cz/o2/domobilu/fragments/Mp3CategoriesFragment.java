/*
 * Category list for MP3 items; on a multipane layout where nothing was loaded, it adds two fixed
 * categories with localized names.
 */
package cz.o2.domobilu.fragments;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.CategoryInfo;
import cz.o2.domobilu.entities.Item;

import java.util.ArrayList;

public class Mp3CategoriesFragment extends CategoriesFragment {

  @Override
  protected Item.Type getItemType() {
    return Item.Type.MP3;
  }

  @Override
  protected void insertDummyCategories(ArrayList<CategoryInfo> loadedCategories) {
    // The ids 51 and 867 are fixed. They are added in place, and only when the passed list is
    // empty.
    if (loadedCategories.isEmpty() && application.useMultipane()) {
      loadedCategories.add(new CategoryInfo(51, application
          .getString(R.string.recommended), -1, parentId, false));
      loadedCategories.add(new CategoryInfo(867,
                                            application.getString(R.string.top_downloaded), -1, parentId, false));
    }
  }

}
