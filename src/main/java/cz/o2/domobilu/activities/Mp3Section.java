/*
 * Builds the MP3 section screen: the listing fragment, given the intent extras, always takes the
 * content pane and, when the application uses multipane, a categories fragment fills the left pane
 * in the same transaction. The factory overrides let the generic section base build MP3 fragments,
 * pending details open Mp3Detail, and up navigation depends on the left pane's category.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.entities.Mp3;
import cz.o2.domobilu.fragments.CategoriesFragment;
import cz.o2.domobilu.fragments.ItemsListingFragment;
import cz.o2.domobilu.fragments.Mp3CategoriesFragment;
import cz.o2.domobilu.fragments.Mp3ListingFragment;

public class Mp3Section extends SectionActivity<Mp3> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // prepare the view
        initActionBar(Section.MUSIC);

        // add fragments
        contentFragment = new Mp3ListingFragment();
        contentFragment.setArguments(getIntent().getExtras());

        FragmentTransaction ft = fragmentManager.beginTransaction();

        if (application.useMultipane()) {
            leftFragment = new Mp3CategoriesFragment();
            // Queued with the content replacement so both panes are committed together below.
            ft.replace(R.id.left_fragment, leftFragment);
        }

        ft.replace(R.id.content_fragment, contentFragment).commit();
    }

    @Override
    public void goLevelUp() {
        Intent intent;
        // Example: multipane with the categories pane on category 9 goes up to the generic
        // Categories screen; on category 0, or in single-pane where leftFragment is not assigned
        // here, it goes to Music.
        if (application.useMultipane() && leftFragment != null && leftFragment instanceof Mp3CategoriesFragment &&
                ((Mp3CategoriesFragment) leftFragment).categoryId != 0) {
            intent = new Intent(application, Categories.class);
        } else {
            intent = new Intent(application, Music.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public HelpPage.PageCode getHelpPageCode() {
        return HelpPage.PageCode.mp3;
    }

    @Override
    protected ItemsListingFragment createListingFragment() {
        return new Mp3ListingFragment();
    }

    @Override
    protected CategoriesFragment createCategoriesFragment() {
        return new Mp3CategoriesFragment();
    }

    @Override
    protected void handlePendingDetail(Bundle extras) {
        Intent intent = new Intent(this, Mp3Detail.class);
        // The received extras are forwarded whole to the detail screen.
        intent.putExtras(extras);
        startActivity(intent);
    }
}
