package cz.o2.domobilu.adapters;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.BaseActivity;
import cz.o2.domobilu.activities.ScreenshotDetail;
import cz.o2.domobilu.entities.ThumbnailedImage;

import java.util.ArrayList;

/**
 * Pager that shows either large screenshots, one per page, or rows of thumbnails that open
 * ScreenshotDetail.
 */
public class ScreenshotsPagerAdapter extends PagerAdapter {

	private BaseActivity activity;
	ViewGroup container;

	private boolean thumbnails; // a flag saying whether we're showing thumbnails or large screenshots

	/* These constants are for producing thumbnails. The value of ITEMS_PER_PAGE depends on whether we're building thumbnail
	 * adapter or one for large screenshots and whether we're on phone or a tablet.
	 */
	private static final int ITEMS_PER_PAGE_FULL = 1;
	private static final int ITEMS_PER_PAGE_THUMBNAILS_PHONE = 2;
	private static final int ITEMS_PER_PAGE_THUMBNAILS_TABLET = 3;
	private int ITEMS_PER_PAGE;

	private ArrayList<ThumbnailedImage> images;

	private int itemId;

	public ScreenshotsPagerAdapter(BaseActivity activity, int itemId, ArrayList<ThumbnailedImage> images, boolean thumbnails) {
		this.activity = activity;
		this.itemId = itemId;
		this.images = images;
		this.thumbnails = thumbnails;
		if (thumbnails) {
			// Thumbnail mode uses 3 per page in multipane layout and 2 otherwise. The count is
			// chosen once, so a different mode needs a new adapter.
			ITEMS_PER_PAGE = activity.getO2Application().useMultipane() ? ITEMS_PER_PAGE_THUMBNAILS_TABLET : ITEMS_PER_PAGE_THUMBNAILS_PHONE;
		} else {
			ITEMS_PER_PAGE = ITEMS_PER_PAGE_FULL;
		}
	}

	@Override
	public int getCount() {
		// For example, 5 thumbnails at 2 per page give 3 pages. A null images list gives no pages.
		return (images != null ? (int) Math.ceil((double) images.size() / ITEMS_PER_PAGE) : 0);
	}

	/** Creates one item to be displayed in the slider. Either large image of a screenshot or a thumbnail.
	 * @param position the 0 based index of the image to be displayed
	 */
	private ViewGroup createOneItem(final int position) {
		String url;
		ViewGroup viewGroup;
		ThumbnailedImage item = images.get(position);
		if (thumbnails) {
			url = item.getThumb();
			viewGroup = (ViewGroup) activity.getO2Application().getInflater().inflate(R.layout.thumbnail_item, null);

			viewGroup.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Show the screen displaying the i-th screenshot
					Intent i = new Intent(activity, ScreenshotDetail.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("gameId", itemId);
					// The index passed here is the absolute image index, not the page index.
					i.putExtra("position", position);
					activity.startActivity(i);
				}
			});
		} else {
			url = item.getUrl();
			viewGroup = (ViewGroup) activity.getO2Application().getInflater().inflate(R.layout.screenshot_item, null);
			viewGroup.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// In full mode, a tap closes the hosting screen.
					activity.finish();
				}
			});
		}
		ImageView image = (ImageView) viewGroup.findViewById(R.id.image);
		if (!thumbnails) {
			// Only large screenshots are fitted inside the cell. Thumbnails keep the layout's
			// scale type.
			image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		activity.getO2Application().getAsyncImageHelper().fetchImage(url, image, 0);
		return viewGroup;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Holds the most recent container passed in.
		this.container = container;
		LinearLayout viewGroup = new LinearLayout(activity);
		viewGroup.setWeightSum(1);

		int wholePages = (int) Math.floor((double) images.size() / ITEMS_PER_PAGE);

		for (int i = 0; i < ITEMS_PER_PAGE; ++i) {
			int actPosition = i + ITEMS_PER_PAGE * position;

			int actItemCount;

			// Set LayoutParams according to number of items in either this slide or
			// all slides
			if (position < wholePages) {
				actItemCount = ITEMS_PER_PAGE;
			} else {
				// Cells on the last page share the full display width. With 5 thumbnails at 2 per
				// page, page 2 gets 1 cell drawn at full width. Position must be below getCount()
				// for this value to be at least 1.
				actItemCount = images.size() - ITEMS_PER_PAGE * wholePages;
			}

			if (actPosition < images.size()) {
				ViewGroup actView = createOneItem(actPosition);

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(activity.getO2Application().getDisplay()
					.getWidth() / actItemCount, LinearLayout.LayoutParams.MATCH_PARENT, 1F / actItemCount);
				actView.setLayoutParams(params);
				viewGroup.addView(actView);

			}
		}

		((ViewPager) container).addView(viewGroup, 0);

		return viewGroup;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object view) {
		((ViewPager) container).removeView((View) view);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == ((ViewGroup) object);
	}

	public ArrayList<ThumbnailedImage> getImages() {
		return images;
	}

	public void setImages(ArrayList<ThumbnailedImage> images) {
		this.images = images;
		notifyDataSetChanged();
	}

}
