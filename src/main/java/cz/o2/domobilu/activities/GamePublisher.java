package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;

/**
 * Application activity with games from same publisher
 */
public class GamePublisher extends GameListing {
	
	private int fromId; // id of game detail from which this listing was opened
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		processExtras(getIntent().getExtras());
	}
	
	/**
	 * Missing extras or a missing key leave fromId at 0, so goLevelUp falls back to the games
	 * section.
	 */
	protected void processExtras(Bundle extras) {
		if (extras != null) {			
			fromId = extras.getInt("fromId");
		}
	}
	
	/**
	 * Go back to previous detail if possible, else back to listing  
	 */
	@Override
	public void goLevelUp() {
		Intent intent;
		
		if (application.useMultipane() || fromId == 0) { // fall back to whole listing (in multipane or when fromId is not specified)			
			intent = new Intent(application, GameSection.class);
		}
		else {
			intent = new Intent(application, GameDetail.class);
		}
		// The extra is attached in both branches, even when fromId is 0.
		intent.putExtra("itemId", fromId);

		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);		
	}
}
