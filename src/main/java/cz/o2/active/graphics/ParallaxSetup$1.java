package cz.o2.active.graphics;

import androidx.recyclerview.widget.RecyclerView;

class ParallaxSetup$1 extends RecyclerView.OnScrollListener 	{
    public final ParallaxDrawable drawable;

    public ParallaxSetup$1(ParallaxDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Reads the absolute offset rather than summing dy, so missed or jumped scrolls cannot
        // drift.
        float scrollOffset = recyclerView.computeVerticalScrollOffset();
        this.drawable.setScrollOffset(scrollOffset);
    }
}
