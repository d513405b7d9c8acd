/*
 * Shows the music landing screen: a single-pane layout with the music fragment in the content pane
 * and the section menu, under the music section; up returns to Home.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.view.Menu;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.fragments.MusicFragment;

public class Music extends WithDetailActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // prepare the view
        setContentView(R.layout.single_pane);
        initActionBar(Section.MUSIC);
        
        // add fragment
        contentFragment = new MusicFragment();
        
        // No arguments are set on this fragment, so it receives none of the intent extras.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.content_fragment, contentFragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.section, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public HelpPage.PageCode getHelpPageCode() {
        return HelpPage.PageCode.music;
    }

    @Override
    public void goLevelUp() {
        Intent intent = new Intent(application, Home.class);
        // CLEAR_TOP closes activities stacked above a Home already in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
