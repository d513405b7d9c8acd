/*
 * Groups publication pages into viewer positions, where an even page followed directly by the next
 * page forms one double spread. Page numbers come from the preview list or run from 1 to the page
 * count. The constructor fills poses, doubles and mPositions, which getView, getPageNo and
 * getPositionFromPage then read. For pages 1 to 5, page 1 is single while 2–3 and 4–5 are spreads,
 * giving poses {"1","2","4"} and doubles {false,true,true}.
 */
package com.zentaza.viewer;

import android.content.Context;
import android.graphics.Point;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zentaza.core.PubListInfo;

public class PDFPageAdapterDouble extends BaseAdapter {

	private static final String TAG = PDFPageAdapterDouble.class.getSimpleName();

	private final PubListInfo mPli;
	private final Context mContext;
	private String[] pages = {};
	/**
	 * First page number shown at each position.
	 */
	private String[] poses = null;
	private Boolean[] doubles = null;
	/**
	 * Maps a page number to its position; both pages of a spread map to the same position.
	 */
	private final SparseIntArray mPositions = new SparseIntArray();

	public PDFPageAdapterDouble(Context c, PubListInfo pli) {
		mContext = c;
		mPli = pli;
		// isPreview must not be null. In preview mode without Previews there are no pages and no
		// positions.
		if (pli.isPreview.equals("1")) {
			// take the pages from the preview
			if ((pli.Previews != null)
				&& !(pli.Previews.length == 0)) {
				pages = new String[pli.Previews.length];
				System.arraycopy(pli.Previews, 0, pages, 0, pli.Previews.length);
			}
		} else {
			int pcnt = Integer.parseInt(pli.Pages);
			pages = new String[pcnt];
			for (int n = 0; n < pcnt; n++) {
				pages[n] = String.valueOf(n + 1);
			}
		}

		// initialize the doubles flag
		int cnt = 0;
		doubles = new Boolean[pages.length];
		String[] _poses = new String[pages.length];
		for (int n = 0; n < pages.length; n++) {
			_poses[cnt] = pages[n];
			mPositions.put(Integer.parseInt(pages[n]), cnt);
			if (isPageDouble(n, Integer.parseInt(pages[n]))) {
				// Skipping the partner page keeps it from getting its own position.
				n++;
				mPositions.put(Integer.parseInt(pages[n]), cnt);
				doubles[cnt] = true;
			} else {
				doubles[cnt] = false;
			}
			cnt++;
		}

		// _poses is sized for one page per position, so it is trimmed to the real count.
		poses = new String[cnt];
		System.arraycopy(_poses, 0, poses, 0, cnt);
	}

	public String getPageNo(int position) {
		if (mPli == null) {
			return null;
		} else {
			return position >= poses.length ? "0" : poses[position];
		}
	}

	public int getPositionFromPage(String pageNo) {
		// Unknown page numbers give 0, the first position.
		return mPositions.get(Integer.parseInt(pageNo));
	}

	@Override
	public int getCount() {
		if (mPli == null) {
			return 0;
		} else {
			return poses.length;
		}
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PDFPageView pageView;
		if (convertView == null) {
			pageView = new PDFPageView(mContext);
			// hand the parent size to the new page view
			pageView.setInitParentSize(new Point(parent.getWidth(), parent.getHeight()));
		} else {
			pageView = (PDFPageView) convertView;
		}
		pageView.setIsDoublePositionPagePli(doubles[position], position, poses[position], mPli);

		return pageView;
	}

	protected Boolean isPageDouble(int index, int pg) {
		if (pg % 2 == 1) {
			return false;
		}

		// from 0 ..n
		if (pages.length == index + 1) {
			return false;
		}

		// Preview lists can skip pages, so a 2 followed by a 5 stays single.
		if (pg + 1 != Integer.parseInt(pages[index + 1])) {
			return false;
		}
		return true;
	}
}
