package android.support.design.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * Helper class that animates the scrim (background), the elevation
 * and the title alpha of the header / title bar.
 */
@Deprecated
public class ToolbarAnimator {

    /**
     * Callback interface for listening the animated toolbar progress.
     */
    public interface Callbacks {
        /**
         * @param toolbar the toolbar itself
         * @param progress the alpha progress as a float
         */
        void onToolbarAnimated(Toolbar toolbar, float progress);
    }

    /**
     * Duration in ms of the scrim animation.
     */
    private static final int SCRIM_ANIMATION_DURATION = 300;

    /**
     * Time interpolator for the scrim, elevation and title animations.
     */
    private static final TimeInterpolator FAST_OUT_SLOW_IN_INTERPOLATOR =
            new FastOutSlowInInterpolator();

    private Drawable mContentScrim;
    /**
     * The alpha last applied to the scrim, in [0..255]. It is also the start value of the next
     * scrim animation.
     */
    private int mScrimAlpha;
    /**
     * Guards show and hide so repeated calls do nothing. It flips as soon as an animation starts,
     * not when it ends.
     */
    private boolean mScrimsAreShown;
    private ValueAnimator mScrimAnimator;
    private ValueAnimator mTitleAnimator;
    private View mAppBar;
    private Toolbar mToolbar;
    private float mTargetElevation;
    private ValueAnimator mElevationAnimator;
    private boolean mFadeTitle;
    private int mTitleColor;
    private int mTitleAlpha; //current Title alpha [0..255]
    private int mTitleTargetAlpha; //indicates the target alpha (not animating!)

    /**
     * Creates an animator for the given app bar. If the app bar is a
     * {@link Toolbar} it is used as the toolbar too.
     */
    public ToolbarAnimator(View appBar) {
        // A Toolbar used as the app bar also serves as the toolbar, so its title can fade.
        this(appBar, appBar instanceof Toolbar ? (Toolbar) appBar : null);
    }

    public ToolbarAnimator(View appBar, Toolbar toolbar) {
        mAppBar = appBar;
        mToolbar = toolbar;
        // The app bar's current background becomes the scrim. It may be null.
        mContentScrim = appBar.getBackground() != null ? appBar.getBackground().mutate() : null;
        // The animator starts opaque and shown, to match a view that already draws its background.
        mScrimAlpha = 255;
        mScrimsAreShown = true; //scrims start out shown
        mTargetElevation = ViewCompat.getElevation(appBar);
    }

    /**
     * Builder method to create a new instance.
     * The toolbar is optional, but without it the title will not fade.
     *
     * If the appBar is null, the toolbar is used as the app bar.
     *
     * Providing both the appBar and the toolbar will also invoke the
     * title and scrim color animation.
     *
     * @param appBar the toolbar parent view of the toolbar
     * @param toolbar the toolbar item (optional)
     */
    public static ToolbarAnimator create(View appBar, Toolbar toolbar) {
        // If both arguments are null, the one-argument constructor throws NullPointerException.
        if(appBar == null) {
            return new ToolbarAnimator(toolbar);
        } else if(toolbar == null) {
            return new ToolbarAnimator(appBar);
        } else {
            return new ToolbarAnimator(appBar, toolbar);
        }
    }

    public Context getContext() {
        return mAppBar.getContext();
    }

    public float getTargetElevation() {
        return mTargetElevation;
    }

    public Drawable getContentScrim() {
        return mContentScrim;
    }

    /**
     * Sets the drawable used as the background scrim of the app bar.
     */
    public void setContentScrim(@Nullable Drawable drawable) {
        // Passing the same drawable does nothing, so alpha and background are not applied again.
        if (mContentScrim != drawable) {
            if (mContentScrim != null) {
                // Clears the old drawable's callback so it stops referring to the view that drew
                // it.
                mContentScrim.setCallback(null);
            }

            mContentScrim =  drawable;
            if (mContentScrim != null) {
                // mutate() keeps the alpha change from reaching other users of the same drawable
                // state.
                mContentScrim.mutate().setAlpha(mScrimAlpha);
            }

            // With alpha 0 (scrim hidden) the new drawable is stored but not shown. showScrim
            // installs it later.
            if (mScrimAlpha != 0) {
                mAppBar.setBackground(drawable);
            } else {
                mAppBar.setBackground(null);
            }
        }
    }

    /**
     * Set the target elevation.
     * The elevation will only applied when the scrim
     * becomes visible otherwise the elevation will nulled
     * when the scrim is set to invisible.
     *
     * @param targetElevation the target elevation in px
     */
    public void setTargetElevation(float targetElevation) {
        mTargetElevation = targetElevation;
    }

    /**
     * Set the title color, relevant if the zoom header
     * has a title.
     *
     * The normal transparency value will be the alpha of the
     * title color.
     */
    public void setTitleColor(int titleColor) {
        mTitleColor = titleColor;
        // The title fades in to the color's own alpha: 0x80FFFFFF ends at 128, not 255.
        mTitleTargetAlpha = Color.alpha(titleColor);
    }

    /**
     * Indicator if the title fades also.
     */
    public void setFadeTitle(boolean fadeTitle) {
        mFadeTitle = fadeTitle;
    }

    /**
     * Switches {@link #setContentScrim(Drawable)} with a color value.
     */
    public void setContentScrimColor(@ColorInt int color) {
        setContentScrim(new ColorDrawable(color));
    }

    /**
     * Switches {@link #setContentScrim(Drawable)} with a drawable res.
     */
    public void setContentScrimResource(@DrawableRes int resId) {
        setContentScrim(AppCompatResources.getDrawable(getContext(), resId));
    }

    /**
     * Hide the scrim over the header, with animation.
     */
    public void hideScrim() {
        hideScrim(true);
    }

    /**
     * Show the scrim over the header, with animation.
     */
    public void showScrim() {
        showScrim(true);
    }

    /**
     * Hide the scrim, by invoking all necessary animation procedures.
     */
    public void hideScrim(boolean animate) {
        if(!mScrimsAreShown) {
            return;
        }
        // Animates only once the view is laid out and not in a layout editor. Otherwise the end
        // values are applied at once.
        if(animate && mAppBar.isLaidOut() && !mAppBar.isInEditMode()) {
            animateScrim(0);
            animateElevation(0);
            if(mFadeTitle && mToolbar != null) {
                animateTitleAlpha(0);
            }
        } else {
            mAppBar.setBackground(null);
            setScrimAlpha(0);
            setElevation(0);
            if(mFadeTitle && mToolbar != null) {
                setTitleAlpha(0);
            }
        }
        // Set at once, even while animations still run, so a show during the fade-out reverses
        // from the current values.
        mScrimsAreShown = false;
    }

    /**
     * Show the scrim, by invoking all necessary animation procedures.
     */
    public void showScrim(boolean animate) {
        if(mScrimsAreShown) {
            return;
        }
        if(animate && mAppBar.isLaidOut() && !mAppBar.isInEditMode()) {
            // The scrim always animates to 255, while the title goes to mTitleTargetAlpha.
            animateScrim(255);
            animateElevation(mTargetElevation);
            if(mFadeTitle && mToolbar != null) {
                animateTitleAlpha(mTitleTargetAlpha);
            }
        } else {
            mAppBar.setBackground(mContentScrim);
            setScrimAlpha(255);
            setElevation(mTargetElevation);
            if(mFadeTitle && mToolbar != null) {
                setTitleAlpha(mTitleTargetAlpha);
            }
        }
        mScrimsAreShown = true;
    }

    /**
     * Animate the scrim alpha.
     *
     * @param targetAlpha the target alpha value in {@code [0..255]}
     */
    private void animateScrim(int targetAlpha) {
        if(mScrimAnimator == null) {
            mScrimAnimator = new ValueAnimator();
            // One duration is used for all three animators. It is read only when each animator is
            // created, so later overrides of getScrimAnimationDuration have no effect.
            mScrimAnimator.setDuration(getScrimAnimationDuration());
            mScrimAnimator.setInterpolator(FAST_OUT_SLOW_IN_INTERPOLATOR);
            mScrimAnimator.addUpdateListener(animator ->
                    onScrimAnimated((ValueAnimator) animator));

            mScrimAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The background must be attached when the animation starts so alpha changes
                    // are visible, in fading out as well.
                    mAppBar.setBackground(mContentScrim);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Only a fade that reached 0 removes the background. A cancelled run also ends
                    // here, with whatever value it had reached.
                    if((int)((ValueAnimator)animation).getAnimatedValue() == 0) {
                        mAppBar.setBackground(null);
                    }
                }
            });
        } else if(mScrimAnimator.isRunning()) {
            // The animation is cancelled before its target is changed. The new run starts from
            // mScrimAlpha, the last applied value, so a reversal does not jump.
            mScrimAnimator.cancel();
        }
        // For example, hiding during a fade-in at alpha 140 animates 140 to 0 over the full 300
        // ms.
        mScrimAnimator.setIntValues(mScrimAlpha, targetAlpha);
        mScrimAnimator.start();
    }

    /**
     * Animate the title alpha, if there is a title.
     *
     * @param targetAlpha the target alpha value in {@code [0..255]}
     */
    private void animateTitleAlpha(int targetAlpha) {
        if(mTitleAnimator == null) {
            mTitleAnimator = new ValueAnimator();
            mTitleAnimator.setDuration(getScrimAnimationDuration());
            mTitleAnimator.setInterpolator(FAST_OUT_SLOW_IN_INTERPOLATOR);
            mTitleAnimator.addUpdateListener(animator ->
                onTitleAlphaAnimated((ValueAnimator) animator));
        } else if(mTitleAnimator.isRunning()) {
            mTitleAnimator.cancel();
        }
        // Starts from mTitleAlpha, the last title alpha that was applied.
        mTitleAnimator.setIntValues(mTitleAlpha, targetAlpha);
        mTitleAnimator.start();
    }

    /**
     * Animate the elevation of the app bar.
     *
     * @param targetElevation the elevation in px
     */
    private void animateElevation(float targetElevation) {
        if (mElevationAnimator == null) {
            mElevationAnimator = new ValueAnimator();
            mElevationAnimator.setDuration(getScrimAnimationDuration());
            mElevationAnimator.setInterpolator(FAST_OUT_SLOW_IN_INTERPOLATOR);
            mElevationAnimator.addUpdateListener(animator ->
                onElevationAnimated((ValueAnimator) animator));
        } else if (mElevationAnimator.isRunning()) {
            mElevationAnimator.cancel();
        }

        mElevationAnimator.setFloatValues(ViewCompat.getElevation(mAppBar), targetElevation);
        mElevationAnimator.start();
    }

    private void onTitleAlphaAnimated(ValueAnimator valueAnimator) {
        setTitleAlpha((int) valueAnimator.getAnimatedValue());
    }

    private void onScrimAnimated(ValueAnimator valueAnimator) {
        setScrimAlpha((int) valueAnimator.getAnimatedValue());
    }

    private void onElevationAnimated(ValueAnimator valueAnimator) {
        // Scrim and title animators use int values, and this one uses floats, so the casts differ.
        setElevation((float) valueAnimator.getAnimatedValue());
    }

    /**
     * Sets the alpha value of the scrim.
     */
    private void setScrimAlpha(int alpha) {
        // Equal values are skipped, so an unchanged alpha is not set on the drawable again.
        if(mScrimAlpha == alpha) {
            return;
        }
        // With no scrim the alpha is still recorded, and a later setContentScrim applies it.
        if (mContentScrim != null) {
            mContentScrim.setAlpha(alpha);
        }
        mScrimAlpha = alpha;
    }

    /**
     * Callback for setting the elevation over the toolbar.
     * Always check for change.
     */
    private void setElevation(float elevation) {
        if (ViewCompat.getElevation(mAppBar) != elevation) {
            ViewCompat.setElevation(mAppBar, elevation);
        }
    }

    /**
     * Toolbar call back for setting the alpha value of the toolbar.
     */
    private void setTitleAlpha(int alpha) {
        // mTitleAlpha starts at 0, so an early setTitleAlpha(0) does nothing. The builder sets the
        // transparent title color itself.
        if(mTitleAlpha == alpha) {
            return;
        }
        final int color = ColorUtils.setAlphaComponent(mTitleColor, alpha);
        // mToolbar must not be null here. Every caller checks it first.
        mToolbar.setTitleTextColor(color);
        mTitleAlpha = alpha;
    }

    /**
     * Scrim animation duration.
     */
    public int getScrimAnimationDuration() {
        return SCRIM_ANIMATION_DURATION;
    }
}
