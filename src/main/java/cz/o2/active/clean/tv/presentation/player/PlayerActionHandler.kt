/*
 * Packs several player-screen reactions into one function object, with the reaction chosen by the
 * kind fixed at construction. Kind 0 shows the spinner or the player depending on whether the
 * audiobook is full. Kind 1 starts observePositionUpdates, kind 2 opens the tracks for the current
 * detail audiobook, and kinds 3 and 4 put the speed or sleep-timer fragment into the side panel.
 * Every other kind closes the drawers. Only kinds 0 and 1 read the argument x.
 */
package cz.o2.active.clean.tv.presentation.player

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import cz.o2.active.clean.audiobook.presentation.PositionMessenger
import cz.o2.active.clean.tv.presentation.sleeptimer.AudiobookTvSleepTimerFragment
import cz.o2.active.clean.tv.presentation.speed.PlaybackSpeedTvFragment
import cz.o2.active.entities.Audiobook
import cz.o2.domobilu.R
import cz.o2.domobilu.tools.ImageLoader
import kotlinx.coroutines.launch

class PlayerActionHandler(
    private val activity: TvAudiobookPlayerActivity,
    private val kind: Int
): (Any?) -> Unit {
    override fun invoke(x: Any?)
    {
        when (kind) {
            0 -> {
                // x must be an Audiobook or null, otherwise the cast throws. Unlike
                // AudiobookPlayerObserver, this branch has no last-audiobook check, so every full
                // emission reloads both images and calls showAudiobookOnCreate again.
                val result = x as Audiobook?;
                if (result == null || !result.isFull) {
                    activity.binding.progress.isVisible = true
                    activity.binding.playerLayout.isVisible = false
                } else {
                    activity.binding.playerLayout.isVisible = true
                    activity.binding.progress.isVisible = false
                    ImageLoader.loadBlurredBackground(
                        activity.binding.playerLayout,
                        result.coverUrl, activity.binding.playerLayout, true
                    )
                    ImageLoader.loadCover(activity, result, activity.binding.coverImage, true, false)

                    activity.lifecycleScope.launch {
                        showAudiobookOnCreate(activity,result)
                    }
                }
            }
            1 -> {
                // This cast only checks the type and throws if x is not a PositionMessenger; the
                // value itself is never used.
                x as PositionMessenger;
                // launchWhenStarted suspends the block until the activity lifecycle is at least
                // STARTED.
                activity.lifecycleScope.launchWhenStarted {
                    observePositionUpdates(activity);
                }
            }
            2 -> {
                // If audiobookLiveData holds no value yet, nothing is shown.
                activity.audiobookDetailViewModel.audiobookLiveData.value?.let { activity.showTracksFragment(it) }
            }
            3 -> {
                //on playback speed
                activity.supportFragmentManager.beginTransaction().run {
                    replace(R.id.side_panel_fragment_container, PlaybackSpeedTvFragment::class.java, null)
                    // runOnCommit runs FragmentCommitAction only after this asynchronous commit
                    // has been applied, so the side-panel fragment is already in place when it
                    // runs.
                    runOnCommit(FragmentCommitAction(activity, 0))
                    commit()
                }
            }
            4 -> {
                //on sleep timer
                activity.supportFragmentManager.beginTransaction().run {
                    replace(R.id.side_panel_fragment_container, AudiobookTvSleepTimerFragment::class.java, null)
                    runOnCommit(FragmentCommitAction(activity, 0))
                    commit()
                }
            }
            else -> {
                // This covers any kind other than 0 to 4.
                activity.binding.drawerLayout.closeDrawers()
            }
        }
    }
}
