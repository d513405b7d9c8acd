package cz.o2.active.graphics;

import androidx.core.widget.NestedScrollView;

class ParallaxSetup$3 implements NestedScrollView.OnScrollChangeListener {
    public final ParallaxDrawable drawable;

    public ParallaxSetup$3(ParallaxDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // scrollY is absolute, so the drawable's position never depends on earlier events.
        this.drawable.setScrollOffset(scrollY);
    }
}
