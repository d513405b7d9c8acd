/*
 * Shows MP3 search results through the search activity base under the music section with the MP3
 * title; up navigation always returns to Mp3Section.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.entities.Mp3;
import cz.o2.domobilu.fragments.Mp3SearchFragment;

public class Mp3Search extends SearchActivity<Mp3> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // prepare the view
        initActionBar(Section.MUSIC);
        setTitle(R.string.mp3);

        // add fragment
        contentFragment = new Mp3SearchFragment();
        contentFragment.setArguments(getIntent().getExtras());

        FragmentTransaction ft = fragmentManager.beginTransaction();
        // No layout is set in this class, so the content_fragment container has to come from
        // super.onCreate before this commit runs.
        ft.replace(R.id.content_fragment, contentFragment).commit();
    }

    @Override
    public HelpPage.PageCode getHelpPageCode() {
        return HelpPage.PageCode.mp3;
    }

    @Override
    public void goLevelUp() {
        Intent intent = new Intent(application, Mp3Section.class);
        // CLEAR_TOP closes whatever sits above an Mp3Section already in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
