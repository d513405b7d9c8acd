/*
 * Arranges PDF pages into cells that hold one page or two, each cell starting where the previous
 * one ends. h must run first, with q and r positive: it builds or reuses the PDFCell array, clamps
 * the scale and places every page by calling k. u binary-searches that array to turn a point into
 * a page index. g calls u at two corner points to get a new page range, calls j then i on the
 * pages of the old range [k, l) that fall outside it, and stores the new range in k and l.
 */
package com.radaee.view;

import android.content.Context;
import android.util.Log;

import javax.microedition.khronos.opengles.GL10;

/** Implementation of GLLayoutDualV  from GLLayout. It is PDF dual Vertical View layout. */
public class GLLayoutDualV extends GLLayout
{
    /**
     * Constructor of GLLayoutDualV
     * @param ctx is the application context
     * @param first_alone if true, the first page is shown alone
     */
    public GLLayoutDualV(Context ctx, boolean first_alone){super(ctx); t = first_alone;}
    /**
     * Set once from first_alone; when true, h gives page 0 a cell of its own instead of pairing it
     * with page 1.
     */
    public final boolean t;
    /**
     * Runs only when b.computeScrollOffset() returns true or l is not above k. If u returns -1 for
     * either corner, every page in the old range gets the j and i calls. Example: an old range of
     * [3, 8) and corner pages 5 and 8 give a new range of [5, 9), so only pages 3 and 4 are
     * processed.
     */
    @Override
    public final void g(GL10 gl) {
        if( b.computeScrollOffset() || l <=k){
            int r1 = u(-GLBlock.q,-GLBlock.q);
            int r2 = u(q+ GLBlock.q,r+GLBlock.q);
            int l1 = 0;
            int l2 = 0;
            if( r1 < 0 || r2 < 0 ){
                for(int i=k; i<l; i++)
                {
                    GLPage pg = c[i];
                    pg.j(gl, j);
                    pg.i(gl, j);
                }
                l1 = r1;
                l2 = r2;
            }else{
                // u can return the two corners in either order, so the smaller one becomes the
                // start of the range.
                if( r1 > r2 ){
                    l1 = r2;
                    l2 = r1;
                }else{
                    l1 = r1;
                    l2 = r2;
                }
                // Makes the end exclusive, so the new range has the same half-open [k, l) form
                // that the loops use.
                l2++;
                if( k < l1 )
                {
                    int f = l;
                    // Caps the loop at the old end, so a new range that starts beyond the old one
                    // only touches old pages.
                    if( f>l1 ) f = l1;
                    for(int i=k; i<f; i++){
                        GLPage pg = c[i];
                        pg.j(gl, j);
                        pg.i(gl, j);
                    }
                }
                if( l>l2){
                    int f = k;
                    if( f<l2 ) f = l2;
                    for(int i=f; i<l; i++)
                    {
                        GLPage pg = c[i];
                        pg.j(gl, j);
                        pg.i(gl, j);
                    }
                }
            }
            // The next call to g reads these values as the old range.
            k = l1;
            l = l2;
        }
    }
    /**
     * Does nothing until q and r are both positive. A first pass counts the cells and finds s, the
     * largest row sum of f.j, which sets the lowest scale. A second pass fills the cells, calls k
     * on each page with the scale and its offsets, and calls g as well unless open_text is true.
     */
    @Override
    public final void h(float init_scale, boolean open_text){
        if( q <=0 || r <=0 ) return;
        int pageno = 0;
        float s = 0;
        float z = 0;
        int docw = (1<<30);
        int doch = (1<<30);
        int cont = 0;
        while(pageno < e){
            float pw = f.j(pageno);
            float ph = f.i(pageno);
            // Java reads this as (t && pageno<=0) || pageno>=e-1, so page 0 gets a single cell
            // when t is set, and so does the last page. With e=5 and t true the cells are {0},
            // {1,2}, {3,4}; with t false they are {0,1}, {2,3}, {4}.
            if(t && pageno<= 0 || pageno>=e-1){
                pageno++;
            }else{
                // For a pair, the f.j values of both pages add up, and the larger f.i value counts
                // for the cell.
                pw += f.j(pageno+1);
                float ph2 = f.i(pageno+1);
                if( ph < ph2 ) ph = ph2;
                pageno += 2;
            }
            if( s < pw ) s = pw;
            if( z < ph ) z = ph;
            float scale = (float)(q -d)/pw;
            ph *= scale;
            pw *= scale;
            if( docw > (int)pw ) docw = (int)pw;
            if( doch > (int)ph ) doch = (int)ph;
            cont++;
        }
        // The cells are reused when the count still matches; new PDFCell objects are made only on
        // a rebuild.
        boolean rebuild = u == null || u.length!=cont;
        if( rebuild ) u = new PDFCell[cont];
        // n is the scale at which the largest row sum s fills q minus d, and init_scale is clamped
        // to [n, 11n]. With q-d=1000 and s=500, n is 2 and the scale stays between 2 and 22.
        n = (float)(q -d)/s;
        if( init_scale < n ) init_scale = n;
        if( init_scale > 11*n ) init_scale = n*11;
        m = init_scale;
        // o is the widest row at the chosen scale plus d, the span that each row is centred in.
        o = d + (int)(s*m);
        int w;
        p = 0;
        pageno = 0;
        for(cont=0; cont<u.length; cont++){
            float pw = f.j(pageno);
            float ph = f.i(pageno);
            if( rebuild ) u[cont] = new PDFCell();
            PDFCell cc = u[cont];
            if(t && pageno<= 0 || pageno>=e-1){
                cc.d = pageno;
                cc.e = -1;
                pageno++;
            }else{
                pw += f.j(pageno+1);
                float ph2 = f.i(pageno+1);
                if( ph < ph2 ) ph = ph2;
                cc.d = pageno;
                cc.e = pageno+1;
                pageno += 2;
            }
            cc.c = 1.0f;
            cc.a = p;
            // Subtraction binds tighter than >>, so w is (o - (pw*m*cc.c + d)) / 2. With d=10 and
            // s*m=1000, o is 1010, and a row of 600 gives w=200.
            w = o - ((int)(pw * m * cc.c) + d )>>1;
            // Each cell runs from p to p + d + the scaled f.i, and p then moves to that end, so
            // the cells follow one another without overlap.
            cc.b = p + d + (int)((ph * m * cc.c));
            GLPage pg = c[cc.d];
            pg.k(m * cc.c, w, p + (d>>1));
            if( !open_text ) pg.g();
            if(cc.e>=0){
                pg = c[cc.e];
                // The second page gets the first page's e value, read after that page's k call, as
                // its w argument.
                w = c[cc.d].e;
                pg.k(m * cc.c, w, p + (d>>1));
                if( !open_text ) pg.g();
            }
            p = cc.b;
        }
    }
    /**
     * Returns -1 until q and r are positive. It shifts the arguments by x() and w(), then
     * binary-searches the cells on x, with each cell widened by d/2 on both sides. Within a hit, a
     * y below the first page's e gives that page; otherwise it gives the second page if there is
     * one.
     */
    @Override
    public final int u(int y, int x){
        if( q <=0 || r <=0 ) return -1;
        x += x();
        y += w();
        int ll = 0;
        int hh = u.length - 1;
        int mm = d>>1;
        while( hh>=ll ){
            int mid = hh+ll>>1;
            PDFCell o = u[mid];
            if( x < o.a - mm )hh = mid-1;
            else if( x >= o.b + mm )ll = mid + 1;
            else {
                Log.e("CELL:",String.format("%d|%d", o.d, o.e));
                if( y<c[o.d].e ) return o.d;
                if( o.e>=0 ) return o.e;
                return o.d;
            }
        }
        // When no cell contains x, hh ends at the last cell before it, or at -1 below the first
        // cell. So an x past the end maps to the last cell and an x before the start maps to cell
        // 0. Example: with cells [0,110) and [110,220) and d=10, x=300 gives cell 1 and x=-20
        // gives cell 0.
        int index;
        if(hh>=0) index = hh;
        else index = 0;
        PDFCell o = u[index];
        GLPage pg = c[o.d];
        Log.e("CELL:",String.format("%d|%d", o.d, o.e));
        if( y<pg.e ) return o.d;
        if( o.e>=0 ) return o.e;
        return o.d;
    }
    /**
     * One row of the layout: d is its first page, e the second page or -1, a and b its start and
     * end as set by h, and c a factor that h multiplies into m (h sets it to 1).
     */
    public static class PDFCell
    {
        public int d, e, a, b;
        public float c;
    }
    /**
     * The cell array built by h, in page order; u searches it by the a and b bounds.
     */
    public PDFCell[] u;
}
