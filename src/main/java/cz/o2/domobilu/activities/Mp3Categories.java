/*
 * Presents MP3 categories under the music section, placing the categories fragment with the intent
 * extras in the content pane and reporting MP3 as its item type and help page. Up navigation moves
 * to the parent category using the inherited categoryId and parentId.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.fragments.Mp3CategoriesFragment;

public class Mp3Categories extends Categories {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // prepare the view
        initActionBar(Section.MUSIC);

        // add fragment
        contentFragment = new Mp3CategoriesFragment();
        contentFragment.setArguments(getIntent().getExtras());

        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.content_fragment, contentFragment).commit();
    }

    @Override
    public Item.Type getItemType() {
        return Item.Type.MP3;
    }

    @Override
    public HelpPage.PageCode getHelpPageCode() {
        return HelpPage.PageCode.mp3;
    }

    @Override
    public void goLevelUp() {
        Intent intent;
        // Example: in category 12 whose parentId is 5, up reopens Mp3Categories at category 5 with
        // no type extra; at categoryId 0 or below it leaves for Mp3Section.
        if (categoryId > 0) {
            intent = new Intent(application, Mp3Categories.class);
            intent.putExtra("categoryId", parentId);
        } else {
            intent = new Intent(this, Mp3Section.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
