package cz.o2.active.graphics;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the RecyclerView and its scroll listener for the detach step, and removes itself on the
 * first detach so it runs once.
 */
class ParallaxSetup$2 implements View.OnAttachStateChangeListener {
    public final RecyclerView view;
    public final RecyclerView.OnScrollListener listener;

    public ParallaxSetup$2(RecyclerView view, RecyclerView.OnScrollListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        this.view.removeOnScrollListener(listener);
        this.view.removeOnAttachStateChangeListener(this);
    }
}
