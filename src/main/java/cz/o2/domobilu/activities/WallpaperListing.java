/*
 * Lists the wallpapers of one category in a single-pane layout through a WallpaperListingFragment
 * built from the intent extras. It adds the section menu to the options menu and maps navigating
 * up onto the wallpaper categories screen.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.view.Menu;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.fragments.WallpaperListingFragment;

public class WallpaperListing extends WithDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the transaction so the content_fragment container exists when
        // the listing is placed into it.
        setContentView(R.layout.single_pane);

        initActionBar(Section.PICTURES);
        
        // Place the content fragment
        contentFragment = new WallpaperListingFragment();
        contentFragment.setArguments(getIntent().getExtras());
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.content_fragment, contentFragment).commit();
        
        return;
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The section menu is inflated first, and the base's return value then decides whether the
        // menu is shown.
        getSupportMenuInflater().inflate(R.menu.section, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public HelpPage.PageCode getHelpPageCode() {
        return HelpPage.PageCode.wallpapers;
    }

    @Override
    public void goLevelUp() {
        Intent intent;

        // Both branches open WallpaperCategories with type WALLPAPER. Only a positive categoryId
        // adds the fragment's parentId as the category to show, so category 7 under parent 2 goes
        // up to category 2, while category 0 goes to the top level. The cast relies on onCreate
        // having placed a WallpaperListingFragment.
        if (((WallpaperListingFragment) contentFragment).categoryId>0) {
            intent = new Intent(application, WallpaperCategories.class); 
            intent.putExtra("type", Item.Type.WALLPAPER);
            intent.putExtra("categoryId", ((WallpaperListingFragment) contentFragment).parentId);
        }
        else {
            intent = new Intent(application, WallpaperCategories.class); 
            intent.putExtra("type", Item.Type.WALLPAPER);            
        }

        // Close the activities above the target in the back stack
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        
        startActivity(intent);
        
        return;
    }
    
}
