/*
 * Lays out a horizontal RecyclerView row and can force one pixel size on every item. The size is
 * applied by replacing any item layout params that do not match.
 */
package cz.o2.active.widget;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal row whose items all get itemWidth x itemHeight pixels once those are set (above 0).
 */
public class HorizontalLayoutManager extends LinearLayoutManager {
    public int itemWidth;
    public int itemHeight;

    public HorizontalLayoutManager(Context context) {
        super(context, RecyclerView.HORIZONTAL, false);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        // A false result makes RecyclerView rebuild the params through generateLayoutParams. For
        // example, with itemWidth 300 an item with MATCH_PARENT width fails the check and ends up
        // 300 wide; a value of 0 or less accepts any size on that axis.
        return super.checkLayoutParams(lp)
                && (itemWidth <= 0 || lp.width == itemWidth)
                && (itemHeight <= 0 || lp.height == itemHeight);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        RecyclerView.LayoutParams params = super.generateLayoutParams(lp);
        if (itemWidth > 0) params.width = itemWidth;
        if (itemHeight > 0) params.height = itemHeight;
        return params;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Default params go through the same override, so new items get the fixed size too.
        return generateLayoutParams(super.generateDefaultLayoutParams());
    }
}
