/*
 * Lays a flat item list out as shelf rows in a list view, with each row showing up to imagesOnRow
 * item tiles from the inherited items list. getCount and getView treat a list position as a row
 * index, so row p covers items from p*imagesOnRow up to the next row's first item. Each row view
 * keeps a ShelfViewHolder as its tag, and each tile keeps its ItemViewHolder as its tag; the click
 * and check listeners read that tile tag back. The show* setters and the detail params only affect
 * the next getView call.
 */
package cz.o2.domobilu.adapters;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.androidquery.AQuery;
import com.nineoldandroids.view.ViewPropertyAnimator;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.BaseActivity;
import cz.o2.domobilu.activities.WithDetailActivity;
import cz.o2.domobilu.entities.ItemInterface;
import cz.o2.domobilu.fragments.ItemsListingFragment;
import cz.o2.domobilu.tools.Tools;

import java.util.List;

public class ShelfCheckableAdapter<T extends ItemInterface> extends CheckableAdapter<T> {

	private boolean showTitle, showMarkers = true, showPurchasedMarker = true;
	private int imagesOnRow;
	private Bundle detailParams;

	/**
	 * Per-row view cache whose arrays are sized from imagesOnRow when the holder is created;
	 * getView indexes them from 0 up to imagesOnRow.
	 */
	protected class ShelfViewHolder {
		ViewGroup shelf;
		ViewGroup[] items = new ViewGroup[imagesOnRow];
		View[] backgrounds = new View[imagesOnRow];
		ItemViewHolder<T>[] itemHolders = new ItemViewHolder[imagesOnRow];
	}

	public ShelfCheckableAdapter(BaseActivity activity) {
		super(activity);

		Resources res = activity.getResources();
		imagesOnRow = res.getInteger(R.integer.shelf_items);

		setOnCheckListener(new OnCheckListener() {
			@Override
			public void onCheck(View view, boolean checked) {
				ItemViewHolder<T> holder = (ItemViewHolder<T>)view.getTag();
				if ((holder != null) && (holder.image != null)) {
					ViewPropertyAnimator.animate(holder.image).setDuration(250).alpha(checked ? 0.5f : 1.0f).start();
				}
			}
		});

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

	public void setItemsOnRow(int itemsOnRow) {
		this.imagesOnRow = itemsOnRow;
	}

	public void setDetailParams(Bundle detailParams) {
		this.detailParams = detailParams;
	}

	@Override
	public int getCount() {
		// Rounds up so a partial last row still counts, e.g. 7 items at 3 per row give ceil(7/3) =
		// 3 rows.
		return (items == null ? 0 : (int)Math.ceil((double)items.size() / imagesOnRow));
	}

	@Override
	public Object getItem(int position) {
		// Returns the first item of the row, not one particular tile.
		return items.get(position * imagesOnRow);
	}

	@Override
	public long getItemId(int position) {
		return items.get(position * imagesOnRow).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShelfViewHolder holder;
		ViewGroup ret;
		List<T> actItems;
		int actItemsCount;
		// A new row inflates one tile per slot, each with layout weight 1/imagesOnRow so the tiles
		// share the row width; a recycled row reuses the holder from its tag.
		if (convertView == null) {
			holder = new ShelfViewHolder();

			ret = (ViewGroup)activity.getO2Application().getInflater().inflate(R.layout.list_shelf_row, null);
			holder.shelf = (ViewGroup)ret.findViewById(R.id.shelf);

			for (int i = 0; i < imagesOnRow; i++) {
				ViewGroup items = (ViewGroup)activity.getO2Application().getInflater().inflate(R.layout.list_shelf_checkable_item, null);
				AQuery aq = new AQuery(activity, items);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT,
					1.0f / (float)imagesOnRow);
				items.setLayoutParams(params);

				holder.shelf.addView(items);

				ItemViewHolder<T> itemHolder = new ItemViewHolder<T>();
				holder.itemHolders[i] = itemHolder;
				holder.items[i] = items;
				holder.backgrounds[i] = aq.id(R.id.background).getView();
				itemHolder.image = aq.id(R.id.image).getImageView();
				itemHolder.title = aq.id(R.id.text).getTextView();
				itemHolder.marker = aq.id(R.id.marker).getImageView();
				itemHolder.checkbox = aq.id(R.id.checkbox).getImageView();

				items.setTag(itemHolder);
			}
			ret.setTag(holder);
		} else {
			ret = (ViewGroup)convertView;
			holder = (ShelfViewHolder)ret.getTag();
		}

		// For 7 items at 3 per row, row 2 gets subList(6, 7), so one tile is shown and the other
		// two are set GONE below.
		actItems = items.subList(position * imagesOnRow, Math.min((position + 1) * imagesOnRow, items.size()));
		actItemsCount = actItems.size();

		// Padding is set on every bind because a recycled view may earlier have been row 0, which
		// has extra top padding.
		holder.shelf.setPadding(0, getTopPadding(position), 0, 0);

		for (int i = 0; i < imagesOnRow; i++) {
			// The marker is hidden first so that unused or recycled tiles do not keep a marker
			// from an earlier bind.
			holder.itemHolders[i].marker.setVisibility(View.GONE);

			holder.items[i].setVisibility((i < actItemsCount) ? View.VISIBLE : View.GONE);

			if (i < actItemsCount) {
				T item = actItems.get(i);

				holder.items[i].setBackgroundResource(isSelectionMode() ? 0 : R.drawable.featured_item_background);

				// A marker needs markers enabled, a purchased item and an authorized user; with
				// showPurchasedMarker off, it also needs a downloaded item. Downloaded items get
				// the reading drawable and the rest get the cloud drawable.
				int markerVisible = (showMarkers && item.isPurchased() && activity.getO2Application().getUser_2().isAuthorized()) ?
					View.VISIBLE : View.GONE;
				if (!showPurchasedMarker && !item.isDownloaded()) {
					markerVisible = View.GONE;
				}
				holder.itemHolders[i].marker.setVisibility(markerVisible);
				if (markerVisible == View.VISIBLE) {
					holder.itemHolders[i].marker.setBackgroundResource(item.isDownloaded() ? R.drawable.marker_reading : R.drawable.marker_reading_cloud);
				}

				int width = item.getIconWidth();
				int height = item.getIconHeight();
				// With 3 per row, the width limit is (display width minus dp(84)) / 3 and the
				// height limit is dp(102); the smaller ratio wins. A ratio above 0.35 times
				// Tools.getScaleDp() is averaged with that threshold, so with a threshold of 0.7 a
				// ratio of 1.5 becomes 1.1. Icons without positive dimensions leave the background
				// size unchanged.
				if ((width > 0) && (height > 0)) {
					int maxWidth = (activity.getO2Application().getDisplay().getWidth() - Tools.dpToPx(imagesOnRow * 8 + 60)) / imagesOnRow;
					int maxHeight = Tools.dpToPx(102);

					float ratio = Math.min((float)maxWidth / width, (float)maxHeight / height);
					if (ratio > (Tools.getScaleDp() * 0.35f)) {
						ratio = (ratio + Tools.getScaleDp() * 0.35f) / 2.0f;
					}

					width = (int)(width * ratio);
					height = (int)(height * ratio);
					holder.backgrounds[i].getLayoutParams().width = width;
					holder.backgrounds[i].getLayoutParams().height = height;
				}
				activity.getO2Application().getAsyncImageHelper().fetchImage(item.getIcon(), holder.itemHolders[i].image, item.getDefaultIcon(false), R.color.list_icon_bg);

				if (showTitle) {
					holder.itemHolders[i].title.setVisibility(View.VISIBLE);
					holder.itemHolders[i].title.setText(item.getTitle());
				}

				holder.itemHolders[i].item = item;

				// One listener is created lazily and shared by all tiles; it opens the detail
				// screen with detailParams, which requires the activity to be a
				// WithDetailActivity.
				if (onClickListener == null) {
					onClickListener = new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							ItemViewHolder<T> holder = (ItemViewHolder<T>)view.getTag();
							if ((holder != null) && (holder.item != null)) {
								((WithDetailActivity)ShelfCheckableAdapter.this.activity).startDetailActivity(holder.item, detailParams);
							}
						}
					};
				}

				holder.items[i].setOnClickListener(onClickListener);

				prepareView(holder.items[i]);
			}
		}

		return ret;
	}

	/**
	 * Only the first row gets top padding: 12 dp, plus the header container's measured height when
	 * Tools.isLegacy() holds and the content fragment is an ItemsListingFragment that has a
	 * header.
	 */
	private int getTopPadding(int position) {
		int topPadding;
		if (position > 0) {
			topPadding = 0;
		} else {
			if (Tools.isLegacy() && (activity.contentFragment != null) && (activity.contentFragment instanceof ItemsListingFragment)) {
				View headerContainer = ((ItemsListingFragment)activity.contentFragment).getHeaderContainer();
				if (headerContainer != null) {
					topPadding = headerContainer.getMeasuredHeight() + Tools.dpToPx(12);
				} else {
					topPadding = Tools.dpToPx(12);
				}
			} else {
				topPadding = Tools.dpToPx(12);
			}
		}

		return topPadding;
	}

}
