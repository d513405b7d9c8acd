// Stand-in for the ViewPagerBottomSheetBehavior add-on, which no registry serves: a BottomSheetBehavior whose
// nested scrolling child is looked up in the page that a ViewPager shows, not in its first page.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;

public class ViewPagerBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    public ViewPagerBottomSheetBehavior() {
    }

    public ViewPagerBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    View findScrollingChild(View view) {
        if (ViewCompat.isNestedScrollingEnabled(view)) return view;
        if (view instanceof ViewPager) {
            ViewPager pager = (ViewPager) view;
            View current = currentPage(pager);
            return current == null ? null : findScrollingChild(current);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = findScrollingChild(group.getChildAt(i));
                if (child != null) return child;
            }
        }
        return null;
    }

    /** Looks the scrolling child up again, for a pager whose page changed. */
    public void invalidateScrollingChild(View bottomSheet) {
        View child = findScrollingChild(bottomSheet);
        nestedScrollingChildRef = child == null ? null : new WeakReference<>(child);
    }

    private static View currentPage(ViewPager pager) {
        int current = pager.getCurrentItem();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            ViewPager.LayoutParams params = (ViewPager.LayoutParams) child.getLayoutParams();
            if (!params.isDecor && current == positionOf(pager, child)) return child;
        }
        return null;
    }

    private static int positionOf(ViewPager pager, View child) {
        // a page's position: its left edge in pages from the pager's start
        int width = pager.getMeasuredWidth() - pager.getPaddingLeft() - pager.getPaddingRight() + pager.getPageMargin();
        // The library reads a page's position from its layout params; here it is derived from
        // where the page lies. Example: a pager 1080 wide with no padding or margin gives a page
        // at left 2160 position 2. Before the pager is measured, every page counts as position 0.
        return width <= 0 ? 0 : Math.round((float) (child.getLeft() - pager.getPaddingLeft()) / width);
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> ViewPagerBottomSheetBehavior<V> from(V view) {
        LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof ViewPagerBottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with ViewPagerBottomSheetBehavior");
        }
        return (ViewPagerBottomSheetBehavior<V>) behavior;
    }
}
