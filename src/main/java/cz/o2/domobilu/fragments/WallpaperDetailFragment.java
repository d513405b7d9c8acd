/*
 * Shows one wallpaper from the picture_detail layout. readItem loads it by itemId from
 * WallpapersModel. fillLayout adds the icon, title, subtitle and a tappable preview that opens the
 * fullscreen viewer. The fragment also builds the intents for the category listing and the detail
 * screen, and reports the fun club and the wallpaper type.
 */
package cz.o2.domobilu.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.WallpaperDetail;
import cz.o2.domobilu.activities.WallpaperFullscreen;
import cz.o2.domobilu.activities.WallpaperListing;
import cz.o2.domobilu.activities.WallpaperSection;
import cz.o2.domobilu.entities.Club;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.entities.Wallpaper;
import cz.o2.domobilu.models.WallpapersModel;

public class WallpaperDetailFragment extends DetailFragment<Wallpaper> {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.picture_detail, container, false);
		return fragmentView;
	}
	
	@Override
	public Wallpaper readItem() {
		WallpapersModel wallpapersModel = new WallpapersModel(application);
		return wallpapersModel.getPictureItem(itemId);
	}

	@Override
	public void startCategoryActivity(int categoryId) {
		// Ids of zero or below open nothing. FLAG_ACTIVITY_CLEAR_TOP reuses an existing listing
		// activity in the task and clears the activities above it.
		if(categoryId > 0) {
			final Intent intent = new Intent(activity, WallpaperListing.class);
			intent.putExtra("categoryId", categoryId);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	@Override
	public void fillLayout() {
		super.fillLayout();
		// With no item loaded, only the base class fills the layout.
		if(item != null) {
			// Image
			final ImageView icon = (ImageView)fragmentView.findViewById(R.id.icon);
			// The image is fetched asynchronously into the view; the item's default icon is also
			// passed to fetchImage.
			application.getAsyncImageHelper().fetchImage(item.getIcon(), icon, item.getDefaultIcon(false));
			final TextView title = (TextView)fragmentView.findViewById(R.id.title);
			final TextView subtitle = (TextView)fragmentView.findViewById(R.id.subtitle);
			title.setText(item.getTitle());
			subtitle.setText(item.getSubtitle());
			
			final ViewGroup previewWrapper = (ViewGroup)fragmentView.findViewById(R.id.preview_wrapper);
			
			// The URL is held in a final local so the click listener can use it. A null preview
			// hides the whole wrapper, so there is nothing to tap.
			final String previewUrl = item.getPreview();
			if (previewUrl != null) {
				previewWrapper.setOnClickListener(new View.OnClickListener() {
	
					@Override
					public void onClick(View arg0) {
						final Intent intent = new Intent(activity, WallpaperFullscreen.class);
						intent.putExtra("imageUrl", previewUrl);
						startActivity(intent);
					}
				});
				
				previewWrapper.setVisibility(View.VISIBLE);
			} else {
				previewWrapper.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public Club getClub() {
		return application.getClubs().getFunClub();
	}

	@Override
	public Item.Type getItemType() {
		return Item.Type.WALLPAPER;
	}

	/**
	 * The intent carries itemId with FLAG_ACTIVITY_SINGLE_TOP. On multipane layouts only the
	 * target class is swapped to WallpaperSection, and the extras and flags stay.
	 */
	@Override
	public Intent getDetailIntent() {
		final Intent intent = new Intent(activity, WallpaperDetail.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("itemId", itemId);
		if(application.useMultipane())
			intent.setClass(application, WallpaperSection.class);
		return intent;
	}
	
}
