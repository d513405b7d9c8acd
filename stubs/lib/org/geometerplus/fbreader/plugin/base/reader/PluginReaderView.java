// Stand-in for the FBReader PDF plugin's page view (a PDF renderer, which no registry serves): a plain stand-in that
// shows one blank placeholder page of the page's proportions with its page number, and turns the pages on taps (the
// right third forward, the left third back, the middle shows or hides the bars).
package org.geometerplus.fbreader.plugin.base.reader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import org.zenvovel.reader.TOCTree;
import org.geometerplus.fbreader.plugin.base.R;
import org.geometerplus.fbreader.plugin.base.document.DocumentHolder;

public class PluginReaderView extends View {
	/**
	 * What the reader screen does on the view's taps and page changes.
	 */
	public interface Listener {
		void onNextPageTap();

		void onMiddleTap();

		void onPageChanged(int index);
	}

	private final DocumentHolder myDocument;
	private final Listener myListener;
	private final Paint myPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int myCurPageIndex;

	public PluginReaderView(Context context, DocumentHolder document, int pageIndex, Listener listener) {
		super(context);
		myDocument = document;
		myCurPageIndex = pageIndex;
		myListener = listener;
		myPaint.setTextAlign(Paint.Align.CENTER);
		myPaint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 18);
		setBackgroundColor(Color.GRAY);
	}

	public DocumentHolder getDocument() {
		return myDocument;
	}

	public int getPagesNum() {
		return myDocument.getPageCount();
	}

	public int getCurPageIndex() {
		return myCurPageIndex;
	}

	/**
	 * Pages outside the document are not gone to. The flag (animated turn) is not used by the stand-in.
	 */
	public void gotoPage(int index, boolean animate) {
		if (index < 0 || index >= getPagesNum() || index == myCurPageIndex) {
			return;
		}
		myCurPageIndex = index;
		invalidate();
		myListener.onPageChanged(index);
	}

	public void gotoNextPage() {
		gotoPage(myCurPageIndex + 1, true);
	}

	/**
	 * The placeholder's text, which stands for the page's text.
	 */
	public String getPageStartText() {
		return getContext().getString(R.string.text_current, myCurPageIndex + 1);
	}

	/**
	 * No table of contents is read from the PDF.
	 */
	public TOCTree getCurrentTOCElement(int index) {
		return null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		final DocumentHolder.Size size = myDocument.getPageSize(myCurPageIndex);
		final float scale = Math.min((float)getWidth() / size.Width, (float)getHeight() / size.Height);
		final float left = (getWidth() - size.Width * scale) / 2, top = (getHeight() - size.Height * scale) / 2;
		myPaint.setColor(Color.WHITE);
		canvas.drawRect(left, top, getWidth() - left, getHeight() - top, myPaint);
		myPaint.setColor(Color.BLACK);
		canvas.drawText(getPageStartText(), getWidth() / 2f, getHeight() / 2f, myPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (event.getX() > getWidth() * 2 / 3f) {
				myListener.onNextPageTap();
			} else if (event.getX() < getWidth() / 3f) {
				gotoPage(myCurPageIndex - 1, true);
			} else {
				myListener.onMiddleTap();
			}
		}
		return true;
	}
}
