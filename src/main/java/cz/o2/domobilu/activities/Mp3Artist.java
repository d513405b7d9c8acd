/*
 * Shows an MP3 artist page under the music section by placing the artist fragment, fed with the
 * intent extras, into the content pane. Up navigation uses the inherited itemId to choose between
 * the section and the item detail.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.entities.Mp3;
import cz.o2.domobilu.fragments.Mp3ArtistFragment;

public class Mp3Artist extends ArtistActivity<Mp3> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // prepare the view
        initActionBar(Section.MUSIC);

        // add fragment
        contentFragment = new Mp3ArtistFragment();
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
        Intent intent;
        // Example: single-pane with itemId 42 returns to Mp3Detail for item 42; in multipane, or
        // with itemId 0, it returns to Mp3Section. The itemId extra is sent in both cases,
        // including 0.
        if (application.useMultipane() || itemId == 0) {
            intent = new Intent(application, Mp3Section.class);
        } else {
            intent = new Intent(application, Mp3Detail.class);
        }
        intent.putExtra("itemId", itemId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
