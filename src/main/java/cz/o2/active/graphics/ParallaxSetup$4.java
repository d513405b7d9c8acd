package cz.o2.active.graphics;

import android.view.View;

import androidx.core.widget.NestedScrollView;

class ParallaxSetup$4 implements View.OnAttachStateChangeListener {
    public final NestedScrollView view;

    public ParallaxSetup$4(NestedScrollView view) {
        this.view = view;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        // Clears the scroll view's single scroll listener, which releases the drawable, then
        // removes itself so this runs once.
        this.view.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
        this.view.removeOnAttachStateChangeListener(this);
    }
}
