/*
 * Maps each publication page to its own viewer position. Page numbers are taken from the preview
 * list or numbered from 1 to the page count, and every page view gets a false double flag.
 */
package com.zentaza.viewer;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zentaza.core.PubListInfo;

public class PDFPageAdapterSingle extends BaseAdapter {

	private static final String TAG = PDFPageAdapterSingle.class.getSimpleName();

	private final PubListInfo mPli;
	private final Context mContext;
	private String[] pages = {};

	public PDFPageAdapterSingle(Context c, PubListInfo pli) {
		mContext = c;
		mPli = pli;

		// isPreview must not be null; in preview mode with no previews, the page list stays empty.
		if (pli.isPreview.equals("1")) {
			// take the pages from the preview
			if ((pli.Previews != null)
				&& !(pli.Previews.length == 0)) {
				pages = new String[pli.Previews.length];
				System.arraycopy(pli.Previews, 0, pages, 0, pli.Previews.length);
			}
		} else {
			// Pages must parse as an integer, otherwise NumberFormatException stops construction.
			int pcnt = Integer.parseInt(pli.Pages);
			pages = new String[pcnt];
			for (int n = 0; n < pcnt; n++) {
				pages[n] = String.valueOf(n + 1);
			}
		}

	}

	public String getPageNo(int position) {
		if (mPli == null) {
			return null;
		} else {
			// Out-of-range positions give "0".
			return position >= pages.length ? "0" : pages[position];
		}
	}

	public int getPositionFromPage(String pageNo) {

		// Linear search by string; a page that is not found returns 0, the same as the first
		// position.
		for (int i = 0; i < getCount(); i++) {
			if (pages[i].equals(pageNo)) {
				return i;
			}
		}
		return 0;
	}

	@Override
	public int getCount() {
		if (mPli == null) {
			return 0;
		} else {
			return pages.length;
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

		// The single layout never shows spreads, so the flag is always false.
		pageView.setIsDoublePositionPagePli(false, position, pages[position], mPli);

		return pageView;
	}

}
