/*
 * Shows MMS search results through the search activity base, under the pictures section with the
 * MMS title; up navigation always returns to the MMS section screen.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.entities.Mms;
import cz.o2.domobilu.fragments.MmsSearchFragment;

public class MmsSearch extends SearchActivity<Mms> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // prepare the view
        setTitle(R.string.mms);
        initActionBar(Section.PICTURES);

        // add fragment
        contentFragment = new MmsSearchFragment();
        contentFragment.setArguments(getIntent().getExtras());

        // No layout is set in this class, so the R.id.content_fragment container must already
        // exist from super.onCreate when this transaction commits.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.content_fragment, contentFragment).commit();
    }

    @Override
    public HelpPage.PageCode getHelpPageCode() {
        return HelpPage.PageCode.mms;
    }

    @Override
    public void goLevelUp() {
        Intent intent = new Intent(application, MmsSection.class);
        // CLEAR_TOP closes whatever activities sit above an MmsSection already in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
