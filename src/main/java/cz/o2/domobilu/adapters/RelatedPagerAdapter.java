/*
 * Shows related items in a ViewPager, with up to itemsPerPage items side by side on each page.
 * getCount rounds the item count up to whole pages. instantiateItem builds one horizontal page and
 * calls createOneItem for each index that exists, giving every tile an equal share of the display
 * width. Each tile shows a title and an icon fetched asynchronously. A click opens a detail
 * activity chosen by type; for artist tiles the activity is chosen by parentType instead. setItems
 * swaps the list and tells the pager to rebuild.
 */
package cz.o2.domobilu.adapters;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.BaseActivity;
import cz.o2.domobilu.activities.GameDetail;
import cz.o2.domobilu.activities.MmsDetail;
import cz.o2.domobilu.activities.Mp3Artist;
import cz.o2.domobilu.activities.Mp3Detail;
import cz.o2.domobilu.activities.RbtArtist;
import cz.o2.domobilu.activities.RbtDetail;
import cz.o2.domobilu.activities.RealtoneArtist;
import cz.o2.domobilu.activities.RealtoneDetail;
import cz.o2.domobilu.activities.SoundDetail;
import cz.o2.domobilu.activities.WallpaperDetail;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.entities.Related;
import cz.o2.domobilu.tools.Log;
import cz.o2.domobilu.tools.Tools;

import java.util.ArrayList;

public class RelatedPagerAdapter extends PagerAdapter {

	protected boolean canStopSample = true;

	protected int playingItemId;

	private final BaseActivity activity;
	private final int itemsPerPage;
	private final Item.Type type;
	private final Item.Type parentType;
	private final int parentId;
	/**
	 * May be null, in which case getCount reports no pages; instantiateItem reads it without a
	 * null check.
	 */
	private ArrayList<Related.RelatedItem> items;

	public RelatedPagerAdapter(BaseActivity activity, Item.Type type, ArrayList<Related.RelatedItem> items,
		Item.Type parentType, int parentId) {

		this.activity = activity;
		this.type = type;
		this.items = items;
		this.parentType = parentType;
		this.parentId = parentId;

		// Read once, here; getCount and instantiateItem both divide the item count by it.
		itemsPerPage = activity.getResources().getInteger(R.integer.featured_items_per_page);
	}

	public ArrayList<Related.RelatedItem> getItems() {
		return items;
	}

	public void setItems(ArrayList<Related.RelatedItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (items == null) {
			return 0;
		}

		// Rounds up, so a partial last page still counts: 7 items at 3 per page give ceil(2.33) =
		// 3 pages, and the last page holds one item.
		return (int) Math.ceil((double) items.size() / itemsPerPage);
	}

	private ViewGroup createOneItem(int position) {
		ImageView image;
		TextView text1;

		// Inflated without a parent; instantiateItem sets its layout params afterwards.
		ViewGroup viewGroup = (ViewGroup) activity.getO2Application().getInflater().inflate(R.layout.related_item, null);

		// Show name and image of the item
		final Related.RelatedItem item = items.get(position);

		text1 = (TextView) viewGroup.findViewById(R.id.text_1);
		image = (ImageView) viewGroup.findViewById(R.id.image);
		text1.setText(item.title);
		// The type's default icon is the placeholder until the fetched image arrives.
		activity.getO2Application().getAsyncImageHelper().fetchImage(item.icon, image, type.getDefaultIcon(true));

		switch (type) {
			case WALLPAPER:
			case MMS:
				// Wallpaper and MMS previews get a fixed 93dp image width; other types keep the
				// width from the layout.
				image.getLayoutParams().width = Tools.dpToPx(93);
			break;
			default:
			break;
		}

		viewGroup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent;

				// Each content type opens its own detail activity, which gets the tile's id under
				// "itemId".
				switch (type) {
					case WALLPAPER:
						intent = new Intent(activity, WallpaperDetail.class);
						intent.putExtra("itemId", item.id);
					break;
					case MMS:
						intent = new Intent(activity, MmsDetail.class);
						intent.putExtra("itemId", item.id);
					break;
					case MP3:
						intent = new Intent(activity, Mp3Detail.class);
						intent.putExtra("itemId", item.id);
					break;
					case RBT:
						intent = new Intent(activity, RbtDetail.class);
						intent.putExtra("itemId", item.id);
					break;
					case REALTONE:
						intent = new Intent(activity, RealtoneDetail.class);
						intent.putExtra("itemId", item.id);
					break;
					case GAME:
						intent = new Intent(activity, GameDetail.class);
						intent.putExtra("itemId", item.id);
					break;
					case SOUND:
						intent = new Intent(activity, SoundDetail.class);
						intent.putExtra("itemId", item.id);
					break;
					case ARTIST:
						// An artist has no detail screen of its own, so the parent's type picks
						// the artist activity; any other parent type logs an error and opens
						// nothing.
						switch (parentType) {
							case MP3:
								intent = new Intent(activity, Mp3Artist.class);
							break;
							case RBT:
								intent = new Intent(activity, RbtArtist.class);
							break;
							case REALTONE:
								intent = new Intent(activity, RealtoneArtist.class);
							break;
							default:
								Log.error("Unknown item type for artist");
							return;
						}
						intent.putExtra("artistId", item.id);
						intent.putExtra("artistTitle", item.title);
						// Under "itemId" the artist screen gets the parent item's id, while the
						// artist's own id goes in "artistId".
						intent.putExtra("itemId", parentId);
					break;
					default:
						Log.error("Unknown item type in related");
					return;
				}
				// Every intent that reaches this point gets FLAG_ACTIVITY_NEW_TASK before it
				// starts.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
			}
		});

		return viewGroup;
	}

	@Override
	public Object instantiateItem(View collection, int position) {
		LinearLayout viewGroup = new LinearLayout(activity);

		viewGroup.setWeightSum(1);

		// Counts the pages that are completely full: 7 items at 3 per page give 2.
		int wholePages = (int) Math.floor((double) items.size() / itemsPerPage);

		for (int i = 0; i < itemsPerPage; ++i) {
			int actPosition = i + itemsPerPage * position;

			int actItemCount;

			// Full pages split their width by itemsPerPage; the trailing partial page splits it by
			// the remainder, so with 7 items at 3 per page, page 2 has one tile that takes the
			// whole width.
			if (position < wholePages) {
				actItemCount = itemsPerPage;
			} else {
				actItemCount = items.size() - itemsPerPage * wholePages;
			}

			// On the partial last page, slots past the end of the list are left empty.
			if (actPosition < items.size()) {
				ViewGroup actView = createOneItem(actPosition);

				// Width is the display width divided by the tile count, and the weight is 1/count
				// against a weight sum of 1, so the tiles share the page equally.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(activity.getO2Application().getDisplay()
					.getWidth() / actItemCount, LinearLayout.LayoutParams.MATCH_PARENT, (float) 1 / actItemCount);
				actView.setLayoutParams(params);
				viewGroup.addView(actView);
			}
		}

		((ViewPager) collection).addView(viewGroup, 0);

		// The page view itself is the key object, which isViewFromObject compares by identity.
		return viewGroup;
	}

	@Override
	public void destroyItem(View collection, int position, Object view) {
		((ViewPager) collection).removeView((ViewGroup) view);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == ((ViewGroup) object);
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// No pager state is saved, and restoreState ignores whatever it receives.
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}

}
