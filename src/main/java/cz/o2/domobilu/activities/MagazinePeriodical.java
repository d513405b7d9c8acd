/*
 * Magazine listing that remembers, from its launch extras, which magazine it was opened from, so
 * it can go back to that magazine's detail.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;

public class MagazinePeriodical extends MagazineListing {
	
	private int fromId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		processExtras(getIntent().getExtras());
	}	
	
	protected void processExtras(Bundle extras) {
		if(extras!=null) {
			// A missing key reads as 0, which makes goLevelUp fall back to the section.
			fromId = extras.getInt("fromId");
		}
	}
	
	@Override
	public void goLevelUp() {
		Intent intent;
		if(application.useMultipane() || fromId==0) {
			intent = new Intent(application, MagazineSection.class);
		} else {
			intent = new Intent(application, MagazineDetail.class);
		}
		// The itemId extra is added on both branches.
		intent.putExtra("itemId", fromId);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
}
