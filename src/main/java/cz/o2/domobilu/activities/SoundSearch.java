/*
 * Shows sound search results in the music section. The launching intent's extras go to a
 * SoundSearchFragment placed in the content slot, and navigating up returns to the sound section.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.entities.Sound;
import cz.o2.domobilu.fragments.SoundSearchFragment;

public class SoundSearch extends SearchActivity<Sound> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        initActionBar(Section.MUSIC);
        setTitle(R.string.sounds);
        
        // Place the content fragment
        contentFragment = new SoundSearchFragment();
        // The extras are forwarded unchanged, so the search parameters the caller put into the
        // intent become the fragment's arguments.
        contentFragment.setArguments(getIntent().getExtras());
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.content_fragment, contentFragment).commit();
    }
    
    @Override
    public HelpPage.PageCode getHelpPageCode() {
        return HelpPage.PageCode.sounds;
    }

    @Override
    public void goLevelUp() {
        Intent intent;
        
        // Up always targets SoundSection, however the search was reached.
        intent = new Intent(application, SoundSection.class); 
        
        // Close the activities above the target in the back stack
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        
        startActivity(intent);
        
        return;
    }
    
}
