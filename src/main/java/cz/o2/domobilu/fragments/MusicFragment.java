/*
 * Builds the music home screen on top of FeaturedFragment. The layout is inflated, banners, menu
 * buttons and featured boxes are prepared, and featured content is then read asynchronously. It
 * supplies four boxes mapped to MP3, RBT, REALTONE and SOUND, and a menu whose buttons open the
 * matching section activities. Each menu button is stored in the shared menuButtonsForBox and
 * menuButtonsForType arrays, at the index given by its type's toInt value.
 */
package cz.o2.domobilu.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.Mp3Section;
import cz.o2.domobilu.activities.RbtSection;
import cz.o2.domobilu.activities.RealtoneSection;
import cz.o2.domobilu.activities.SoundSection;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.models.Model;
import cz.o2.domobilu.tools.Log;

public class MusicFragment extends FeaturedFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		fragmentView = inflater.inflate(R.layout.music, container, false);

		// The asynchronous read is started only after banners, menu and boxes are prepared on the
		// inflated view.
		prepareBanners(fragmentView);
		prepareMenu(fragmentView);
		prepareFeaturedBoxes(fragmentView);

		new AsyncReadFeatured().executeParallel();

		return fragmentView;
	}

	@Override
	protected Model.Screen getScreen() {
		return Model.Screen.MUSIC;
	}

	@Override
	protected int getBoxCount() {
		// Four boxes, matching the indices 1 to 4 that getBoxIndex returns.
		return 4;
	}

	@Override
	protected int getBoxIndex(Item.Type type) {
		// Box indices start at 1, and 0 is left for types this screen has no box for, which are
		// also logged. For example, SOUND gives 4 and WALLPAPER gives 0.
		int index = 0;
		switch (type) {
		case MP3:
			index = 1;
			break;
		case RBT:
			index = 2;
			break;
		case REALTONE:
			index = 3;
			break;
		case SOUND:
			index = 4;
			break;
		default:
			Log.error("Unknown type in getBoxIndex");
			break;
		}

		return index;
	}

	private void prepareMenu(View fragmentView) {
		Button mp3Button = (Button) fragmentView.findViewById(R.id.mp3);
		mp3Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(application, Mp3Section.class);
				startActivity(intent);
			}
		});
		// The same button goes into both arrays at the type's index, so the box lookup and the
		// type lookup reach the same button.
		menuButtonsForBox[Item.Type.MP3.toInt()] = mp3Button;
		menuButtonsForType[Item.Type.MP3.toInt()] = mp3Button;

		Button rbtButton = (Button) fragmentView.findViewById(R.id.rbt);
		rbtButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(application, RbtSection.class);
				startActivity(intent);
			}
		});
		menuButtonsForBox[Item.Type.RBT.toInt()] = rbtButton;
		menuButtonsForType[Item.Type.RBT.toInt()] = rbtButton;

		Button realtonesButton = (Button) fragmentView
				.findViewById(R.id.realtones);
		realtonesButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(application, RealtoneSection.class);
				startActivity(intent);
			}
		});
		menuButtonsForBox[Item.Type.REALTONE.toInt()] = realtonesButton;
		menuButtonsForType[Item.Type.REALTONE.toInt()] = realtonesButton;

		Button soundsButton = (Button) fragmentView.findViewById(R.id.sounds);
		soundsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(application, SoundSection.class);
				startActivity(intent);
			}
		});
		menuButtonsForBox[Item.Type.SOUND.toInt()] = soundsButton;
		menuButtonsForType[Item.Type.SOUND.toInt()] = soundsButton;
	}
}
