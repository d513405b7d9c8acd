/*
 * Builds the wallpaper section screen. A WallpaperListingFragment fed with the intent extras fills
 * the content slot, and on multipane layouts a WallpaperCategoriesFragment fills the left slot in
 * the same transaction. The class also supplies the listing fragment, categories fragment and
 * detail launch that the generic SectionActivity base asks for, and picks where navigating up
 * leads.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.entities.Wallpaper;
import cz.o2.domobilu.fragments.CategoriesFragment;
import cz.o2.domobilu.fragments.ItemsListingFragment;
import cz.o2.domobilu.fragments.WallpaperCategoriesFragment;
import cz.o2.domobilu.fragments.WallpaperListingFragment;

public class WallpaperSection extends SectionActivity<Wallpaper> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        initActionBar(Section.PICTURES);
        
        // Place the content fragment
        contentFragment = new WallpaperListingFragment(); 
        contentFragment.setArguments(getIntent().getExtras());
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The categories pane is only created here on multipane layouts, so goLevelUp checks
        // leftFragment for null and for its type before reading its categoryId.
        if (application.useMultipane()) {
            // Place left fragment
            leftFragment = new WallpaperCategoriesFragment();
            ft.replace(R.id.left_fragment, leftFragment);
        }
        // Committing both replacements in one transaction makes the two panes appear together.
        ft.replace(R.id.content_fragment, contentFragment).commit();
        
        return;
    }

    @Override
    public void goLevelUp() {
        // Up opens Categories only when multipane is on and the left WallpaperCategoriesFragment
        // holds a categoryId other than 0. Every other case, single pane included, opens Pictures.
        Intent intent;
        
        // When using multipane in main category => go to main screen
        if (application.useMultipane() && leftFragment != null
                && leftFragment instanceof WallpaperCategoriesFragment 
                && ((WallpaperCategoriesFragment)leftFragment).categoryId != 0)
            intent = new Intent(application, Categories.class);
        else
            intent = new Intent(application, Pictures.class);
        
        // Close the activities above the target in the back stack
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        
        startActivity(intent);
        
        return;
    }

    @Override
    public HelpPage.PageCode getHelpPageCode() {
        return HelpPage.PageCode.wallpapers;
    }

    @Override
    protected ItemsListingFragment createListingFragment() {
        return new WallpaperListingFragment();
    }

    @Override
    protected CategoriesFragment createCategoriesFragment() {
        return new WallpaperCategoriesFragment();
    }

    @Override
    protected void handlePendingDetail(Bundle extras) {
        // The pending item's extras are passed unchanged to WallpaperDetail, whose fragment takes
        // them as its arguments.
        Intent intent = new Intent(this, WallpaperDetail.class);
        intent.putExtras(extras);
        startActivity(intent);
    }

}
