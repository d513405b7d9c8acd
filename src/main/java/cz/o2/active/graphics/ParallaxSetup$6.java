package cz.o2.active.graphics;

import android.view.View;
import android.view.ViewTreeObserver;

class ParallaxSetup$6 implements View.OnAttachStateChangeListener {
    public final View view;
    public final ViewTreeObserver.OnScrollChangedListener listener;

    public ParallaxSetup$6(View view, ViewTreeObserver.OnScrollChangedListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        // Removing the listener from the tree observer releases the drawable it holds; the attach
        // listener then removes itself so this runs only once.
        this.view.getViewTreeObserver().removeOnScrollChangedListener(listener);
        this.view.removeOnAttachStateChangeListener(this);
    }
}
