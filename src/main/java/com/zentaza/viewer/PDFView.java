/*
 * Contract for a PDF page view: blanking and positioning, scale, high-quality toggling, resource
 * release, search highlights, and text selection and copying.
 */
package com.zentaza.viewer;

import android.graphics.PointF;
import android.graphics.RectF;

public interface PDFView
{
    public void blank(int page);
    public int getPosition();
    public String getPage();
    public void setPage(int pos, PointF size);
    public void setScale(float scale);
    public void addHq();
    public void removeHq();
    public void releaseResources();
    public void setSearchBoxes(RectF[] searchBoxes);
    public void selectText(float x0, float y0, float x1, float y1);
    public void deselectText();
    public boolean copySelection();
}
