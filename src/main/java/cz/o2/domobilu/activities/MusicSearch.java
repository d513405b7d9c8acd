/*
 * Provides the music block search, reusing the block search base with the music action bar, title
 * and section; up always returns to the Music screen.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.HelpPage;

public class MusicSearch extends BlockSearchActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This class adds no layout or fragment of its own.
        super.onCreate(savedInstanceState);

        // prepare the view
        initActionBar(Section.MUSIC);
        setTitle(R.string.music);
    }

    @Override
    public Section getSection() {
        return Section.MUSIC;
    }

    @Override
    public HelpPage.PageCode getHelpPageCode() {
        return HelpPage.PageCode.music;
    }

    @Override
    public void goLevelUp() {
        Intent intent = new Intent(application, Music.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
