/*
 * Shows a game's screenshots full screen in a swipeable pager with a dot indicator. onCreate reads
 * gameId and the start position, hides the content and loads the game from GamesModel on a
 * background task. onPostExecute then builds the pager adapter from the game's images, styles the
 * indicator, shows the content and jumps to the position. Up returns to that game's detail.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.viewpagerindicator.CirclePageIndicator;

import cz.o2.domobilu.R;
import cz.o2.domobilu.adapters.ScreenshotsPagerAdapter;
import cz.o2.domobilu.entities.Game;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.entities.ThumbnailedImage;
import cz.o2.domobilu.models.GamesModel;
import cz.o2.domobilu.tools.Log;
import cz.o2.domobilu.tools.ParallelAsyncTask;

import java.util.ArrayList;

public class ScreenshotDetail extends BaseActivity {

	private CirclePageIndicator indicator;
	private ViewPager pager;
	private ViewGroup content;
	private ScreenshotsPagerAdapter adapter;
	private Game game;
	/**
	 * Holds this activity so the inner task can hand it to the pager adapter.
	 */
	private BaseActivity parentActivity;

	/**
	 * 0 means no game: nothing is loaded and the content stays hidden.
	 */
	private int gameId = 0;
	/**
	 * Page shown first once the pager is ready; 0 is the first screenshot.
	 */
	private int position = 0;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
        		WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        		WindowManager.LayoutParams.FLAG_FULLSCREEN
    		);
        setContentView(R.layout.screenshot_detail);
        getSupportActionBar().hide();
        parentActivity = this;
        processExtras(getIntent().getExtras());
        content = (ViewGroup) findViewById(R.id.content);
        // Hidden until the background load finishes, so nothing shows while the game loads.
        content.setVisibility(View.GONE);
        if (gameId > 0) {
	        new AsyncReadDatabase().executeParallel();
        }
    }

	@Override
	public void onConfigurationChanged(Configuration config) {
		super.onConfigurationChanged(config);
		// adapter stays null until the load finishes; after that the pager is told to refresh its
		// pages for the new configuration.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	protected void processExtras(Bundle extras) {
		if (extras != null) {
			// Each key is optional; a missing key keeps the field's default of 0.
			if (extras.containsKey("gameId")) {
				gameId = extras.getInt("gameId");
			}			
			if (extras.containsKey("position")) {
				position = extras.getInt("position");
			}			
		}
	}

	@Override
	public HelpPage.PageCode getHelpPageCode() {
		return HelpPage.PageCode.games;
	}

	@Override
	public void goLevelUp() {
		Intent intent = new Intent(application, GameDetail.class);
		intent.putExtra("itemId", gameId);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	private class AsyncReadDatabase extends ParallelAsyncTask<Void, Void, Void> {

		Game loadedGame;
		
		@Override
		protected Void doInBackground(Void... v) {
			// Any failure is logged and leaves loadedGame null, which onPostExecute treats like a
			// missing game.
			try {
				GamesModel model = 
						new GamesModel(application);
				loadedGame = model.getGame(gameId);
			} catch (Exception e) {
				Log.error(e);
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			// With no game the content is shown, but the pager gets no adapter.
			if (loadedGame == null) {
				content.setVisibility(View.VISIBLE);
			} else {
				game = loadedGame;
				pager = (ViewPager) findViewById(R.id.pager);
				indicator = 
						(CirclePageIndicator) findViewById(R.id.indicator);
				ArrayList<ThumbnailedImage> images = game.getImages();
				adapter = 
						new ScreenshotsPagerAdapter(
								parentActivity, game.getId(), images, false);
				pager.setAdapter(adapter);
				Resources res = getResources();
				indicator.setFillColor(res.getColor(R.color.white));
				indicator.setPageColor(res.getColor(R.color.black));
				indicator.setStrokeColor(res.getColor(R.color.white));
				indicator.setStrokeWidth(1);
				indicator.setSnap(true);
				indicator.setViewPager(pager);
				content.setVisibility(View.VISIBLE);
				// Set last, after the adapter and indicator are attached, so e.g. position 2 opens
				// on the third screenshot.
				pager.setCurrentItem(position);
			}
		}
		
	}


}
