/*
 * Builds the MMS section screen: the listing fragment, given the intent extras, always fills the
 * content pane and, when the application reports multipane, a categories fragment fills the left
 * pane in the same transaction. The factory overrides let the generic section base create MMS
 * fragments, pending details open MmsDetail, and up navigation depends on the category shown in
 * the left pane.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.entities.Mms;
import cz.o2.domobilu.fragments.CategoriesFragment;
import cz.o2.domobilu.fragments.ItemsListingFragment;
import cz.o2.domobilu.fragments.MmsCategoriesFragment;
import cz.o2.domobilu.fragments.MmsListingFragment;

public class MmsSection extends SectionActivity<Mms> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // prepare the view
        initActionBar(Section.PICTURES);

        // add fragments
        contentFragment = new MmsListingFragment();
        contentFragment.setArguments(getIntent().getExtras());

        FragmentTransaction ft = fragmentManager.beginTransaction();

        if (application.useMultipane()) {
            leftFragment = new MmsCategoriesFragment();
            // Queued with the content replacement so both panes appear together on the single
            // commit below.
            ft.replace(R.id.left_fragment, leftFragment);
        }

        ft.replace(R.id.content_fragment, contentFragment).commit();
    }

    @Override
    public void goLevelUp() {
        Intent intent;
        // Only in multipane with the categories pane on a non-zero category does up go to the
        // generic Categories screen; in single-pane leftFragment is not assigned here, so up goes
        // to Pictures.
        if (application.useMultipane() && leftFragment != null && leftFragment instanceof MmsCategoriesFragment &&
                ((MmsCategoriesFragment) leftFragment).categoryId != 0) {
            intent = new Intent(application, Categories.class);
        } else {
            intent = new Intent(application, Pictures.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public HelpPage.PageCode getHelpPageCode() {
        return HelpPage.PageCode.mms;
    }

    @Override
    protected ItemsListingFragment createListingFragment() {
        return new MmsListingFragment();
    }

    @Override
    protected CategoriesFragment createCategoriesFragment() {
        return new MmsCategoriesFragment();
    }

    @Override
    protected void handlePendingDetail(Bundle extras) {
        Intent intent = new Intent(this, MmsDetail.class);
        // The received extras are forwarded whole to the detail screen.
        intent.putExtras(extras);
        startActivity(intent);
    }
}
