/*
 * Hosts the MP3 listing in a single-pane layout under the music section, passing the intent extras
 * to the listing fragment as arguments and adding the section menu. Going up reads categoryId and
 * parentId back from that fragment to pick the category list to reopen.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.view.Menu;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.fragments.Mp3ListingFragment;

public class Mp3Listing extends WithDetailActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    
        // prepare the view
        setContentView(R.layout.single_pane);
        initActionBar(Section.MUSIC);
        
        // add fragment
        contentFragment = new Mp3ListingFragment();
        contentFragment.setArguments(getIntent().getExtras());
    
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.content_fragment, contentFragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.section, menu);
        // The section menu is inflated first; the base class's return value then decides whether
        // the menu is shown.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public HelpPage.PageCode getHelpPageCode() {
        return HelpPage.PageCode.mp3;
    }

    @Override
    public void goLevelUp() {
        Intent intent;
        // The cast holds because onCreate always installs an Mp3ListingFragment. Example:
        // categoryId 4 with parentId 1 reopens Mp3Categories at category 1, while categoryId 0 or
        // below sends only the MP3 type.
        if (((Mp3ListingFragment) contentFragment).categoryId > 0) {
            intent = new Intent(application, Mp3Categories.class);
            intent.putExtra("type", Item.Type.MP3);
            intent.putExtra("categoryId", ((Mp3ListingFragment) contentFragment).parentId);
        } else {
            intent = new Intent(application, Mp3Categories.class);
            intent.putExtra("type", Item.Type.MP3);
        }
        
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
