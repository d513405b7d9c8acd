/*
 * Gives the shared categories screen the realtone item type. In multipane layouts it fills an
 * empty category list with two fixed entries labelled recommended and top downloaded.
 */
package cz.o2.domobilu.fragments;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.CategoryInfo;
import cz.o2.domobilu.entities.Item;

import java.util.ArrayList;

public class RealtoneCategoriesFragment extends CategoriesFragment {

    @Override
    protected Item.Type getItemType() {
        return Item.Type.REALTONE;
    }

    @Override
    protected void insertDummyCategories(ArrayList<CategoryInfo> loadedCategories) {
        // Both entries get -1, the current parentId and false. Nothing is added to a non-empty
        // list or in a single-pane layout.
        if (loadedCategories.isEmpty() && application.useMultipane()) {
            loadedCategories.add(new CategoryInfo(738,
                    application.getString(R.string.recommended), -1, parentId, false));
            loadedCategories.add(new CategoryInfo(736,
                    application.getString(R.string.top_downloaded), -1, parentId, false));
        }
    }

}
