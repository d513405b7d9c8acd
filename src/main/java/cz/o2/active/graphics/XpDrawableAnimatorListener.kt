package cz.o2.active.graphics

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.drawable.Drawable

/**
 * Listener that adjusts level of XP background depending on animation state.
 */
class XpDrawableAnimatorListener
/**
 * Initializes a new instance of {@link XpDrawableAnimatorListener}.
 *
 * @param drawable xp background drawable
 */
    (private val drawable: Drawable) : AnimatorListenerAdapter() {

    // Cancelling is followed by onAnimationEnd, so both paths leave the level at 0.
    override fun onAnimationCancel(animation: Animator) {
        drawable.level = 0
    }

    override fun onAnimationEnd(animation: Animator) {
        drawable.level = 0
    }

    override fun onAnimationStart(animation: Animator) {
        // 10000 is the maximum Drawable level. It is set while animating and reset to 0 when the
        // animation finishes.
        drawable.level = 10000
    }
}
