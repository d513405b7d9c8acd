/*
 * Animator listener that, when an animation ends, calls BookDetailActivity's static back-press
 * hook with a null activity argument.
 */
package cz.o2.domobilu.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class BackPressedAnimatorListener : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        BookDetailActivity.invokeSuperOnBackPressed(null)
    }

}
