package android.support.design.widget;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Helper class to listening the scroll changes if the scroll view.
 *
 * This will work either if the scroll view is a {@link RecyclerView} or a
 * common {@link View}.
 *
 * Call {@link ScrollListenerHelper#destroy()} to unregister the used listener.
 */
public class ScrollListenerHelper {

    /**
     * Listener handling scroll changes.
     */
    public interface OnScrollListener {
        void onScrolled(View scrollView, int scrollX, int scrollY);
    }

    /**
     * Only one of these two listener fields is ever set, depending on the type of view.
     */
    private RecyclerView.OnScrollListener mListenerRecycleView;
    private ViewTreeObserver.OnScrollChangedListener mListener;
    private View mScrollView;

    /**
     * Instances come only from create.
     */
    private ScrollListenerHelper() {}

    /**
     * Creates a new {@link ScrollListenerHelper} for the given scroll view.
     *
     * For a {@link RecyclerView} the {@link OnScrollListener} receives the
     * scroll deltas (dx, dy) of every scroll event.
     *
     * For any other view the OnScrollChangedListener is called on every scroll
     * change and the {@link OnScrollListener} receives the current ScrollX and
     * ScrollY of the view. The {@link OnScrollListener} must handle the restriction.
     */
    public static ScrollListenerHelper create(final View scrollView, final OnScrollListener listener) {

        final ScrollListenerHelper scrollListenerHelper = new ScrollListenerHelper();
        scrollListenerHelper.mScrollView = scrollView;

        if (scrollView instanceof RecyclerView) {
            scrollListenerHelper.mListenerRecycleView = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    listener.onScrolled(scrollView, dx, dy);
                }
            };
            ((RecyclerView) scrollView).addOnScrollListener(scrollListenerHelper.mListenerRecycleView);

        } else {
            scrollListenerHelper.mListener = () -> listener.onScrolled(scrollView, scrollView.getScrollX(),
                    scrollView.getScrollY());
            // The tree observer fires when anything in the tree scrolls, so the listener may run
            // while this view has not moved.
            scrollView.getViewTreeObserver()
                    .addOnScrollChangedListener(scrollListenerHelper.mListener);
        }

        return scrollListenerHelper;
    }

    public void destroy() {
        //disconnect used listener
        if(mListener != null) {
            mScrollView.getViewTreeObserver().removeOnScrollChangedListener(mListener);
        }
        if(mListenerRecycleView != null) {
            ((RecyclerView) mScrollView).removeOnScrollListener(mListenerRecycleView);
        }
        // The fields are nulled, so a second destroy() does nothing.
        mScrollView = null;
        mListener = null;
        mListenerRecycleView = null;
    }
}
