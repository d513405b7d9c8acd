/*
 * Runs the TV audiobook player screen: it binds the layout to the detail and player view models,
 * connects the player controls to a media controller in a coroutine, and starts playback whenever
 * an audiobook is emitted. Which detail view model feeds playback depends on whether the launching
 * intent carries an "audiobookId" extra. Player events move D-pad focus to the matching control,
 * and a position question opens the sync panel in the drawer. The drawer also hosts the track
 * list, opened with the menu key. The launching intent's track is played once from onStart, and
 * later intents from onNewIntent.
 */
package cz.o2.active.clean.tv.presentation.player

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import com.gardenex.audiobooks.player.data.extension.getDiscTrackIndex
import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.data.provider.AudiobookPlayerMediaControllerProvider
import cz.o2.active.clean.audiobook.domain.AudiobookRepository
import cz.o2.active.clean.audiobook.presentation.AudiobookDetailViewModel
import cz.o2.active.clean.audiobook.presentation.viewmodel.player.AudiobookPlayerViewModel
import cz.o2.active.clean.shared.data.EventObserver
import cz.o2.active.clean.tv.domain.RefreshDefaultChannelUseCase
import cz.o2.active.clean.tv.presentation.DisabledBackActions
import cz.o2.active.clean.tv.presentation.FocusStableDrawerLayoutListener
import cz.o2.active.clean.tv.presentation.requestFocusById
import cz.o2.active.clean.tv.presentation.tracks.TvAudiobookTracksFragment
import cz.o2.active.entities.Audiobook
import cz.o2.domobilu.R
import cz.o2.domobilu.databinding.ActivityTvAudiobookPlayerBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint
class TvAudiobookPlayerActivity : Hilt_TvAudiobookPlayerActivity() {

  /**
   * Created on the first read of value, which happens only on the audiobookId path and in
   * playTrackFromIntent.
   */
  private val detailViewModelLazy = viewModels<AudiobookDetailViewModel>()

  @Inject
  lateinit var audiobookDetailViewModel: AudiobookDetailViewModel

  @Inject
  lateinit var audiobookPlayerViewModel: AudiobookPlayerViewModel

  @Inject
  lateinit var audiobookRepository: AudiobookRepository

  @Inject
  lateinit var mediaControllerProvider: AudiobookPlayerMediaControllerProvider

  @Inject
  lateinit var refreshDefaultChannelUseCase: RefreshDefaultChannelUseCase

  /**
   * Assigned in onCreate; onDestroy and every key and event handler read it afterwards.
   */
  lateinit var binding: ActivityTvAudiobookPlayerBinding

  /**
   * Starts disabled and is handed to drawerListener; nothing in this class changes isEnabled, yet
   * onKeyDown reads it to decide whether D-pad left closes the panel.
   */
  private val closePanelHandler = object :
    OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {
      closeTopPanel()
    }
  }

  val drawerListener =
    FocusStableDrawerLayoutListener(closePanelHandler)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DataBindingUtil.setContentView(this, R.layout.activity_tv_audiobook_player)
    binding.lifecycleOwner = this
    binding.detailViewModel = audiobookDetailViewModel
    binding.playerViewModel = audiobookPlayerViewModel

    // Only logs whether the newly focused view has no ID.
    binding.root.viewTreeObserver.addOnGlobalFocusChangeListener {
      oldFocus,
      newFocus ->
      Timber.d(
        "Current focus changed: new focus " +
          "${newFocus?.id == View.NO_ID}"
      )
    }

    // set up drawer layout
    binding.drawerLayout.addDrawerListener(drawerListener)
    // initialize last focused view
    val toggle = binding.playerControls.findViewById<View>(R.id.btn_toggle)

    // The toggle button becomes the remembered focus target only if the drawer is idle at this
    // point.
    if (drawerListener.drawerState == DrawerLayout.STATE_IDLE) {
      drawerListener.lastFocusedView = toggle
    }

    lifecycleScope.launch {
      // A failed connection is logged and leaves the controls without a player instead of
      // crashing the activity.
      try {
        binding.playerControls.setControllerProvider(mediaControllerProvider)
      } catch (e: Exception) {
        Timber.w(e, "Media controller connection failed")
      }
    }

    // Registering with this activity as lifecycle owner removes the callback when the activity is
    // destroyed.
    onBackPressedDispatcher.addCallback(this, closePanelHandler)

    // A missing extra gives null and selects the injected view model branch below.
    val audiobookId = intent?.getStringExtra("audiobookId")?.let { AudiobookId(it) }
    val discTrackIndex: DiscTrackIndex? = getDiscTrackIndex(intent)

    when {
      audiobookId != null -> {
        // Only the ID is passed; the other three arguments are null.
        detailViewModelLazy.value.updateSource(audiobookId.value, null, null, null)

        // load detail for selected fragment
        var audiobookRef: Audiobook? = null
        // This runs on every non-null emission; an equal audiobook emitted again is skipped, so
        // the track jump, playback start and channel refresh do not repeat.
        detailViewModelLazy.value.audiobookLiveData.observe(this) {
          it?.let {
            binding.detailViewModel = detailViewModelLazy.value
            // Only identical repeats are skipped. For example, if the stored audiobook had isFull
            // false and an equal one arrives with isFull true, it passes, so playback and the
            // channel refresh run again for the fuller copy.
            if (it == audiobookRef && it.isFull == audiobookRef?.isFull) return@let
            audiobookRef = it

            // discTrackIndex was read from the launching intent in onCreate, so every accepted
            // emission jumps to that same track.
            if (discTrackIndex != null) {
              // Returns false when the drawer is already closed or the top fragment forbids
              // closing; only the log depends on it.
              val wasClosed = closeTopPanel()
              if (wasClosed) {
                Timber.d(
                  "Panel is now closed, " +
                    "playing the track with disc " +
                    "track index $discTrackIndex"
                )
              }

              detailViewModelLazy.value.playTrack(discTrackIndex, false)
            }

            audiobookRef?.let { audiobook ->
              audiobookPlayerViewModel.setBlankMetadata(audiobook)

              // Playback and the channel refresh run in separate coroutines, so neither waits for
              // the other.
              lifecycleScope.launch {
                playWithQuestion(audiobook)

              }

              lifecycleScope
                .launch { refreshChannelWithAudiobook(it) }
            }
          }
        }
      }
      else -> {
        // This branch has no repeat check: every non-null emission restarts playback and refreshes
        // the repository.
        audiobookDetailViewModel.audiobookLiveData.observe(this) {
          it?.let {
            it.let { audiobook ->
              audiobookPlayerViewModel.setBlankMetadata(audiobook)

              lifecycleScope.launch {
                playWithQuestion(audiobook)

              }

              lifecycleScope
                .launch { refreshAudiobookInRepository(it) }
            }
          }
        }
      }
    }

    audiobookPlayerViewModel.pauseEvent.observe(
      this,
      EventObserver {
        // After a pause, focus returns to the play button so the D-pad continues from there.
        R.id.exo_play.requestFocusById(binding.root)
      }
    )

    audiobookPlayerViewModel.skipToNextEvent.observe(
      this,
      EventObserver {
        R.id.exo_next.requestFocusById(binding.root)
      }
    )

    audiobookPlayerViewModel.skipToPreviousEvent.observe(
      this,
      EventObserver {
        R.id.exo_prev.requestFocusById(binding.root)
      }
    )

    audiobookPlayerViewModel
      .appRemotePositionQuestionProvider
      .positionQuestionLiveData
      .observe(
        this,
        EventObserver {
          // Each question launches its own coroutine, so two quick questions replace the fragment
          // twice.
          lifecycleScope.launch { showSyncFragmentAfterDelay() }
        }
      )

    audiobookPlayerViewModel.positionSyncedEvent.observe(
      this,
      EventObserver {
        // the answered question's panel closes
        resetFocus()
        binding.playerControls.id.requestFocusById(binding.root)
      }
    )

    binding.footerLayout.setOnFocusChangeListener { v, hasFocus ->
      Timber.d(
        "Footer Layout changed with hasFocus = $hasFocus, id = ${v.id}"
      )
    }

    binding.headerLayout.setOnFocusChangeListener { v, hasFocus ->
      Timber.d(
        "Header Layout changed with hasFocus = $hasFocus, id = ${v.id}"
      )
    }
  }

  /**
   * binding is initialised in onCreate, so releasing the controller before super.onDestroy is
   * valid.
   */
  override fun onDestroy() {
    // disconnect player controls from the media controller
    binding.playerControls.releaseController(mediaControllerProvider)
    // clean drawer listener
    binding.drawerLayout.removeDrawerListener(drawerListener)
    super.onDestroy()
  }

  override fun onKeyDown(
    keyCode: Int,
    event: KeyEvent?
  ): Boolean {
    when (keyCode) {
      KeyEvent.KEYCODE_MENU -> {
        // If closeTopPanel refuses because of DisabledBackActions, the drawer stays open but the
        // key is still consumed.
        if (binding.drawerLayout.isOpen) {
          // close the open panel
          closeTopPanel()
        } else {
          // open new fragment with tracks for audiobook
          val audiobook = audiobookDetailViewModel.audiobookLiveData.value ?: return true
          showTracksFragment(audiobook)
        }
        return true
      }

      // Stop is mapped to pause.
      KeyEvent.KEYCODE_MEDIA_STOP -> {
        audiobookPlayerViewModel.pause()
        return true
      }

      KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.KEYCODE_MEDIA_SKIP_FORWARD -> {
        audiobookPlayerViewModel.skipToNext()
        return true
      }

      KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.KEYCODE_MEDIA_SKIP_BACKWARD -> {
        audiobookPlayerViewModel.skipToPrevious()
        return true
      }

      // When the handler is disabled, the key falls through to super.onKeyDown.
      KeyEvent.KEYCODE_DPAD_LEFT -> {
        // left key closes the panel while the handler is enabled
        if (closePanelHandler.isEnabled) {
          closePanelHandler.handleOnBackPressed()
          return true
        }
      }
    }

    return super.onKeyDown(keyCode, event)
  }

  /**
   * Because getIntent is not replaced, a later onStart still sees the launching intent.
   */
  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)

    // setIntent is not called. onStart plays the launching intent's track only once.
    playTrackFromIntent(intent)
  }

  /**
   * Survives stop/start cycles of this instance; a recreated activity starts with false and plays
   * the launching track again.
   */
  private var launchTrackPlayed = false

  override fun onStart() {
    super.onStart()

    if (!launchTrackPlayed) {
      launchTrackPlayed = true
      playTrackFromIntent(intent)
    }
  }

  // play track if intent holding DiscTrackIndex is detected
  private fun playTrackFromIntent(intent: Intent) {
    val discTrackIndex: DiscTrackIndex? = getDiscTrackIndex(intent)
    // Short-circuits: if detailViewModelLazy accepts the track, the injected view model is not
    // asked. Reading value here also creates that view model on the non-ID path.
    if (discTrackIndex != null &&
      !detailViewModelLazy.value.playTrack(discTrackIndex, false) &&
      !audiobookDetailViewModel.playTrack(discTrackIndex, false)
    ) {
      Timber.w(
        "PlayTrack method call was unsuccessful on both " +
          "viewModels."
      )
    }
  }

  /**
   * Uses commit(), which throws IllegalStateException if state was already saved, unlike the sync
   * panel's commitAllowingStateLoss.
   */
  private fun showTracksFragment(audiobook: Audiobook) {
    supportFragmentManager.beginTransaction()
      .replace(
        R.id.fragment_container,
        TvAudiobookTracksFragment::class.java,
        bundleOf("audiobook" to audiobook)
      )
      .runOnCommit { binding.drawerLayout.open() }
      .commit()
  }

  fun resetFocus() {
    // Closes drawers regardless of DisabledBackActions, unlike closeTopPanel.
    binding.drawerLayout.closeDrawers()
    binding.fragmentContainer.requestFocus()
  }

  // if top panel is closed already or it's prohibited
  // to close it returns false
  private fun closeTopPanel(): Boolean {
    if (binding.drawerLayout.isOpen) {
      // Only the last fragment in the manager is checked; if it implements DisabledBackActions,
      // the drawer stays open and false is returned.
      if (supportFragmentManager.fragments
          .lastOrNull() !is DisabledBackActions
      ) {
        binding.drawerLayout.close()
        return true
      }
    }

    return false
  }
}
