/*
 * Gives the categories screen the wallpaper type and, on multipane layouts, fills an empty
 * category list with two entries.
 */
package cz.o2.domobilu.fragments;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.CategoryInfo;
import cz.o2.domobilu.entities.Item;

import java.util.ArrayList;

public class WallpaperCategoriesFragment extends CategoriesFragment {

	@Override
	protected Item.Type getItemType() {
		return Item.Type.WALLPAPER;
	}

	@Override
	protected void insertDummyCategories(ArrayList<CategoryInfo> categoryList) {
		// This adds entries only when nothing was loaded. Ids 1904 and 816 match the fallback and
		// top ids in WallpaperListingFragment.
		if(categoryList.isEmpty() && application.useMultipane()) {
			categoryList.add(new CategoryInfo(1904, application.getString(R.string.recommended), -1, parentId, false));
			categoryList.add(new CategoryInfo(816, application.getString(R.string.top_downloaded), -1, parentId, false));
		}
	}
	
}
