/*
 * Shows the about screen: it fills in the installed version name and makes three areas open
 * AboutPoster, each with a different Company value. Up navigation goes to Home in multipane mode
 * and to Help otherwise.
 */
package cz.o2.domobilu.activities;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.tools.Log;

public class About extends BaseActivity
{



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        initActionBar(Section.HELP);

        TextView version = (TextView)findViewById(R.id.version);
        try
        {
        	// The ComponentName is built from the application's own class only to obtain its
        	// package name for the PackageManager lookup.
        	ComponentName cn = new ComponentName(application, application.getClass());
 			PackageInfo pi = application.getPackageManager().getPackageInfo(cn.getPackageName(), 0);
			version.setText(getString(R.string.version, pi.versionName));
		}
		catch (Exception e)
		{
			// If the lookup fails, the version line is hidden rather than left showing its layout
			// text.
			Log.error(e);
			version.setVisibility(View.GONE);
		}
        
        View gardenex = findViewById(R.id.gardenex);
        gardenex.setOnClickListener(new View.OnClickListener() {
        	
        	@Override
        	public void onClick(View v)
        	{
        		// The Company enum travels as a Serializable extra under "company", the key
        		// AboutPoster.handleIntent reads back.
        		Intent it = new Intent(application, AboutPoster.class);
            	it.putExtra("company", AboutPoster.Company.gardenex);
        		startActivity(it);
        	}
        });
        
        View twofresh = findViewById(R.id.two_fresh);
        twofresh.setOnClickListener(new View.OnClickListener() {
        	
        	@Override
        	public void onClick(View v)
        	{
        		Intent it = new Intent(application, AboutPoster.class);
            	it.putExtra("company", AboutPoster.Company.twoFresh);
        		startActivity(it);
        	}
        });
        
        View zentaza = findViewById(R.id.zentaza);
        zentaza.setOnClickListener(new View.OnClickListener() {
        	
        	@Override
        	public void onClick(View v)
        	{
        		Intent it = new Intent(application, AboutPoster.class);
            	it.putExtra("company", AboutPoster.Company.zentaza);
        		startActivity(it);
        	}
        });
        
	}
	
	@Override
	public HelpPage.PageCode getHelpPageCode()
	{
		return null;
	}
	
	@Override
	public void goLevelUp()
	{
		Intent intent;
		if (application.useMultipane())
			intent = new Intent(application, Home.class);
		else
			intent = new Intent(application, Help.class);
		
		// CLEAR_TOP finishes any activities above an existing instance of the target instead of
		// stacking another copy of it.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
	}
}
