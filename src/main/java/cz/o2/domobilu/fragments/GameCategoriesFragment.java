/*
 * Supplies the game item type to the category list, plus two fixed placeholder categories.
 */
package cz.o2.domobilu.fragments;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.CategoryInfo;
import cz.o2.domobilu.entities.Item;

import java.util.ArrayList;

public class GameCategoriesFragment extends CategoriesFragment {
    @Override
    protected Item.Type getItemType() {
        return Item.Type.GAME;
    }

    @Override
    protected void insertDummyCategories(ArrayList<CategoryInfo> loadedCategories) {
        // Only on multipane layouts with no stored categories, so the list is not empty before the
        // server load.
        if (loadedCategories.isEmpty() && application.useMultipane()) {
            loadedCategories.add(new CategoryInfo(73, application.getString(R.string.recommended), -1, parentId, false));
            loadedCategories.add(new CategoryInfo(51, application.getString(R.string.top_downloaded), -1, parentId, false));
        }
    }
}
