package cz.o2.active.graphics;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * The tree observer reports scrolls anywhere in the window, so each callback re-reads this view's
 * own scrollY.
 */
class ParallaxSetup$5 implements ViewTreeObserver.OnScrollChangedListener {
    public final View view;
    public final ParallaxDrawable drawable;

    public ParallaxSetup$5(View view, ParallaxDrawable drawable) {
        this.view = view;
        this.drawable = drawable;
    }

    @Override
    public final void onScrollChanged() {
        float scrollOffset = view.getScrollY();
        this.drawable.setScrollOffset(scrollOffset);
    }
}
