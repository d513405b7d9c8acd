package android.support.design.widget;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Helper builder to create an instance of {@link ScrollListenerHelper} with
 * common adjustment for the toolbar animation.
 *
 * Use {@link ScrollListenerHelper} to destroy the animator if not longer used.
 */
public class OnScrollToolbarAnimatorBuilder {

    private final View mScrollView;
    private final View mAppBar;
    private final Toolbar mToolbar;

    private int mTrigger = 0;
    /**
     * A zero color means unset in build(), so fully transparent black cannot be chosen. In the
     * same way, a negative elevation keeps the animator's own target.
     */
    private int mTitleColor = 0;
    private int mScrimColor = 0;
    private float mTargetElevation = -1f;

    public OnScrollToolbarAnimatorBuilder(@NonNull View scrollView, @NonNull View appBar,
                                          @Nullable Toolbar toolbar) {
        mScrollView = scrollView;
        mAppBar = appBar;
        mToolbar = toolbar;
    }

    public OnScrollToolbarAnimatorBuilder trigger(int trigger) {
        //the target scrollY the animation gets triggered
        mTrigger = trigger;
        return this;
    }

    public OnScrollToolbarAnimatorBuilder titleColor(int titleColor) {
        //the color of the title, in order to fade the title in
        mTitleColor = titleColor;
        return this;
    }

    public OnScrollToolbarAnimatorBuilder scrimColor(int scrimColor) {
        //the color of the scrim
        mScrimColor = scrimColor;
        return this;
    }

    public OnScrollToolbarAnimatorBuilder targetElevation(float targetElevation) {
        //the elevation of the app bar while the scrim is shown
        mTargetElevation = targetElevation;
        return this;
    }

    public ScrollListenerHelper build() {

        // A null app bar makes create fall back to using the toolbar as the app bar.
        final ToolbarAnimator toolbarAnimator = ToolbarAnimator.create(mAppBar, mToolbar);
        // The animator starts in the shown state, so this hide clears the background, scrim alpha
        // and elevation before any scroll happens.
        toolbarAnimator.hideScrim(false);  //initially with no animation

        // Title fading is switched on only after the initial hide, which therefore left the title
        // alone. That is why the title is made transparent by hand below.
        if(mTitleColor != 0) {
            toolbarAnimator.setFadeTitle(true);
            toolbarAnimator.setTitleColor(mTitleColor);
            if(mToolbar != null) {
                mToolbar.setTitleTextColor(Color.TRANSPARENT);  //set toolbar title transparent
            }
        }

        if(mScrimColor != 0) {
            toolbarAnimator.setContentScrimColor(mScrimColor);
        }

        if(mTargetElevation >= 0) {
            toolbarAnimator.setTargetElevation(mTargetElevation);
        }

        // Matches the start state to the current scroll, so a view already past the trigger shows
        // the scrim at once, animated if the view is laid out.
        resolveAction(toolbarAnimator, mScrollView);    //initially resolve action

        // The returned helper owns the scroll listener. Its destroy() must be called to detach the
        // listener.
        return ScrollListenerHelper.create(mScrollView,
                (scrollView, scrollX, scrollY) -> onBuildScroll(toolbarAnimator, scrollView, scrollX, scrollY)
        );
    }

    private void onBuildScroll(final ToolbarAnimator toolbarAnimator, View scrollView,
                               int scrollX, int scrollY) {
        // The passed values are ignored and the state is re-read from the view, because a
        // RecyclerView delivers deltas, not positions.
        resolveAction(toolbarAnimator, scrollView);
    }

    private void resolveAction(final ToolbarAnimator toolbarAnimator, View scrollView) {
        if(scrollView instanceof RecyclerView) {
            final RecyclerView.LayoutManager layoutManager = ((RecyclerView) scrollView).getLayoutManager();
            // Other layout managers leave the scrim as it is.
            if(!(layoutManager instanceof LinearLayoutManager)) {
                return;
            }
            final int firstPos = ((LinearLayoutManager)layoutManager).findFirstVisibleItemPosition();
            // mTrigger plays no part for a RecyclerView: the scrim shows whenever firstPos is
            // above 0.
            if(firstPos > 0) {
                toolbarAnimator.showScrim();
            } else {
                toolbarAnimator.hideScrim();
            }
        } else if(scrollView.getScrollY() > mTrigger) {
            toolbarAnimator.showScrim();
        } else {
            toolbarAnimator.hideScrim();
        }
    }
}
