/*
 * Acts as a Picasso target that puts the placeholder, the loaded bitmap or the error drawable on a
 * view's background, wrapping each in a ParallaxDrawable while the parallax view is still alive.
 * wrapWithParallax sizes that drawable, seeds its scroll offset and registers scroll and detach
 * listeners from ParallaxSetup, after first removing whatever the static map recorded for the same
 * parallax view. Loaded bitmaps cross-fade through a TransitionDrawable. A runnable posted on the
 * shared handler and kept in a view tag later swaps in the plain final drawable.
 */
package cz.o2.active.graphics;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.graphics.ColorUtils;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import cz.o2.active.R;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A Picasso {@link Target} that applies the result as a view's background.
 */
public class BackgroundImageTarget implements Target {
    /**
     * Weak, so a pending Picasso request does not keep the views alive; every callback re-reads
     * and null-checks them.
     */
    public final WeakReference<View> viewRef;
    public final WeakReference<View> parallaxViewRef;
    public final boolean fadeEnabled;

    /**
     * Created with no looper argument, so it uses the looper of the thread that first initializes
     * this class; the end-of-transition actions of all targets are posted here.
     */
    public static final Handler mainHandler = new Handler();

    /**
     * Scroll and attach listeners last registered on each parallax view, held weakly.
     */
    private static final Map<View, WeakReference<?>[]> parallaxListeners = new WeakHashMap<>();

    /**
     * Unregisters the listeners recorded for this parallax view and drops its entry; references
     * already cleared read as null, fail both instanceof tests and are skipped.
     */
    private static void releaseParallaxListeners(View parallaxView) {
        WeakReference<?>[] previous = parallaxListeners.remove(parallaxView);
        if (previous == null)
            return;
        Object scrollListener = previous[0].get();
        Object attachListener = previous[1].get();
        // A RecyclerView scroll listener lives on the RecyclerView itself, other scroll listeners
        // on the view tree observer; a NestedScrollView listener matches neither branch and is
        // instead replaced when the next one is set.
        if (scrollListener instanceof RecyclerView.OnScrollListener && parallaxView instanceof RecyclerView) {
            ((RecyclerView) parallaxView).removeOnScrollListener((RecyclerView.OnScrollListener) scrollListener);
        } else if (scrollListener instanceof ViewTreeObserver.OnScrollChangedListener) {
            parallaxView.getViewTreeObserver().removeOnScrollChangedListener((ViewTreeObserver.OnScrollChangedListener) scrollListener);
        }
        if (attachListener instanceof View.OnAttachStateChangeListener) {
            parallaxView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) attachListener);
        }
    }

    /**
     * Constructs a parallax {@link BackgroundImageTarget}
     *
     * @param backgroundView to apply the result to
     * @param parallaxView   to use as the parallax source
     * @param fadeEnabled    whether a fade animation should be shown also for images loaded from memory
     */
    public BackgroundImageTarget(View backgroundView, View parallaxView, boolean fadeEnabled) {
        viewRef = new WeakReference<>(backgroundView);
        parallaxViewRef = new WeakReference<>(parallaxView);
        this.fadeEnabled = fadeEnabled;
    }

    @Override
    public final void onPrepareLoad(Drawable drawable) {
        View view = viewRef.get();
        if (view == null)
            return;

        // The placeholder is wrapped too, so it already moves with the scroll before the bitmap
        // arrives.
        view.setBackground(wrapWithParallax(drawable));
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        View view = viewRef.get();
        if (view == null)
            return;

        Context context = view.getContext();
        Resources r = context.getResources();
        BitmapDrawable bitmapDrawable = new BitmapDrawable(r, bitmap);
        Drawable wrapped = wrapWithParallax(bitmapDrawable);

        // Fades when the bitmap came from disk or network, or when fadeEnabled forces it; memory
        // hits otherwise appear at once.
        if (from != Picasso.LoadedFrom.MEMORY || fadeEnabled) {
            Drawable previousDrawable = view.getBackground();
            // for a fade in background when we don't have a background we fade in from a transparent color
            if (previousDrawable == null) {
                previousDrawable = new ColorDrawable(Color.TRANSPARENT);
            }
            // if the view already has a TransitionDrawable as the background we re-use its final state as plain old Drawable
            else if (previousDrawable instanceof TransitionDrawable) {
                // Taking layer 1, the image the earlier transition was fading to, keeps
                // transitions from nesting when loads follow each other quickly.
                previousDrawable = ((TransitionDrawable) previousDrawable).getDrawable(1);
            }

            TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{previousDrawable, wrapped});
            view.setBackground(transitionDrawable);
            // Runs for 600 ms, the same delay used for the replacement action below.
            transitionDrawable.startTransition(300 * 2);

            // A replacement still pending from an earlier load on this view is cancelled,
            // otherwise it would put the older drawable back after this one appears.
            final Runnable endTransitionAction = (Runnable) view.getTag(R.id.tag_transition_complete_action);
            if (null != endTransitionAction) {
                mainHandler.removeCallbacks(endTransitionAction);
            }

            // replaces the finished transition with the final drawable
            final Runnable action = () -> view.setBackground(wrapped);
            // Stored on the view so the next load can find and cancel it; the lambda holds the
            // view strongly until it runs or is removed.
            view.setTag(R.id.tag_transition_complete_action, action);
            // Once the fade ends, the TransitionDrawable, which still holds the previous image, is
            // replaced by the final drawable alone.
            mainHandler.postDelayed(action, 300 * 2);
        } else {
            view.setBackground(wrapped);
        }
    }

    @Override
    public final void onBitmapFailed(Exception e, Drawable drawable) {
        View view = viewRef.get();
        if (view == null)
            return;

        // The error drawable may be null; wrapWithParallax then returns it unchanged and the
        // background is cleared.
        view.setBackground(wrapWithParallax(drawable));
    }

    /**
     * Wraps the drawable in a {@link ParallaxDrawable} scrolled by the parallax view, if there is one.
     */
    public final Drawable wrapWithParallax(Drawable drawable) {
        // An existing ParallaxDrawable is not wrapped again, so parallax offsets cannot stack.
        if (parallaxViewRef.get() != null && !(drawable instanceof ParallaxDrawable)) {
            View parallaxView = parallaxViewRef.get();
            if (parallaxView != null && drawable != null) {
                ParallaxDrawable parallaxDrawable = new ParallaxDrawable(drawable);

                int alpha = 0;
                Paint overlayPaint = parallaxDrawable.overlayPaint;
                // Scales the overlay colour's alpha by the drawable's own alpha, the same rule
                // ParallaxDrawable.setAlpha applies.
                if (overlayPaint.getColor() != Color.TRANSPARENT) {
                    parallaxDrawable.overlayAlpha = Color.alpha(alpha);
                    int transparency = (int) ((parallaxDrawable.alpha / 255.0f) * parallaxDrawable.overlayAlpha);
                    overlayPaint.setColor(ColorUtils.setAlphaComponent(alpha, transparency));
                    parallaxDrawable.invalidateSelf();
                }

                DisplayMetrics metrics = parallaxView.getContext().getResources().getDisplayMetrics();
                int width = metrics.widthPixels;
                int height = metrics.heightPixels;

                // The longer screen side becomes the wrapped drawable's height in either
                // orientation, e.g. 1080x2400 gives 2400, while a width of -1 makes the width
                // follow the real bounds.
                int wideDimen = width > height ? width : height;

                parallaxDrawable.boundsWidth = -1;
                parallaxDrawable.boundsHeight = wideDimen;

                float initialScrollOffset;
                // Seeds the offset from the current scroll position so the image does not jump on
                // the first scroll event; a RecyclerView scrolls its children rather than itself,
                // so its computed content offset is used.
                if (parallaxView instanceof RecyclerView) {
                    initialScrollOffset = ((RecyclerView) parallaxView).computeVerticalScrollOffset();
                } else {
                    initialScrollOffset = parallaxView.getScrollY();
                }
                parallaxDrawable.setScrollOffset(initialScrollOffset);

                // Drops the listeners of an earlier drawable on this view first, so only the
                // newest drawable follows the scroll.
                releaseParallaxListeners(parallaxView);
                if (parallaxView instanceof RecyclerView) {
                    RecyclerView recyclerView = (RecyclerView) parallaxView;
                    ParallaxSetup.RecyclerViewScrollListener listener = new ParallaxSetup.RecyclerViewScrollListener(parallaxDrawable);
                    recyclerView.addOnScrollListener(listener);
                    ParallaxSetup.RecyclerViewDetachListener attachListener = new ParallaxSetup.RecyclerViewDetachListener(recyclerView, listener);
                    recyclerView.addOnAttachStateChangeListener(attachListener);
                    // The map holds its keys weakly and stores only weak references as values, so
                    // the record alone keeps neither the view nor its listeners alive.
                    parallaxListeners.put(recyclerView, new WeakReference<?>[]{new WeakReference<Object>(listener), new WeakReference<Object>(attachListener)});
                } else if (parallaxView instanceof NestedScrollView) {
                    NestedScrollView scrollView = (NestedScrollView) parallaxView;
                    ParallaxSetup.NestedScrollViewScrollListener listener = new ParallaxSetup.NestedScrollViewScrollListener(parallaxDrawable);
                    // NestedScrollView keeps a single scroll change listener, so this replaces any
                    // earlier one.
                    scrollView.setOnScrollChangeListener(listener);
                    ParallaxSetup.NestedScrollViewDetachListener attachListener = new ParallaxSetup.NestedScrollViewDetachListener(scrollView);
                    scrollView.addOnAttachStateChangeListener(attachListener);
                    parallaxListeners.put(scrollView, new WeakReference<?>[]{new WeakReference<Object>(listener), new WeakReference<Object>(attachListener)});
                } else {
                    // Other views are followed through the view tree observer, whose callback
                    // fires for scrolling anywhere in the tree.
                    ParallaxSetup.ViewTreeScrollListener listener = new ParallaxSetup.ViewTreeScrollListener(parallaxView, parallaxDrawable);
                    parallaxView.getViewTreeObserver().addOnScrollChangedListener(listener);
                    ParallaxSetup.ViewTreeDetachListener attachListener = new ParallaxSetup.ViewTreeDetachListener(parallaxView, listener);
                    parallaxView.addOnAttachStateChangeListener(attachListener);
                    parallaxListeners.put(parallaxView, new WeakReference<?>[]{new WeakReference<Object>(listener), new WeakReference<Object>(attachListener)});
                }

                drawable = parallaxDrawable;
            }
        }
        // Returned unchanged when there is no parallax view, when the drawable is already wrapped,
        // or when it is null.
        return drawable;
    }
}
