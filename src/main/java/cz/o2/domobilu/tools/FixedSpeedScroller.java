/*
 * A Scroller that ignores any requested duration: both startScroll overloads use the
 * scrollDuration field. That field stays 0 until it is set, so it has to be assigned before
 * scrolling.
 */
package cz.o2.domobilu.tools;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FixedSpeedScroller extends Scroller {

    public int scrollDuration;

    @Override
    public final void startScroll(int x, int y, int dx, int dy, int scrollDuration) {
        super.startScroll(x, y, dx, dy, this.scrollDuration);
    }

    @Override
    public final void startScroll(int x, int y, int dx, int dy) {
        super.startScroll(x, y, dx, dy, this.scrollDuration);
    }

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }
}
