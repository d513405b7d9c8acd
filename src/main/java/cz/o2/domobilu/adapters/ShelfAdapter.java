/*
 * Shows items as shelf rows in a list, with imagesOnRow items per row, so getCount, getItem and
 * getItemId all count in rows. getView either builds a row once, with one slot and one per-slot
 * holder for each item on a row, or reuses a recycled row through its ShelfViewHolder tag. It then
 * hides slots past the end of the last row, sets the purchase marker, fits the background box to
 * the icon's aspect ratio, fetches the icon, and attaches one shared click listener that opens the
 * detail screen with detailParams. Holders size their arrays from imagesOnRow when they are
 * created, so setItemsOnRow and setMultipleImages belong before any row is built.
 */
package cz.o2.domobilu.adapters;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.androidquery.AQuery;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.BaseActivity;
import cz.o2.domobilu.activities.WithDetailActivity;
import cz.o2.domobilu.entities.ItemInterface;
import cz.o2.domobilu.fragments.ItemsListingFragment;
import cz.o2.domobilu.tools.Tools;

import java.util.List;

/**
 * Adapter for showing items on shelf with shelves below
 * 
 * 
 * @param <T> class implementing ItemInterface
 */
public abstract class ShelfAdapter<T extends ItemInterface> extends ItemsAdapter<T> {

	/**
	 * Off by default; when it is on, each slot's title is made visible and filled from
	 * formatTitle.
	 */
	private boolean showTitle;
	private boolean showMarkers = true;
	private boolean showPurchasedMarker = true;
	private boolean enableScaling = true;
	/**
	 * Gives each slot a stacked background and changes how the background box is sized in getView.
	 */
	private boolean multipleImages;
	private int imagesOnRow;
	private Bundle detailParams;

	public ShelfAdapter(BaseActivity activity) {
		super(activity, null);
		imagesOnRow = activity.getResources().getInteger(R.integer.shelf_items);
	}

	public void setShowTitle(boolean showTitle) {
		this.showTitle = showTitle;
	}

	public void setShowMarkers(boolean showMarkers) {
		this.showMarkers = showMarkers;
	}

	public void setShowPurchasedMarker(boolean showPurchasedMarker) {
		this.showPurchasedMarker = showPurchasedMarker;
	}

	public void setMultipleImages(boolean multipleImages) {
		this.multipleImages = multipleImages;
	}

	public void setEnableScaling(boolean enableScaling) {
		this.enableScaling = enableScaling;
	}

	public void setItemsOnRow(int itemsOnRow) {
		this.imagesOnRow = itemsOnRow;
	}

	public void setDetailParams(Bundle detailParams) {
		this.detailParams = detailParams;
	}

	/**
	 * @return number of rows instead of number of items
	 */
	@Override
	public int getCount() {
		if (items == null) {
			return 0;
		}

		// Counts rows, not items: 10 items at 4 per row give ceil(2.5) = 3 rows.
		return (int) Math.ceil((double) items.size() / imagesOnRow);
	}

	/**
	 * Somewhat special case, we return first item of the row.
	 * 
	 * @return first item of the row with given position
	 */
	@Override
	public Object getItem(int position) {
		// Row 2 at 4 per row starts at item index 8.
		return items.get(imagesOnRow * position);
	}

	@Override
	public long getItemId(int position) {
		return items.get(imagesOnRow * position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Takes this row's items, clamped to the list end: row 2 of 10 items at 4 per row is
		// indices 8 to 9, two items.
		final List<T> actItems = items.subList(imagesOnRow * position,
			Math.min((position + 1) * imagesOnRow, items.size()));
		final int actItemsCount = actItems.size();

		ViewGroup row;
		ShelfViewHolder holder;

		if (convertView == null) {
			holder = new ShelfViewHolder();
			row = (ViewGroup) activity.getO2Application().getInflater().inflate(R.layout.list_shelf_row, null);
			holder.shelf = (ViewGroup) row.findViewById(R.id.shelf);

			// A new row gets all imagesOnRow slots at once, each weighted 1/imagesOnRow; unused
			// slots are only hidden later.
			for (int i = 0; i < imagesOnRow; ++i) {

				ViewGroup shelfItem = (ViewGroup) activity.getO2Application().getInflater().inflate(R.layout.list_shelf_item, null);

				AQuery aq = new AQuery(activity, shelfItem);

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT, (float) 1 / imagesOnRow);
				shelfItem.setLayoutParams(params);

				if (multipleImages) {
					View background = aq.id(R.id.background).getView();
					background.setBackgroundResource(R.drawable.multiple_magazines);
				}

				holder.shelf.addView(shelfItem);

				ItemViewHolder<T> itemHolder = new ItemViewHolder<T>();
				holder.itemHolders[i] = itemHolder;
				holder.items[i] = shelfItem;
				holder.backgrounds[i] = aq.id(R.id.background).getView();

				itemHolder.image = aq.id(R.id.image).getImageView();
				itemHolder.title = aq.id(R.id.text).getTextView();
				itemHolder.marker = aq.id(R.id.marker).getImageView();

				// The shared click listener reads the item back from this tag on the clicked slot.
				shelfItem.setTag(itemHolder);
			}

			row.setTag(holder);
		} else {
			row = (ViewGroup) convertView;
			holder = (ShelfViewHolder) row.getTag();
		}

		// Don't leave first row without space from actionbar on legacy Android when header is not overlapping grid
		holder.shelf.setPadding(0, getTopPadding(position), 0, 0);

		for (int i = 0; i < imagesOnRow; ++i) {
			// Recycled rows carry the previous binding's marker and visibility, so both are reset
			// before binding.
			holder.itemHolders[i].marker.setVisibility(View.GONE);
			holder.items[i].setVisibility(i < actItemsCount ? View.VISIBLE : View.GONE);

			if (i < actItemsCount) {
				T item = (T) actItems.get(i);

				// The marker needs showMarkers on, a purchased item and an authorized user.
				int markerVisible = (showMarkers && item.isPurchased() && activity.getO2Application().getUser_2().isAuthorized()) ? View.VISIBLE
					: View.GONE;

				// With showPurchasedMarker off, only items that are already downloaded keep the
				// marker.
				if (!showPurchasedMarker && !item.isDownloaded()) {
					markerVisible = View.GONE;
				}

				holder.itemHolders[i].marker.setVisibility(markerVisible);

				// The drawable shows whether the item is downloaded or still in the cloud.
				if (markerVisible == View.VISIBLE) {
					holder.itemHolders[i].marker
						.setBackgroundResource(item.isDownloaded() ? R.drawable.marker_reading : R.drawable.marker_reading_cloud);
				}

				// Scale the background to fit the shelf when the image sizes are known
				int bgWidth = item.getIconWidth();
				int bgHeight = item.getIconHeight();

				// Resizes only when both icon dimensions are known; otherwise the background keeps
				// the size it already has.
				if (bgWidth > 0 && bgHeight > 0) {

					int backNewWidth;
					int bgNewHeight = Tools
						.dpToPx(102);

					if (multipleImages) {
						// The display width less 8dp per slot and 60dp is split among the slots;
						// stacked images give up another 8dp of width and 4dp of height, which are
						// added back after scaling.
						backNewWidth = (activity.getO2Application().getDisplay().getWidth()
							- Tools.dpToPx((imagesOnRow * 8) + 60))
							/ imagesOnRow - Tools.dpToPx(8);
						bgNewHeight -= Tools.dpToPx(4);
					} else {
						backNewWidth = (activity.getO2Application().getDisplay().getWidth()
							- Tools.dpToPx(imagesOnRow * 8 + 60)) / imagesOnRow;

					}

					// The box ratio and the icon ratio are compared on each side, and the smaller
					// scale keeps the whole icon inside the box: a 100x102px box and a 50x200px
					// icon give 2.0 and 0.51, so 0.51.
					float heightScale = (float) backNewWidth / bgWidth;
					float widthScale = (float) bgNewHeight / bgHeight;
					float scale = Math.min(heightScale, widthScale);

					// Past 0.35 times the density scale, the scale is pulled halfway back: at
					// density 2 the limit is 0.7, so 1.5 becomes (1.5 + 0.7) / 2 = 1.1.
					if (enableScaling && scale > Tools.getScaleDp() * 0.35f) { // Do not blow the icon up too much
						scale = (scale + (0.35f * Tools.getScaleDp())) / 2; // average of the scale and the limit
					}

					// The compound assignment truncates the float product back to whole pixels.
					bgWidth *= scale;
					bgHeight *= scale;

					if (multipleImages) {
						bgWidth += Tools.dpToPx(8);
						bgHeight += Tools.dpToPx(4);
					}

					holder.backgrounds[i].getLayoutParams().width = bgWidth;
					holder.backgrounds[i].getLayoutParams().height = bgHeight;
				}

				activity.getO2Application().getAsyncImageHelper().fetchImage(item.getIcon(), holder.itemHolders[i].image,
					item.getDefaultIcon(false), multipleImages ? 0 : R.color.list_icon_bg);

				if (showTitle) {
					holder.itemHolders[i].title.setVisibility(View.VISIBLE);
					holder.itemHolders[i].title.setText(formatTitle(item));
				}

				holder.itemHolders[i].item = item;

				// Created lazily on first bind and shared by every slot; a click needs the
				// activity to implement WithDetailActivity, or the cast fails.
				if (onClickListener == null) {
					onClickListener = new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							ItemViewHolder<T> holder = (ItemViewHolder<T>) view.getTag();

							if (holder != null && holder.item != null) {
								((WithDetailActivity) activity).startDetailActivity(holder.item, detailParams);
							}
						}
					};
				}

				holder.items[i].setOnClickListener(onClickListener);
			}
		}

		return row;
	}

	protected String formatTitle(T item) {
		return item.getTitle();
	}

	/**
	 * Spaces grid from the header title on older android
	 */
	private int getTopPadding(int position) {
		// Only the first row is padded from the header.
		if (position > 0) {
			return 0;
		}

		// On legacy Android with an ItemsListingFragment as content, the first row drops below the
		// measured header plus 12dp.
		if (Tools.isLegacy() && activity.contentFragment != null
			&& activity.contentFragment instanceof ItemsListingFragment) {
			View headerContainer = ((ItemsListingFragment) activity.contentFragment).getHeaderContainer();

			if (headerContainer != null) {
				return headerContainer.getMeasuredHeight() + Tools.dpToPx(12);
			}
		}

		return Tools
			.dpToPx(12);
	}

	protected class ShelfViewHolder {

		ViewGroup shelf;
		/**
		 * Sized from imagesOnRow at the moment the holder is built.
		 */
		View items[] = new View[imagesOnRow];
		View backgrounds[] = new View[imagesOnRow];
		ItemViewHolder<T> itemHolders[] = new ItemViewHolder[imagesOnRow];
	}

}
