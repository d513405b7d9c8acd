/*
 * Shows one MP3 item: onCreate only prepares the music action bar, while the prepareView override
 * sets the single-pane layout and places the detail fragment with the intent extras. Up always
 * returns to Mp3Section.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.fragments.Mp3DetailFragment;

public class Mp3Detail extends WithDetailActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // prepare the view
        initActionBar(Section.MUSIC);
    }

    /**
     * Layout and fragment setup sit in this base-class hook rather than in onCreate, so they run
     * only when the base invokes it.
     */
    @Override
    protected void prepareView() {
        setContentView(R.layout.single_pane);

        // add fragment
        contentFragment = new Mp3DetailFragment();
        contentFragment.setArguments(getIntent().getExtras());

        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.content_fragment, contentFragment).commit();
    }

    @Override
    public HelpPage.PageCode getHelpPageCode() {
        return HelpPage.PageCode.mp3;
    }

    @Override
    public void goLevelUp() {
        Intent intent = new Intent(application, Mp3Section.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
