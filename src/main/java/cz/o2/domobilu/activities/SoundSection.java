/*
 * Builds the sound section screen. A SoundListingFragment fed with the intent extras fills the
 * content slot, and on multipane layouts a SoundCategoriesFragment fills the left slot in the same
 * transaction. The class also supplies the listing fragment, categories fragment and detail launch
 * that the generic SectionActivity base asks for, and decides where navigating up leads.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.entities.Sound;
import cz.o2.domobilu.fragments.CategoriesFragment;
import cz.o2.domobilu.fragments.ItemsListingFragment;
import cz.o2.domobilu.fragments.SoundCategoriesFragment;
import cz.o2.domobilu.fragments.SoundListingFragment;

public class SoundSection extends SectionActivity<Sound> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        initActionBar(Section.MUSIC);
        
        // Place the content fragment 
        contentFragment = new SoundListingFragment();
        contentFragment.setArguments(getIntent().getExtras());
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The categories fragment is only created here on multipane layouts, which is why
        // goLevelUp tests leftFragment for null and for its type before reading its category.
        if (application.useMultipane()) {
            // Place the categories fragment
            leftFragment = new SoundCategoriesFragment();
            ft.replace(R.id.left_fragment, leftFragment);
        }
        // Both replacements go into one transaction, so the left and content panes are committed
        // together.
        ft.replace(R.id.content_fragment, contentFragment).commit();
        
        return;
    }

    @Override
    public void goLevelUp() {
        // Up opens Categories only when multipane is on and the left SoundCategoriesFragment holds
        // a categoryId other than 0. Every other case, single pane included, opens Music.
        Intent intent;
        
        // When using multipane in main category => go to main screen
        if (application.useMultipane() && leftFragment != null
                && leftFragment instanceof SoundCategoriesFragment 
                && ((SoundCategoriesFragment)leftFragment).categoryId != 0)
            intent = new Intent(application, Categories.class);
        else
            intent = new Intent(application, Music.class);
        
        // Close the activities above the target in the back stack
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        
        startActivity(intent);
        
        return;
    }

    @Override
    public HelpPage.PageCode getHelpPageCode() {
        return HelpPage.PageCode.sounds;
    }

    @Override
    protected ItemsListingFragment createListingFragment() {
        return new SoundListingFragment();
    }

    @Override
    protected CategoriesFragment createCategoriesFragment() {
        return new SoundCategoriesFragment();
    }

    @Override
    protected void handlePendingDetail(Bundle extras) {
        // The pending item's extras are copied into a SoundDetail intent as they are, so the
        // detail screen reads the same keys.
        Intent intent = new Intent(this, SoundDetail.class);
        intent.putExtras(extras);
        startActivity(intent);
    }

}
