/*
 * Supplies the RBT type to CategoriesFragment and adds two fixed categories on multipane screens
 * when none were loaded.
 */
package cz.o2.domobilu.fragments;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.CategoryInfo;
import cz.o2.domobilu.entities.Item;

import java.util.ArrayList;

public class RbtCategoriesFragment extends CategoriesFragment {

	@Override
	protected Item.Type getItemType() {
		return Item.Type.RBT;
	}

	@Override
	protected void insertDummyCategories(ArrayList<CategoryInfo> loadedCategories) {
		// Only an empty list in multipane mode gets the entries with ids 51 and 867. They are
		// labelled from recommended and top_downloaded, with -1, parentId and false as their other
		// fields.
		if (loadedCategories.isEmpty() && application.useMultipane()) {
			loadedCategories.add(new CategoryInfo(51, application
					.getString(R.string.recommended), -1, parentId, false));
			loadedCategories
					.add(new CategoryInfo(867,
							application
									.getString(R.string.top_downloaded),
							-1, parentId, false));
		}
	}
	
}
