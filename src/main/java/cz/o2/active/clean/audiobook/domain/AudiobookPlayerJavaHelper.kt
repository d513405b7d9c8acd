/*
 * Keeps a ViewAnimator's displayed child in step with the sample player's playback state, for
 * callers written in Java.
 */
package cz.o2.active.clean.audiobook.domain

import android.widget.ViewAnimator

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.gardenex.audiobooks.player.domain.AudiobookSamplePlayerController

import kotlinx.coroutines.launch

import kotlin.jvm.JvmStatic

@Deprecated(
    message = "Fix options after the generic integration",
    replaceWith = ReplaceWith(
        expression = ""
    )
)
object AudiobookPlayerJavaHelper {

    @Deprecated(
        message = "Fix options after the generic integration",
        replaceWith = ReplaceWith(
            expression = "Done with BKIX-118, will be used from the existing player module kit"
        )
    )
    @JvmStatic
    fun observeSampleStateChanges(
        samplePlayerController: AudiobookSamplePlayerController,
        animator: ViewAnimator,
        owner: LifecycleOwner
    ) {
        // lifecycleScope cancels the collection when the owner is destroyed and runs it on the
        // main dispatcher, so the view is always updated on the main thread.
        owner.lifecycleScope.launch {
            // Each state becomes child 1 for Playing or Preparing and child 0 otherwise, so the
            // animator needs at least two children.
            samplePlayerController.getPlaybackState().collect { state ->
                animator.displayedChild = state.toViewIndex()
            }

        }
    }
}
