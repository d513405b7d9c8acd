package cz.o2.domobilu.activities.rbtselfcare;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.ActionBar;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.BaseActivity;
import cz.o2.domobilu.activities.My;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.fragments.rbtselfcare.GroupsFragment;

/**
 * Hosts GroupsFragment in a single pane, passing this activity's intent extras to it as arguments.
 * Up always goes to My, and losing authorization on a connectivity change also returns to My, with
 * CLEAR_TOP dropping the screens above it.
 */
public class Groups extends BaseActivity
{
    protected ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        FragmentTransaction ft;

        setContentView(R.layout.single_pane);

        // Init action bar
        initActionBar(Section.MY);

        contentFragment = new GroupsFragment();
        // The fragment receives the launching intent's extras as its arguments.
        contentFragment.setArguments(getIntent().getExtras());

        ft = fragmentManager.beginTransaction();
        ft.replace(R.id.content_fragment, contentFragment).commit();
    }

    @Override
    public HelpPage.PageCode getHelpPageCode()
    {
        return HelpPage.PageCode.main;
    }

    @Override
    public void goLevelUp()
    {
        Intent intent = new Intent(application, My.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onConnectivityChange(boolean onlineNow)
    {
        super.onConnectivityChange(onlineNow);

        // Only an unauthorized user is redirected; a change in connectivity alone keeps the screen
        // open.
        if (!isUserAuthorized())
        {
            Intent intent = new Intent(application, My.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }
}
