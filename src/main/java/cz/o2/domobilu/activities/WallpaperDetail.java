/*
 * Shows one wallpaper's detail. onCreate only sets up the pictures action bar after the base runs.
 * The prepareView override lays out a single pane and places a WallpaperDetailFragment built from
 * the intent extras. Navigating up always returns to the wallpaper section.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.fragments.WallpaperDetailFragment;

public class WallpaperDetail extends WithDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        initActionBar(Section.PICTURES);
    }

    @Override
    protected void prepareView() {
        // Make a single pane layout
        setContentView(R.layout.single_pane);
        
        // Place the content fragment
        contentFragment = new WallpaperDetailFragment();
        // The fragment's arguments are the intent extras as received, so whatever identifies the
        // wallpaper must come in the launching intent.
        contentFragment.setArguments(getIntent().getExtras());
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.content_fragment, contentFragment).commit();        
    }

    @Override
    public HelpPage.PageCode getHelpPageCode() {
        return HelpPage.PageCode.wallpapers;
    }

    @Override
    public void goLevelUp() {
        Intent intent;
        
        intent = new Intent(application, WallpaperSection.class); 
        
        // Close the activities above the target in the back stack
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        
        startActivity(intent);
        
        return;
    }
    
}
