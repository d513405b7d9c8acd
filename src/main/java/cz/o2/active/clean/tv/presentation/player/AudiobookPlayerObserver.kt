/*
 * Shows the audiobook player screen for each audiobook emission, with a loading spinner until the
 * audiobook is full. On the first full audiobook that differs from the one held in lastAudiobook,
 * it loads the blurred background and the cover, and launches loadAudiobookInActivity. It then
 * starts playback, either through playWithQuestion or straight at the given discTrackIndex. The
 * shared lastAudiobook reference is what stops this setup from running again for equal emissions.
 */
package cz.o2.active.clean.tv.presentation.player

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import cz.o2.active.entities.Audiobook
import cz.o2.domobilu.tools.ImageLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class AudiobookPlayerObserver(
    private val activity: TvAudiobookPlayerActivity,
    private val lastAudiobook: Ref.ObjectRef<Audiobook?>,
    private val discTrackIndex: DiscTrackIndex?,
) : (Audiobook?) -> Unit {
    override fun invoke(audiobook: Audiobook?) {
        // A null or partial audiobook leaves lastAudiobook unchanged, so the setup below still
        // runs once a full version of the same audiobook arrives.
        if (audiobook == null || !audiobook.isFull) {
            activity.binding.progress.isVisible = true
            activity.binding.playerLayout.isVisible = false
        } else {
            activity.binding.playerLayout.isVisible = true
            activity.binding.progress.isVisible = false
            // The != check uses equals, so a re-emitted audiobook with equal content skips the
            // image loading and the playback start.
            if (lastAudiobook.element != audiobook) {
                ImageLoader.loadBlurredBackground(
                    activity.binding.playerLayout,
                    audiobook.coverUrl, activity.binding.playerLayout, true
                )
                ImageLoader.loadCover(activity, audiobook, activity.binding.coverImage, true, false)

                activity.lifecycleScope.launch {
                    loadAudiobookInActivity(activity, audiobook)
                }

                // With no starting track, playback goes through playWithQuestion in a coroutine;
                // otherwise the given track is played at once through playTrack.
                if (discTrackIndex == null) {
                    activity.lifecycleScope.launch {
                        playWithQuestion(activity, audiobook)
                    }
                } else {
                    activity.viewModel.playTrack(discTrackIndex, true)
                }
                // lastAudiobook is recorded on both branches so later equal emissions are skipped.
                lastAudiobook.element = audiobook
            }
        }
    }
}
