/*
 * Each scroll listener pushes its view's absolute vertical offset into one ParallaxDrawable, which
 * halves it into a translation. Each detach listener undoes the registration it pairs with and
 * then unregisters itself, so a view that leaves the window stops driving the drawable. The attach
 * callbacks are empty, so these listeners restore nothing when a view is reattached.
 */
package cz.o2.active.graphics;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The listeners BackgroundImageTarget registers for a ParallaxDrawable: per kind of scrolling view,
 * one that moves the drawable with the scroll offset and one that removes it when the view detaches.
 */
public class ParallaxSetup {
    static class RecyclerViewScrollListener extends RecyclerView.OnScrollListener {
        public final ParallaxDrawable drawable;

        public RecyclerViewScrollListener(ParallaxDrawable drawable) {
            this.drawable = drawable;
        }

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // The computed offset is absolute, so skipped or merged dy deltas cannot make the
            // image drift; a RecyclerView's own scrollY does not move when it scrolls its
            // children.
            float scrollOffset = recyclerView.computeVerticalScrollOffset();
            this.drawable.setScrollOffset(scrollOffset);
        }
    }

    static class RecyclerViewDetachListener implements View.OnAttachStateChangeListener {
        public final RecyclerView view;
        public final RecyclerView.OnScrollListener listener;

        public RecyclerViewDetachListener(RecyclerView view, RecyclerView.OnScrollListener listener) {
            this.view = view;
            this.listener = listener;
        }

        @Override
        public final void onViewAttachedToWindow(View v) {
        }

        @Override
        public final void onViewDetachedFromWindow(View view) {
            // Removes only the scroll listener it was built with, leaving others on the
            // RecyclerView in place.
            this.view.removeOnScrollListener(listener);
            this.view.removeOnAttachStateChangeListener(this);
        }
    }

    static class NestedScrollViewScrollListener implements NestedScrollView.OnScrollChangeListener {
        public final ParallaxDrawable drawable;

        public NestedScrollViewScrollListener(ParallaxDrawable drawable) {
            this.drawable = drawable;
        }

        @Override
        public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // scrollY is already the absolute offset, so the deltas are unused.
            this.drawable.setScrollOffset(scrollY);
        }
    }

    /**
     * Needs no listener reference, because clearing the single listener slot removes whatever is
     * set there.
     */
    static class NestedScrollViewDetachListener implements View.OnAttachStateChangeListener {
        public final NestedScrollView view;

        public NestedScrollViewDetachListener(NestedScrollView view) {
            this.view = view;
        }

        @Override
        public final void onViewAttachedToWindow(View v) {
        }

        @Override
        public final void onViewDetachedFromWindow(View view) {
            // The cast picks the NestedScrollView overload of setOnScrollChangeListener; passing
            // null clears the listener even if other code set it.
            this.view.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
            this.view.removeOnAttachStateChangeListener(this);
        }
    }

    static class ViewTreeScrollListener implements ViewTreeObserver.OnScrollChangedListener {
        public final View view;
        public final ParallaxDrawable drawable;

        public ViewTreeScrollListener(View view, ParallaxDrawable drawable) {
            this.view = view;
            this.drawable = drawable;
        }

        @Override
        public final void onScrollChanged() {
            // The observer callback carries no offset, so it is read from the view each time; it
            // also fires for scrolling elsewhere in the tree, which re-applies an unchanged value.
            float scrollOffset = view.getScrollY();
            this.drawable.setScrollOffset(scrollOffset);
        }
    }

    static class ViewTreeDetachListener implements View.OnAttachStateChangeListener {
        public final View view;
        public final ViewTreeObserver.OnScrollChangedListener listener;

        public ViewTreeDetachListener(View view, ViewTreeObserver.OnScrollChangedListener listener) {
            this.view = view;
            this.listener = listener;
        }

        @Override
        public final void onViewAttachedToWindow(View v) {
        }

        @Override
        public final void onViewDetachedFromWindow(View view) {
            // Removes its paired listener from the view tree observer and then itself, mirroring
            // the registration in BackgroundImageTarget.
            this.view.getViewTreeObserver().removeOnScrollChangedListener(listener);
            this.view.removeOnAttachStateChangeListener(this);
        }
    }
}
