/*
 * Extends GridView with list-style header and footer rows, a column count that can be read on
 * legacy platforms, and touch interception the application can switch off. Headers and footers are
 * kept in two lists. setAdapter wraps the given adapter in a HeaderViewListAdapter with both lists
 * when either holds an entry, and each add or remove then asks the current adapter to refresh.
 * Headers and footers must be added before setAdapter, because adding them later never wraps a
 * plain adapter.
 */
package cz.o2.domobilu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewDebug;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

import cz.o2.domobilu.adapters.HeaderViewListAdapter;
import cz.o2.domobilu.application.O2Application;
import cz.o2.domobilu.entities.Lists;
import cz.o2.domobilu.tools.Log;
import cz.o2.domobilu.tools.Tools;

import java.util.ArrayList;

public class ExtendedGridView extends GridView {

	private final ArrayList<FixedViewInfo> mHeaderViewInfos = Lists.newArrayList();

	private final ArrayList<FixedViewInfo> mFooterViewInfos = Lists.newArrayList();
	
	/**
	 * Follows the XML numColumns attribute or setNumColumns, defaulting to 1, so getNumColumns can
	 * answer on legacy platforms.
	 */
	int numColumnsCompat = 1;
	private boolean lastClipToPadding = false;
	private O2Application application;

	public class FixedViewInfo {
		public View view;
		public Object data;
		public boolean isSelectable;
	}

	public ExtendedGridView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		application = (O2Application) context.getApplicationContext();
	}

	public ExtendedGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		application = (O2Application) context.getApplicationContext();
		if (attrs != null)
			numColumnsCompat = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "numColumns", 1);
	}

	public ExtendedGridView(Context context) {
		this(context, null, 0);
		application = (O2Application) context.getApplicationContext();
	}

	private boolean removeFixedViewInfo(View v, ArrayList<FixedViewInfo> where) {
		int len = where.size();
		for (int i = 0; i < len; i++) {
			FixedViewInfo info = where.get(i);
			// Matches by identity and removes only the first entry holding the view; returning at
			// once keeps the loop from reading past the shortened list.
			if (info.view == v) {
				where.remove(i);
				return true;
			}
		}
		return false;
	}

	public void addHeaderView(View v, Object data, boolean isSelectable) {
		FixedViewInfo info = new FixedViewInfo();
		info.view = v;
		info.data = data;
		info.isSelectable = isSelectable;
		mHeaderViewInfos.add(info);

		notifyDataSetChanged();
	}

	public void addHeaderView(View v) {
		addHeaderView(v, null, true);
	}

	public int getHeaderViewsCount() {
		return mHeaderViewInfos.size();
	}

	public boolean removeHeaderView(View v) {
		// Failures are logged and reported as false.
		try {
			if (removeFixedViewInfo(v, mHeaderViewInfos)) {
				notifyDataSetChanged();
				return true;
			}
		} catch (Exception e) {
			Log.error(e);
		}
		return false;
	}

	public void addFooterView(View v, Object data, boolean isSelectable) {
		FixedViewInfo info = new FixedViewInfo();
		info.view = v;
		info.data = data;
		info.isSelectable = isSelectable;
		mFooterViewInfos.add(info);

		notifyDataSetChanged();
	}

	public void addFooterView(View v) {
		addFooterView(v, null, true);
	}

	public boolean removeFooterView(View v) {
		try {
			if (removeFixedViewInfo(v, mFooterViewInfos)) {
				notifyDataSetChanged();
				return true;
			}
		} catch (Exception e) {
			Log.error(e);
		}
		return false;
	}

	private void notifyDataSetChanged() {
		if (getAdapter() != null) {
			ListAdapter adapter = getAdapter();
			// Checked before BaseAdapter so that a wrapping adapter is notified through its own
			// type.
			if (adapter instanceof HeaderViewListAdapter) {
				((HeaderViewListAdapter) getAdapter()).notifyDataSetChanged();
			} else if (adapter instanceof BaseAdapter) {
				((BaseAdapter) adapter).notifyDataSetChanged();
			}
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Wraps only when a header or footer already exists; otherwise the adapter is set
		// unchanged.
		if (mFooterViewInfos.size() > 0 || mHeaderViewInfos.size() > 0) {
			super.setAdapter(new HeaderViewListAdapter(mHeaderViewInfos, mFooterViewInfos, adapter));
		} else {
			super.setAdapter(adapter);
		}
	}

	@Override
	public void setClipToPadding(boolean clipToPadding) {
		// lastClipToPadding starts false, so a first call with false requests no extra layout.
		boolean changed = (clipToPadding != lastClipToPadding);
		lastClipToPadding = clipToPadding;
		super.setClipToPadding(clipToPadding);
		if (changed) requestLayout();
	}

	@Override
	public void setNumColumns(int numColumns) {
		numColumnsCompat = numColumns;
		super.setNumColumns(numColumns);
	}

	@Override
	@ViewDebug.ExportedProperty
	public int getNumColumns() {
		// Example: inflated with numColumns 3, a legacy platform reports 3 here whatever GridView
		// itself holds.
		return Tools.isLegacy() ? numColumnsCompat : super.getNumColumns();
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// super runs first so its touch state stays current; the event is intercepted only when it
		// wants to intercept and the application allows vertical scrolling, otherwise the children
		// keep the gesture.
		return super.onInterceptTouchEvent(ev)
				&& application.isAllowedVerticalScrolling();
	}

}
