/*
 * Lists magazine categories and adds synthetic entries to the loaded result before it is shown.
 */
package cz.o2.domobilu.fragments;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.CategoryInfo;
import cz.o2.domobilu.entities.Item;

import java.util.ArrayList;

/**
 * Fragment responsible for magazines categories listing
 */
public class MagazineCategoriesFragment extends CategoriesFragment {

	@Override
	protected Item.Type getItemType() {
		return Item.Type.MAGAZINE;
	}

	@Override
	protected void insertDummyCategories(ArrayList<CategoryInfo> result) {
		// Checked before the bundles category is inserted
		boolean noCategories = result.isEmpty();
		// The bundles entry always goes first, with Integer.MAX_VALUE as its id.
		result.add(0, new CategoryInfo(Integer.MAX_VALUE, application
				.getString(R.string.bundles_category), -1, parentId, false));
		// An empty list in multipane mode ends as bundles, recommended, top downloaded; in every
		// other case only bundles is added.
		if (noCategories && application.useMultipane()) {
			result.add(new CategoryInfo(999991, application.getString(R.string.recommended), -1, parentId,
					false));
			result.add(new CategoryInfo(999992, application.getString(R.string.top_downloaded), -1,
					parentId, false));
		}
	}

}
