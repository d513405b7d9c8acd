/*
 * Hosts a publication with a single-page adapter and a facing-pages adapter, and switches between
 * them by orientation. The page number read through getPageNo is mapped back with
 * getPositionFromPage, so the same page stays displayed. In selection mode, scroll gestures drag a
 * text selection on the displayed view and flings are swallowed. Child setup attaches the shared
 * search result's boxes only to the matching index, and settle/unsettle add or remove high-quality
 * rendering.
 */
package com.zentaza.viewer;

import android.content.Context;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;

import com.zentaza.core.PubListInfo;

public class PDFReaderView extends ReaderView
{
    public PDFReaderView(Context context, PubListInfo pli)
    {
        super(context);
        mPageAdapterSingle = new PDFPageAdapterSingle(context, pli);
        mPageAdapterDouble = new PDFPageAdapterDouble(context, pli);
    }

    public void setSelectionMode(boolean b)
    {
        mSelecting = b;
    }

    /**
     * While selecting, the gesture's start and current points become the selection rectangle, and
     * the view never scrolls.
     */
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        if(!mSelecting)
            return super.onScroll(e1, e2, distanceX, distanceY);

        PDFView pageView = (PDFView) getDisplayedView();
        if(pageView != null)
            pageView.selectText(e1.getX(), e1.getY(), e2.getX(), e2.getY());
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        return mSelecting ? true : super.onFling(e1, e2, velocityX, velocityY);
    }

    /**
     * Only the child whose index equals the stored result's pageNumber gets highlight boxes; every
     * other child is cleared, so reused views drop old highlights.
     */
    protected void onChildSetup(int i, View v)
    {
        if(SearchTaskResult.get() != null && SearchTaskResult.get().pageNumber == i)
            ((PDFView) v).setSearchBoxes(SearchTaskResult.get().searchBoxes);
        else
            ((PDFView) v).setSearchBoxes(null);
    }

    protected void onSettle(View v)
    {
        if(v != null)
            ((PDFView) v).addHq();
    }

    protected void onUnsettle(View v)
    {
        if(v != null)
            ((PDFView) v).removeHq();
    }

    /**
     * The current page is read from the adapter in use before swapping. It defaults to "1" when no
     * adapter is set. Portrait selects the single adapter and any other orientation the double
     * one. The displayed index is restored only if an adapter existed before, so the first call
     * just installs one.
     */
    public void setPageAdapter(int orientation)
    {
        Adapter a = getAdapter();
        int pos = getDisplayedViewIndex();
        String page = "1";

        if(a != null)
        {
            if (a instanceof PDFPageAdapterSingle)
                page = mPageAdapterSingle.getPageNo(pos);

            if (a instanceof PDFPageAdapterDouble)
                page = mPageAdapterDouble.getPageNo(pos);
        }

        if(orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            pos = mPageAdapterSingle.getPositionFromPage(page);
            setAdapter(mPageAdapterSingle);
        }
        else
        {
            pos = mPageAdapterDouble.getPositionFromPage(page);
            setAdapter(mPageAdapterDouble);

        }

        if(a != null)
            setDisplayedViewIndex(pos);
    }

    /**
     * pos is a position in the single-page list. In double mode it is translated through its page
     * number into the position of the spread holding that page.
     */
    public void onGalleryPageChange(int pos)
    {
        Adapter a = getAdapter();

        if (a instanceof PDFPageAdapterSingle)
            setDisplayedViewIndex(pos);

        if (a instanceof PDFPageAdapterDouble)
        {
            String page = mPageAdapterSingle.getPageNo(pos);
            setDisplayedViewIndex(mPageAdapterDouble.getPositionFromPage(page));
        }
    }

    /**
     * Converts a double-adapter position to the single-page position of the same page; other
     * adapters return pos unchanged.
     */
    public int getPositionToSingle(int pos)
    {
        Adapter a = getAdapter();

        if (a instanceof PDFPageAdapterDouble)
        {
            String page = mPageAdapterDouble.getPageNo(pos);
            pos = mPageAdapterSingle.getPositionFromPage(page);
        }

        return pos;
    }

    public boolean isPageSingle()
    {
        Adapter a = getAdapter();
        return a instanceof PDFPageAdapterSingle;
    }

    public int getSinglePosition()
    {
        return getPositionToSingle(getDisplayedViewIndex());
    }

    public String getPage()
    {
        Adapter a = getAdapter();
        int pos = getDisplayedViewIndex();
        String page = "1";

        if(a != null)
        {
            if (a instanceof PDFPageAdapterSingle)
                page = mPageAdapterSingle.getPageNo(pos);

            if (a instanceof PDFPageAdapterDouble)
                page = mPageAdapterDouble.getPageNo(pos);
        }

        return page;
    }

    /**
     * An adapter of neither type leaves pos at 0; with no adapter nothing moves.
     */
    public void setPage(String page)
    {
        Adapter a = getAdapter();
        int pos = 0;

        if(a != null)
        {
            if (a instanceof PDFPageAdapterSingle)
                pos = mPageAdapterSingle.getPositionFromPage(page);

            if (a instanceof PDFPageAdapterDouble)
                pos = mPageAdapterDouble.getPositionFromPage(page);
        }

        if(a != null)
            setDisplayedViewIndex(pos);
    }

    private boolean mSelecting = false;
    private PDFPageAdapterSingle mPageAdapterSingle;
    private PDFPageAdapterDouble mPageAdapterDouble;

    static final private String TAG = "PDFReaderView";
}
