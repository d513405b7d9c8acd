/*
 * Lets Java callers feed text-to-speech updates to a reader activity's listeners. Each function
 * launches a coroutine in the activity's lifecycle scope that collects a controller flow only
 * while the activity is at least STARTED, and passes every value it emits to a listener callback.
 */
package com.zenvovel.android.fbreader.helper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zenvovel.android.fbreader.BooksReaderActivity
import com.zenvovel.android.fbreader.PlayerStateListener
import com.zenvovel.android.fbreader.SpeakingProgressListener
import com.gardenex.tts.domain.controller.BookTextToSpeechController
import java.util.Locale
import kotlinx.coroutines.launch

@Deprecated("")
object BooksReaderActivityJavaHelper {

  @Deprecated("")
  @JvmStatic
  fun observeTextToSpeechPlayerStateChanges(
    activity: BooksReaderActivity,
    locale: Locale,
    controller: BookTextToSpeechController,
    playerListener: PlayerStateListener,
  ) {
    activity.lifecycleScope.launch {
      // repeatOnLifecycle cancels collection when the activity falls below STARTED and restarts it
      // on return, so the listener gets nothing while stopped.
      activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
          controller.getPlayerStateFlow(locale).collect { state ->
            playerListener.onPlayerStateChanged(state)
          }
        }
      }
    }
  }

  @Deprecated("")
  @JvmStatic
  fun observeTextToSpeechSpeakingProgress(
    activity: BooksReaderActivity,
    controller: BookTextToSpeechController,
    speakingProgressListener: SpeakingProgressListener,
  ) {
    activity.lifecycleScope.launch {
      // Uses the same STARTED gating as the player-state observer.
      activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
          controller.events.collect { progress ->
            speakingProgressListener.onSpeakingProgress(progress)
          }
        }
      }
    }
  }

}
