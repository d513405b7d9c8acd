/*
 * Builds the pictures home screen on top of FeaturedFragment, in the same order as the music
 * screen: inflate, prepare banners, menu and featured boxes, then start the asynchronous featured
 * read. It supplies two boxes, for WALLPAPER and MMS, and two menu buttons that open
 * WallpaperSection and MmsSection. Both buttons are registered in the shared box and type arrays
 * at each type's toInt index.
 */
package cz.o2.domobilu.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.MmsSection;
import cz.o2.domobilu.activities.WallpaperSection;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.models.Model;
import cz.o2.domobilu.tools.Log;

public class PicturesFragment extends FeaturedFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.pictures, container, false);

		prepareBanners(fragmentView);
		prepareMenu(fragmentView);
		prepareFeaturedBoxes(fragmentView);

		new AsyncReadFeatured().executeParallel();

		return fragmentView;
	}

	@Override
	protected Model.Screen getScreen() {
		return Model.Screen.PICTURES;
	}

	@Override
	protected int getBoxCount() {
		// Two boxes, matching the indices 1 and 2 that getBoxIndex returns.
		return 2;
	}

	@Override
	protected int getBoxIndex(Item.Type type) {
		// WALLPAPER gives 1 and MMS gives 2. Any other type, such as MP3, is logged and gives 0.
		int index = 0;
		switch (type) {
		case WALLPAPER:
			index = 1;
			break;
		case MMS:
			index = 2;
			break;
		default:
			Log.error("Unknown type in getBoxIndex");
			break;
		}

		return index;
	}

	private void prepareMenu(View fragmentView) {
		Button wallpapersButton = (Button) fragmentView
				.findViewById(R.id.wallpapers);
		wallpapersButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(application, WallpaperSection.class);
				startActivity(intent);
			}
		});
		// The same button is registered in both arrays at the WALLPAPER index, so box and type
		// lookups reach the same button.
		menuButtonsForBox[Item.Type.WALLPAPER.toInt()] = wallpapersButton;
		menuButtonsForType[Item.Type.WALLPAPER.toInt()] = wallpapersButton;

		Button mmsButton = (Button) fragmentView.findViewById(R.id.mms);
		mmsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(application, MmsSection.class);
				startActivity(intent);
			}
		});
		menuButtonsForBox[Item.Type.MMS.toInt()] = mmsButton;
		menuButtonsForType[Item.Type.MMS.toInt()] = mmsButton;
	}
}
