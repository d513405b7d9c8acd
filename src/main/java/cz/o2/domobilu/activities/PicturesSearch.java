/*
 * Sets up BlockSearchActivity for pictures, with the title, the PICTURES section, the wallpapers
 * help page and Up back to Pictures.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.HelpPage;

public class PicturesSearch extends BlockSearchActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.pictures);

		initActionBar(Section.PICTURES);
	}

	@Override
	public Section getSection() {
		return Section.PICTURES;
	}

	public HelpPage.PageCode getHelpPageCode() {
		return HelpPage.PageCode.wallpapers;
	}

	@Override
	public void goLevelUp() {
		// FLAG_ACTIVITY_CLEAR_TOP returns to an existing Pictures instance instead of stacking a
		// new one.
		Intent level = new Intent(application, Pictures.class);
		level.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(level);
    }
}
