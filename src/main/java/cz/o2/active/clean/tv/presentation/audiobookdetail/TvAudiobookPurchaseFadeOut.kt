/*
 * Fades the purchase content to transparent over 400 ms. When the fade ends, it flags the detail
 * screen to fade in, re-enables grid loading and pops the purchase screen.
 */
package cz.o2.active.clean.tv.presentation.audiobookdetail

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import androidx.navigation.fragment.findNavController

// Fades out the purchase content, then leaves the purchase screen.
fun TvAudiobookPurchaseFragment.fadeOutContent() {
    binding.contentLayout.animate()
        .alpha(0f)
        .setDuration(400)
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                infoViewModel.fadeInPending.value = true
                gridViewModel.loadingEnabled = true
                findNavController().popBackStack()
            }
        })
        .start()
}
