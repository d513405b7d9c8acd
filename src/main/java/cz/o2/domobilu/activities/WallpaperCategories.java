/*
 * Shows wallpaper categories in the pictures section through a WallpaperCategoriesFragment built
 * from the intent extras. It reports the wallpaper item type and help page to the shared
 * Categories base, and navigating up climbs one level of the category tree, ending at the
 * wallpaper section.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.fragments.WallpaperCategoriesFragment;

public class WallpaperCategories extends Categories {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        initActionBar(Section.PICTURES);
        
        // Place the content fragment
        contentFragment = new WallpaperCategoriesFragment();
        contentFragment.setArguments(getIntent().getExtras());
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.content_fragment, contentFragment).commit();
    }

    @Override
    public Item.Type getItemType() {
        return Item.Type.WALLPAPER;
    }

    @Override
    public HelpPage.PageCode getHelpPageCode() {
        return HelpPage.PageCode.wallpapers;
    }

    @Override
    public void goLevelUp() {
        Intent intent;
        
        // categoryId and parentId come from the Categories base. A positive id means a subcategory
        // is shown, so up reopens this screen on its parent: category 12 with parent 3 relaunches
        // with categoryId 3. An id of 0 or below leaves for WallpaperSection.
        if (categoryId>0) {
            intent = new Intent(application, WallpaperCategories.class); 
            intent.putExtra("categoryId", parentId);
        }
        else
            intent = new Intent(this, WallpaperSection.class); 

        // Close the activities above the target in the back stack
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        
        startActivity(intent);
        
        return;
    }
    
}
