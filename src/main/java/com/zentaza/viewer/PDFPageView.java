/*
 * Shows either one PDF page or two facing pages side by side, each page drawn from its own file in
 * the publication's directory. setIsDoublePositionPagePli resets the view and starts loading the
 * core for mPage, and in double mode for mPage + 1. A load that finds no usable file is retried
 * every two seconds until it succeeds. Once the needed cores exist, their page sizes are stored
 * and setPosition receives the combined size from getFullPageSize. drawPage renders a patch
 * through the cores, and drawLowResPage composes bitmaps read from per-page files; both hand back
 * the given bitmap untouched while cores are missing.
 */
package com.zentaza.viewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.Log;

import com.zentaza.core.PubListInfo;
import com.zentaza.core.util.EncUtil;
import com.zentaza.core.util.IOUtil;
import com.zentaza.vw.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

public class PDFPageView extends PageView implements PDFView
{
    public PDFPageView(Context context)
    {
        super(context);
    }

    /**
     * Prepares the view for a new slot. The page string is parsed with Integer.parseInt, so
     * non-numeric text throws. Both cores are dropped, both sizes are zeroed and the view is
     * blanked before loading starts, so sizes from the previous page cannot leak into
     * getFullPageSize.
     */
    public void setIsDoublePositionPagePli(boolean isDouble, int pos, String page, PubListInfo pli)
    {
        mIsDouble = isDouble;
        mPos = pos;
        mPage = Integer.parseInt(page);
        mPli = pli;
        mCore = mCore2 = null;
        mPageSize1 = new PointF(0, 0);
        mPageSize2 = new PointF(0, 0);

        blank(mPos);
        setCore(null, true);
    }

    public String getPage()
    {
        return mPage.toString();
    }

    /**
     * With a null core, loading of mPage is tried at once when now is true, or after two seconds
     * otherwise. A failed load calls back here with null and now false, which keeps a retry posted
     * every two seconds. The Runnable reads mPage only when it runs. With a core, double mode
     * chains into setCore2 so that positioning waits for both pages; single mode positions
     * immediately.
     */
    protected void setCore(PDFCore core, boolean now)
    {
        mCore = core;

        if(mCore == null)
        {
            if(now)
                setCore(getCore(mPage), false);
            else
                postDelayed(new Runnable()
                {
                    public void run(){ setCore(getCore(mPage), false); }
                }, 2 * 1000);

            return;
        }
        else
        {
            mPageSize1 = mCore.getPageSize();
            if(mIsDouble)
                setCore2(null, true);
            else
                if(mPageNumber != -1)
                    setPosition(mPageNumber, getFullPageSize(), true);
                else
                    setPosition(mPos, getFullPageSize(), false);
        }
    }

    /**
     * Mirrors setCore for the right-hand page mPage + 1, retrying the same way. Positioning
     * happens only once this second core exists, using both stored sizes.
     */
    protected void setCore2(PDFCore core, boolean now)
    {
        mCore2 = core;

        if(mCore2 == null)
        {
            if(now)
                setCore2(getCore(mPage + 1), false);
            else
                postDelayed(new Runnable()
                {
                    public void run(){ setCore2(getCore(mPage + 1), false); }
                }, 2 * 1000);

            return;
        }
        else
        {
            mPageSize2 = mCore2.getPageSize();
            if(mPageNumber != -1)
                 setPosition(mPageNumber, getFullPageSize(), true);
             else
                setPosition(mPos, getFullPageSize(), false);
        }
    }

    /**
     * Widths add and heights take the maximum. For example, 600x800 beside 500x900 gives 1100x900.
     * In single mode mPageSize2 stays 0x0, so the result equals page 1's size.
     */
    protected PointF getFullPageSize()
    {
        PointF size = new PointF(0, 0);

        size.x = mPageSize1.x;
        size.y = mPageSize1.y;
        size.x += mPageSize2.x;
        size.y = Math.max(size.y, mPageSize2.y);

        return size;
    }

    protected boolean isCoreLoaded()
    {
        // Double mode needs both cores before anything is drawn.
        return mIsDouble ? (mCore != null && mCore2 != null) : mCore != null;
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    protected Bitmap drawPage(Bitmap bm, int sizeX, int sizeY, int patchX, int patchY, int patchWidth, int patchHeight)
    {
        if(!isCoreLoaded())
        {
            if(Config.getInstance().isDebug())
                Log.w(TAG, "Core is not loaded");
        }
        else
            if(!mIsDouble)
            {
                mCore.drawPage(0, bm, sizeX, sizeY, patchX, patchY, patchWidth, patchHeight);
            }
            else
            {
                // Each page is first fitted into mParentSize on its own. xKoef stretches their
                // combined fitted width to sizeX, and each height is stretched to sizeY
                // separately. Example: both pages 500x800, parent 1000x800, so scale 1; with sizeX
                // 2000 and sizeY 1600, xKoef and yKoef are both 2, giving two 1000x1600 pages.
                float scale1 = Math.min(mParentSize.x / mPageSize1.x, mParentSize.y / mPageSize1.y);
                float scale2 = Math.min(mParentSize.x / mPageSize2.x, mParentSize.y / mPageSize2.y);
                float xKoef = sizeX / (mPageSize1.x * scale1 + mPageSize2.x * scale2);
                float yKoef = sizeY / (mPageSize1.y * scale1);
                float yKoef2 = sizeY / (mPageSize2.y * scale2);

                Point pageSize1 = new Point(0, 0);
                Point pageSize2 = new Point(0, 0);
                pageSize1.x = (int) (mPageSize1.x * scale1 * xKoef);
                pageSize1.y = (int) (mPageSize1.y * scale1 * yKoef);
                pageSize2.x = (int) (mPageSize2.x * scale2 * xKoef);
                pageSize2.y = (int) (mPageSize2.y * scale2 * yKoef2);

                if(pageSize2.x > sizeX - pageSize1.x)
                {
                    float psKoef = (float) pageSize2.x / pageSize2.y;
                    pageSize2.x = (int) (pageSize2.x / psKoef);
                    pageSize2.y = (int) (pageSize2.y / psKoef);
                }

                Bitmap b1 = null;
                Bitmap b2 = null;

                // The patch is split at page 1's right edge. Example: pageSize1.x 1000, patchX
                // 800, patchWidth 400. Page 1 renders pw 200 starting at x 800, and page 2 renders
                // the remaining 200 from its own x 0. With patchX 1200, b1 stays null and page 2
                // renders 400 from x 200.
                if(patchX < pageSize1.x && patchY < pageSize1.y)
                {
                    int pw = patchWidth;
                    int ph = patchHeight;
                    int px = patchX;
                    int py = patchY;

                    if(pw + px > pageSize1.x)
                        pw = (pageSize1.x - px);
                    if(ph > pageSize1.y)
                        ph = pageSize1.y;

                    b1 = Bitmap.createBitmap(pw, patchHeight, Bitmap.Config.ARGB_8888);
                    mCore.drawPage(0, b1, pageSize1.x, pageSize1.y, px, py, pw, ph);
                }

                if(patchWidth + patchX > pageSize1.x)
                {
                    int pw = patchWidth;
                    int ph = patchHeight;
                    int px = patchX;
                    int py = patchY;

                    if(px < pageSize1.x)
                        px = 0;
                    else
                        px = px - pageSize1.x;

                    // Page 2 gets only the width not already covered by page 1's part of the
                    // patch.
                    if(b1 != null)
                        pw = pw - b1.getWidth();

                    b2 = Bitmap.createBitmap(pw, ph, Bitmap.Config.ARGB_8888);
                    mCore2.drawPage(0, b2, pageSize2.x, pageSize2.y, px, py, pw, ph);
                }

                Canvas canvas = new Canvas(bm);

                if(b1 != null)
                    canvas.drawBitmap(b1, 0, 0, null);
                if(b2 != null)
                    canvas.drawBitmap(b2, patchWidth - b2.getWidth(), 0, null);
            }

        return bm;
    }

    /**
     * Returns bm unchanged while cores are missing. Double mode builds a new bitmap whose width is
     * the sum of the two loaded bitmaps and whose height is the larger of them. Page 2 is drawn
     * flush right.
     */
    protected Bitmap drawLowResPage(Bitmap bm)
    {
        if(!isCoreLoaded())
        {
            if(Config.getInstance().isDebug())
                Log.w(TAG, "Core is not loaded");
            return bm;
        }

        if(Config.getInstance().isDebug())
            Log.i(TAG, "drawLowResPage");

        if(mIsDouble)
        {
            int w = 0;
            int h = 0;
            Bitmap b1 = null;
            Bitmap b2 = null;

            b1 = loadBitmap(b1, mPage);
            b2 = loadBitmap(b2, mPage + 1);

            if(b1 != null)
            {
                w = b1.getWidth();
                h = b1.getHeight();
            }

            if(b2 != null)
            {
                w += b2.getWidth();
                h = Math.max(h, b2.getHeight());
            }

            // Neither per-page bitmap could be loaded, so the caller's bitmap is kept.
            if(w == 0 || h == 0)
                return bm;

            bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bm);

            if(b1 != null)
                c.drawBitmap(b1, 0, 0, null);
            if(b2 != null)
                c.drawBitmap(b2, bm.getWidth() - b2.getWidth(), 0, null);
        }
        else
            bm = loadBitmap(bm, mPage);

        return bm;
    }

    /**
     * Returns null when the page file is absent, when the document needs a password that
     * mPli.Password does not satisfy, or when opening throws. Callers treat null as "not yet
     * available".
     */
    private PDFCore getCore(int page)
    {
        PDFCore core = null;

        try
        {
            File path = new File(IOUtil.getPubDir(mPli.Id), String.format("%d_f.fif", page));
            if(Config.getInstance().isDebug())
                Log.d(TAG, path.getAbsolutePath());

            if(!path.exists())
                return null;

            core = new PDFCore(path.getAbsolutePath());
            if(core.needsPassword())
                if(!core.authenticatePassword(mPli.Password))
                {
                    if(Config.getInstance().isDebug())
                        Log.d(TAG, "wrong password");
                    return null;
                }
        }
        catch (Exception ex)
        {
            if(Config.getInstance().isDebug())
                ex.printStackTrace();
            core = null;
        }

        return core;
    }

    /**
     * Reads the whole file into memory, passes the bytes through EncUtil.bdec keyed by the app id,
     * and decodes the result as an image. If the file is missing or an exception occurs, the
     * passed-in bitmap is returned as is. BitmapFactory.decodeByteArray itself yields null for
     * undecodable bytes. Both streams are closed in finally.
     */
    private Bitmap loadBitmap(Bitmap bitmap, int page)
    {
        File fi = new File(IOUtil.getPubDir(mPli.Id), String.format("%d_t.fif", page));

        if(Config.getInstance().isDebug())
            Log.d(TAG, fi.getAbsolutePath());

        if(fi.exists())
        {
            EncUtil encu = new EncUtil(Config.getInstance().getAppId());
            FileInputStream fis = null;
            ByteArrayOutputStream bos = null;

            try
            {
                fis = new FileInputStream(fi);
                bos = new ByteArrayOutputStream();
                IOUtil.CopyStream(fis, bos);

                byte[] dec = encu.bdec(bos.toByteArray());
                bitmap = BitmapFactory.decodeByteArray(dec, 0, dec.length);
            }
            catch (Exception ex)
            {
                if(Config.getInstance().isDebug())
                    ex.printStackTrace();
            }
            finally
            {
                IOUtil.closeStream(bos);
                IOUtil.closeStream(fis);
            }
        }

        return bitmap;
    }

    @Override
    public void setScale(float scale)
    {
    }
    @Override
    protected TextWord[][] getText()
    {
        return mCore.textLines();
    }

    private PDFCore mCore, mCore2;
    private PubListInfo mPli;

    /**
     * In single mode mPageSize2 stays 0x0, and these sizes are 0x0 until the matching core loads.
     */
    private PointF mPageSize1, mPageSize2;
    private Boolean mIsDouble = false;
    private int mPos = 0;
    private Integer mPage;

    static private final String TAG = "PDFPageView";
}
