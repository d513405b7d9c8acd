/*
 * Declares a private animator listener that throws NullPointerException from its end callback on
 * every animation end.
 */
package com.gardenex.kit.common.extension

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

private class UiKtFadeOut2 : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        throw NullPointerException()
    }
}
