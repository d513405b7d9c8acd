/*
 * Shows a bundle's detail in the reading section. prepareView places a BundleDetailFragment in a
 * single-pane layout, and help maps to the magazines page.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.fragments.BundleDetailFragment;

public class BundleDetail extends WithDetailActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initActionBar(Section.READING);
    }


    @Override
    protected void prepareView()
    {
        setContentView(R.layout.single_pane);

        contentFragment = new BundleDetailFragment();
        // The launch intent's extras are passed to the fragment as its arguments exactly as the
        // caller set them.
        contentFragment.setArguments(getIntent().getExtras());
        
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.content_fragment, contentFragment).commit();
    }


    @Override
    public HelpPage.PageCode getHelpPageCode()
    {
        return HelpPage.PageCode.magazines;
    }


	@Override
	public void goLevelUp()
	{
		Intent intent = new Intent(application, Bundles.class);
		// Up goes back to Bundles, reusing an existing instance and closing this screen through
		// CLEAR_TOP.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
	}

}
