/*
 * Hosts the MMS listing in a single-pane layout under the pictures section, handing the launching
 * intent's extras to the listing fragment as its arguments. Going up reads the category state back
 * from that fragment to choose which category list to reopen.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.view.Menu;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.fragments.MmsListingFragment;

public class MmsListing extends WithDetailActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // prepare the view
        setContentView(R.layout.single_pane);
        initActionBar(Section.PICTURES);

        // add fragment
        contentFragment = new MmsListingFragment();
        // Arguments are attached before the transaction adds the fragment, as the fragment API
        // requires.
        contentFragment.setArguments(getIntent().getExtras());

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
        return HelpPage.PageCode.mms;
    }

    @Override
    public void goLevelUp() {
        Intent intent;
        // The cast holds because onCreate always installs an MmsListingFragment. Example:
        // categoryId 7 with parentId 3 reopens MmsCategories at category 3, while a categoryId of
        // 0 or below opens it with only the MMS type and no category extra.
        if (((MmsListingFragment) contentFragment).categoryId > 0) {
            intent = new Intent(application, MmsCategories.class);
            intent.putExtra("type", Item.Type.MMS);
            intent.putExtra("categoryId", ((MmsListingFragment) contentFragment).parentId);
        } else {
            intent = new Intent(application, MmsCategories.class);
            intent.putExtra("type", Item.Type.MMS);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
