/*
 * Shows a full-screen poster with the action bar hidden, picking the drawable from the Company
 * value passed under "company" in the launching intent. handleIntent must run before changeImage,
 * because the switch there reads the company field. The image is set again on every configuration
 * change, and Up returns to About.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.tools.Log;

public class AboutPoster extends BaseActivity
{
	
	ImageView image;
	Company company;
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.about_poster);
		getSupportActionBar().hide();
		
		handleIntent(getIntent());
        
		image = (ImageView) findViewById(R.id.image);
		changeImage();
	}
	
	
	private void handleIntent(Intent intent)
	{
        company = (Company) intent.getSerializableExtra("company");
	}
	
	@Override
	public void onConfigurationChanged(Configuration config)
	{
		super.onConfigurationChanged(config);
		changeImage();
	}
	
	protected void changeImage()
	{
		// image_id stays 0 when no case matches, and the image view is then left untouched.
		int image_id = 0;
		switch (company) {
		case gardenex:image_id = R.drawable.poster_gardenex;break;
		case twoFresh:image_id = R.drawable.poster_2fresh;break;
		case zentaza:image_id = R.drawable.poster_zentaza;break;
		default:
			break;
		}
		
		if (image_id > 0)
		{
			try
			{
				// The view is cleared before the new poster is set; any Exception or Error raised
				// while loading the drawable, such as running out of memory, is only logged.
				image.setImageResource(0);
				image.setImageResource(image_id);
			}
			catch (Exception e)
			{
				Log.error(e);
			}
			catch (Error e)
			{
				Log.error(e);
			}
		}
	}
	
	@Override
	public HelpPage.PageCode getHelpPageCode()
	{
		return null;
	}
	
	@Override
	public void goLevelUp()
	{
		Intent intent = new Intent(application, About.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
	}
	
	/**
	 * Takes a View so it can serve as a click handler and simply finishes the activity.
	 */
	public void closePoster(View v)
	{
		finish();
	}
	
	public enum Company {gardenex, twoFresh, zentaza}
}
