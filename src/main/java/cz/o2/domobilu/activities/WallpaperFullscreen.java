/*
 * Displays one wallpaper full screen with the action bar hidden, taking its URL from the
 * "imageUrl" intent extra. A tap anywhere on the content area closes it. The image is fetched
 * asynchronously through the application's image helper. Its scale type follows orientation, fit
 * centre in landscape and centre crop otherwise, and is set at creation and again on each
 * configuration change.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.HelpPage;

public class WallpaperFullscreen extends BaseActivity {

    // The content
    private ViewGroup content;
    
    // The image view
    private ImageView image;
    
    // URL of the image to display
    private String imageUrl;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        
        // Going fullscreen
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        // Layout
        setContentView(R.layout.wallpaper_fullscreen);

        // Hiding default action bar
        getSupportActionBar().hide();
        
        // Getting the items from the intent
        handleIntent(getIntent());       
        
        // Setting tap to close action
        content = (ViewGroup) findViewById(R.id.content);
        // Tapping the content group finishes this activity, returning to the screen underneath it
        // in the back stack.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();    
            }
        }); 

        // Fetching the bitmap
        if (imageUrl != null) {
            // The image view is only looked up when there is a URL to show, and it is searched for
            // inside the content group.
            image = (ImageView) content.findViewById(R.id.image);
            
            // Setting initial scale type
            Configuration config = getResources().getConfiguration();
            if (config.orientation==Configuration.ORIENTATION_LANDSCAPE)
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            else
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            
            // Fetching
            application.getAsyncImageHelper().fetchImage(imageUrl, image, 0);
            
        }
        
    }
    
    @Override
    public void onConfigurationChanged(Configuration config) {
        // Android only delivers this callback when the activity handles the configuration change
        // itself. Otherwise the activity is recreated and onCreate sets the scale type again.
        super.onConfigurationChanged(config);
        
        // Setting scale type appropriate to the orientation
        if (config.orientation==Configuration.ORIENTATION_LANDSCAPE)
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        else
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            
    }
    
    private void handleIntent(Intent intent) {
        imageUrl = intent.getStringExtra("imageUrl");
    }

    @Override
    public HelpPage.PageCode getHelpPageCode() {
        // No help page is tied to the full-screen view, so null is returned.
        return null;
    }

    @Override
    public void goLevelUp() {
        Intent intent;
        
        intent = new Intent(application, WallpaperSection.class); 
        
        // Close the activities above the target in the back stack
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        
        startActivity(intent);
        
        return;
    }
    
}
