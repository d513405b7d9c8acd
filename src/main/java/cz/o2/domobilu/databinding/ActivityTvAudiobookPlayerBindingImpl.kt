/*
 * Binds the TV audiobook player screen to two view models. The player view model supplies playback
 * speed, sleep timer, playback state and the current item. The detail view model supplies the
 * audiobook and a loading flag. Each StateFlow or LiveData is registered under a local field id;
 * when one emits, onFieldChange sets that field's dirty bit, and executeBindings later takes a
 * snapshot of the bits, clears them and refreshes only the views whose mask matches. Setting
 * either view model, or calling invalidateAll, sets a wider bit that re-reads every source tied to
 * it. Clicks on the header, footer and close button pass through handleClick to events on the
 * player view model.
 */
package cz.o2.domobilu.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.LiveData
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackSpeed
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState
import com.gardenex.audiobooks.player.domain.sleeptimer.model.AudiobookPlayerSleepTimerState
import com.gardenex.audiobooks.player.presentation.view.control.AudiobookPlayerControlView
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed.format.formatPlaybackSpeed
import cz.o2.active.clean.audiobook.presentation.AudiobookDetailViewModel
import cz.o2.active.clean.audiobook.presentation.viewmodel.player.AudiobookPlayerViewModel
import cz.o2.active.clean.shared.data.Event
import cz.o2.active.entities.Audiobook
import cz.o2.active.tools.loadCover
import cz.o2.active.tools.setVisible
import cz.o2.domobilu.generated.callback.OnClickListener
import kotlinx.coroutines.flow.StateFlow

/**
 * Each slot index comes from the array that mapBindings fills, and the casts must follow the
 * parameter order of ActivityTvAudiobookPlayerBinding; a slot holding a different view type fails
 * with ClassCastException during inflation.
 */
class ActivityTvAudiobookPlayerBindingImpl private constructor(
  component: DataBindingComponent?, view: View, bindings: Array<Any?>
) : ActivityTvAudiobookPlayerBinding(
  component, view,
  bindings[10] as TextView, // captionText
  bindings[16] as AudiobookPlayerControlView, // playerControls
  bindings[0] as DrawerLayout, // drawerLayout
  bindings[18] as FragmentContainerView, // fragmentContainer
  bindings[15] as AppCompatImageView, // coverImage
  bindings[1] as AppCompatImageView, // thumbnailImage
  bindings[3] as ProgressBar, // loadingBar
  bindings[13] as ConstraintLayout, // contentLayout
  bindings[12] as ProgressBar, // progressBar
  bindings[6] as ImageView, // logoImage
  bindings[11] as ImageButton, // closeButton
  bindings[9] as ImageView, // iconImage
  bindings[8] as RelativeLayout, // headerLayout
  bindings[4] as TextView, // titleText
  bindings[7] as TextView, // subtitleText
  bindings[5] as RelativeLayout, // footerLayout
  bindings[2] as TextView // timeText
), OnClickListener.Listener {

  /**
   * mapBindings walks the view tree into 19 slots. It finds bound views by their binding tags and
   * other views through the resource ids in sViewsWithIds.
   */
  constructor(component: DataBindingComponent?, view: View) : this(
    component, view,
    ViewDataBinding.mapBindings(component, view, 19, null, sViewsWithIds)
  )

  /**
   * Bits 0x1 to 0x20 follow the six observed fields in local field id order, 0x40 marks a new
   * playerViewModel, 0x80 a new detailViewModel and 0x100 a full rebind. The -1 start value is
   * replaced by invalidateAll in init.
   */
  @JvmField
  var mDirtyFlags: Long = -1

  /**
   * Each OnClickListener forwards clicks to handleClick together with the number it was built
   * with.
   */
  @JvmField
  val mCallback2: OnClickListener

  @JvmField
  val mCallback3: OnClickListener

  @JvmField
  val mCallback1: OnClickListener

  init {
    // These calls clear the binding tags left on bound views by inflation, and setRootTag then
    // links the root view to this binding.
    captionText.setTag(null)
    drawerLayout.setTag(null)
    thumbnailImage.setTag(null)
    loadingBar.setTag(null)
    progressBar.setTag(null)
    logoImage.setTag(null)
    closeButton.setTag(null)
    iconImage.setTag(null)
    headerLayout.setTag(null)
    titleText.setTag(null)
    subtitleText.setTag(null)
    footerLayout.setTag(null)
    timeText.setTag(null)
    setRootTag(view)
    // The callbacks are built before invalidateAll, so they already exist when the first
    // executeBindings attaches them.
    mCallback2 = OnClickListener(this, 2)
    mCallback3 = OnClickListener(this, 3)
    mCallback1 = OnClickListener(this, 1)
    invalidateAll()
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
        return mDirtyFlags != 0L
    }
  }

  override fun invalidateAll() {
    synchronized(this) {
        // 0x100 is part of every mask tested in executeBindings, so the next pass re-reads all
        // sources and reattaches the click listeners.
        mDirtyFlags = 256
    }
    requestRebind()
  }

  /**
   * Runs when a registered observable emits; localFieldId is the id given to the matching
   * updateStateFlowRegistration or updateLiveDataRegistration call. Only change type 0 sets the
   * field's bit and returns true, which lets the framework schedule a rebind; any other type or id
   * returns false.
   */
  public override fun onFieldChange(
    localFieldId: Int, obj: Any?, fieldChangeType: Int
  ): Boolean {
    when(localFieldId) {
      0 -> {
        // Field 0 is playbackSpeed, 1 audiobookLiveData, 2 currentItem, 3 sleepTimerState, 4
        // playbackState and 5 isLoadingLiveData.
        obj as StateFlow<*>?
        return if (fieldChangeType == 0) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
          }
          true
        } else {
          false
        }
      }
      1 -> {
        obj as LiveData<*>?
        return if (fieldChangeType == 0) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
          }
          true
        } else {
          false
        }
      }
      2 -> {
        obj as StateFlow<*>?
        return if (fieldChangeType == 0) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
          }
          true
        } else {
          false
        }
      }
      3 -> {
        obj as StateFlow<*>?
        return if (fieldChangeType == 0) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
          }
          true
        } else {
          false
        }
      }
      4 -> {
        obj as StateFlow<*>?
        return if (fieldChangeType == 0) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
          }
          true
        } else {
          false
        }
      }
      5 -> {
        obj as LiveData<*>?
        return if (fieldChangeType == 0) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
          }
          true
        } else {
          false
        }
      }
      else -> {}
    }
    return false
  }

  override fun setDetailViewModel(detailViewModel: AudiobookDetailViewModel?) {
    this.detailViewModel = detailViewModel
    synchronized(this) {
        // 0x80 appears only in the detail masks, so a new detail view model re-reads the audiobook
        // and loading state without touching the player flows.
        mDirtyFlags = mDirtyFlags or 0x80
    }
    // 11 is the same id that setVariable routes to this setter.
    notifyPropertyChanged(11)
    requestRebind()
  }

  override fun setPlayerViewModel(playerViewModel: AudiobookPlayerViewModel?) {
    this.playerViewModel = playerViewModel
    synchronized(this) {
        // 0x40 appears in every player mask (0x141, 0x148, 0x150, 0x144) and in none of the detail
        // masks.
        mDirtyFlags = mDirtyFlags or 0x40
    }
    notifyPropertyChanged(12)
    requestRebind()
  }

  public override fun executeBindings() {
    var playerViewModelSleepTimerState: AudiobookPlayerSleepTimerState? = null
    var boolean2: Boolean
    var detailViewModelAudiobookTitle: String? = null
    var playerViewModelPlaybackSpeed: AudiobookPlayerPlaybackSpeed? = null
    var detailViewModelAudiobook: Audiobook? = null
    var playerViewModelPlayerMediaKitRepositoryMediaItemTitle: String? = null
    var boolean1: Boolean
    var boolean5: Boolean
    var detailViewModelIsLoading = false
    val dirtyFlags: Long
    // Reading and clearing under the lock means that a change arriving during the pass sets a
    // fresh bit for the next pass instead of being wiped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    // Local copies keep one view model for the whole pass even if a setter runs meanwhile.
    val playerViewModel = playerViewModel
    val detailViewModel = detailViewModel

    // 0x15d is the union of the four player masks below. For example, a playbackSpeed emission
    // sets only 0x1, which matches 0x15d and 0x141 but not 0x148, 0x150 or 0x144, so only the
    // speed is re-read.
    if ((dirtyFlags and 0x15dL) != 0L) {

        if ((dirtyFlags and 0x141L) != 0L) {
          // read playerViewModel.playbackSpeed
          val playerViewModelPlaybackSpeedFlow = playerViewModel?.playbackSpeed
          // Re-registering under field 0 moves the observer to the current flow, or drops it when
          // the view model is null, so that later emissions reach onFieldChange.
          ViewDataBindingKtx.updateStateFlowRegistration(
            this,
            0,
            playerViewModelPlaybackSpeedFlow
          )

          // read playerViewModel.playbackSpeed.getValue()
          playerViewModelPlaybackSpeed = playerViewModelPlaybackSpeedFlow?.value
          // boolean5 is true only for SPEED_NORMAL; a null view model or speed gives false.
          boolean5 =
            playerViewModelPlaybackSpeed == AudiobookPlayerPlaybackSpeed.SPEED_NORMAL
        } else {
          boolean5 = false
        }

        if ((dirtyFlags and 0x148L) != 0L) {
          // read playerViewModel.sleepTimerState
          val playerViewModelSleepTimerStateFlow = playerViewModel?.sleepTimerState
          ViewDataBindingKtx.updateStateFlowRegistration(
            this,
            3,
            playerViewModelSleepTimerStateFlow
          )

          // read playerViewModel.sleepTimerState.getValue()
          playerViewModelSleepTimerState =
            playerViewModelSleepTimerStateFlow?.value

          // boolean2 is true only when the timer state equals Inactive.
          boolean2 = playerViewModelSleepTimerState ==
                      AudiobookPlayerSleepTimerState.Inactive
        } else {
          boolean2 = false
        }

        if ((dirtyFlags and 0x150L) != 0L) {
          // read playerViewModel.playerController.playbackState
          val playerViewModelPlayerControllerPlaybackState =
            playerViewModel?.playerController?.playbackState
          ViewDataBindingKtx.updateStateFlowRegistration(
            this,
            4,
            playerViewModelPlayerControllerPlaybackState
          )

          // read playerViewModel.playerController.playbackState.getValue()
          boolean1 =
            (playerViewModelPlayerControllerPlaybackState?.value is AudiobookPlayerPlaybackState.Preparing)
        } else {
          boolean1 = false
        }

        if ((dirtyFlags and 0x144L) != 0L) {
          // read playerViewModel.playerMediaKitRepository.currentItem
          val playerControllerMediaKitRepositoryMediaItem =
            playerViewModel?.playerMediaKitRepository?.currentItem
          ViewDataBindingKtx.updateStateFlowRegistration(
            this,
            2,
            playerControllerMediaKitRepositoryMediaItem
          )

          // read playerViewModel.playerMediaKitRepository.currentItem.getValue()
          playerControllerMediaKitRepositoryMediaItem?.value?.also {
            // With no view model or no current item the title stays null, and null is what
            // titleText receives.
            playerViewModelPlayerMediaKitRepositoryMediaItemTitle = it.title
          }
        }
    } else {
        // These defaults apply when no player bit is set. The view code below reads these flags
        // only under masks that imply the branch above ran.
        boolean1 = false
        boolean5 = false
        boolean2 = false
    }

    // 0x1a2 joins the two detail masks. For example, setDetailViewModel sets 0x80, which matches
    // both 0x182 and 0x1a0.
    if ((dirtyFlags and 0x1a2L) != 0L) {

        if ((dirtyFlags and 0x182L) != 0L) {
          // read detailViewModel.audiobookLiveData
          val detailViewModelAudiobookLiveData =
            detailViewModel?.audiobookLiveData
          // Field ids 1 and 5 route LiveData changes back to bits 0x2 and 0x20; an unset or null
          // isLoading value counts as false.
          updateLiveDataRegistration(1, detailViewModelAudiobookLiveData)

          // read detailViewModel.audiobookLiveData.getValue()
          detailViewModelAudiobook = detailViewModelAudiobookLiveData?.value
          detailViewModelAudiobookTitle = detailViewModelAudiobook?.title
        }

        if ((dirtyFlags and 0x1a0L) != 0L) {
          // read detailViewModel.isLoadingLiveData
          val detailViewModelIsLoadingLiveData =
            detailViewModel?.isLoadingLiveData
          updateLiveDataRegistration(5, detailViewModelIsLoadingLiveData)

          // read detailViewModel.isLoadingLiveData.getValue()
          detailViewModelIsLoading = detailViewModelIsLoadingLiveData?.value ?: false
        }
    }

    if ((dirtyFlags and 0x141L) != 0L) {

        // the speed label is shown only for a non-default playback speed
        if (boolean5) {
          captionText.visibility = View.GONE
        } else {
          captionText.visibility = View.VISIBLE
          captionText.text = playerViewModelPlaybackSpeed?.formatPlaybackSpeed(
            captionText.context
          )
        }

        // iconImage receives boolean5 directly, the same flag that hides captionText above.
        setVisible(iconImage, boolean5)
    }

    if ((dirtyFlags and 0x182L) != 0L) {
        // The cover and the title come from the same audiobook snapshot, and timeText is the view
        // that receives the title.
        loadCover(thumbnailImage, detailViewModelAudiobook)

        TextViewBindingAdapter.setText(timeText, detailViewModelAudiobookTitle)
    }

    if ((dirtyFlags and 0x150L) != 0L) {
        setVisible(loadingBar, boolean1)
    }

    if ((dirtyFlags and 0x1a0L) != 0L) {
        setVisible(progressBar, detailViewModelIsLoading)
    }

    if ((dirtyFlags and 0x148L) != 0L) {
        // logoImage receives boolean2, the flag for an inactive sleep timer.
        setVisible(logoImage, boolean2)

        val sleepTimerState = playerViewModelSleepTimerState
        // For Inactive the subtitle is hidden. For RemainingTime the remaining time fills a string
        // resource and the subtitle is shown. Any other value throws NoWhenBranchMatchedException.
        if (sleepTimerState == AudiobookPlayerSleepTimerState.Inactive) {
          subtitleText.visibility = View.GONE
        } else {
          if (sleepTimerState !is AudiobookPlayerSleepTimerState.RemainingTime) {
            throw NoWhenBranchMatchedException()
          }
          subtitleText.text = subtitleText.context.getString(2132083720, sleepTimerState.time)
          subtitleText.visibility = View.VISIBLE
        }
    }

    if ((dirtyFlags and 0x144L) != 0L) {
        // read playerViewModel.playerMediaKitRepository.currentItem.getValue().title
        TextViewBindingAdapter.setText(titleText, playerViewModelPlayerMediaKitRepositoryMediaItemTitle)
    }

    // The listeners are attached only on a full rebind (0x100), because the callbacks never change
    // and read the view model at click time.
    if ((dirtyFlags and 0x100L) != 0L) {
        closeButton.setOnClickListener(mCallback3)
        headerLayout.setOnClickListener(mCallback2)
        footerLayout.setOnClickListener(mCallback1)
    }
  }

  /**
   * viewId matches the numbers given in init: 1 is footerLayout (skip back), 2 is headerLayout
   * (skip forward), 3 is closeButton (pause). Each click sends a new Event. With no view model or
   * event holder the click does nothing.
   */
  override fun handleClick(viewId: Int) {
    // Ids without a case fall through and do nothing.
    when(viewId) {
      2 -> {
        // localize variables for thread safety
        val playerViewModel = playerViewModel
        val playerViewModel_skipToNextEvent = playerViewModel?.skipToNextEvent
        if (playerViewModel_skipToNextEvent != null) {
          playerViewModel_skipToNextEvent.setValue(Event<Unit>(Unit))
        }
      }
      3 -> {
        // localize variables for thread safety
        val playerViewModel = playerViewModel
        val playerViewModel_pauseEvent = playerViewModel?.pauseEvent
        if (playerViewModel_pauseEvent != null) {
          playerViewModel_pauseEvent.setValue(Event<Unit>(Unit))
        }
      }
      1 -> {
        // localize variables for thread safety
        val playerViewModel = playerViewModel
        val playerViewModel_skipToPreviousEvent = playerViewModel?.skipToPreviousEvent
        if (playerViewModel_skipToPreviousEvent != null) {
          playerViewModel_skipToPreviousEvent.setValue(Event<Unit>(Unit))
        }
      }
    }
  }

  companion object {

    // view ids mapped to their binding indices
    @JvmField
    val sViewsWithIds: SparseIntArray = SparseIntArray()
    /**
     * Views found by resource id rather than by binding tag map to slots 13 to 18.
     */
    init {
      sViewsWithIds.put(2131428531, 13)
      sViewsWithIds.put(2131428058, 14)
      sViewsWithIds.put(2131428073, 15)
      sViewsWithIds.put(2131427467, 16)
      sViewsWithIds.put(2131427491, 17)
      sViewsWithIds.put(2131427826, 18)
    }
  }

  /**
   * Variable ids 11 and 12 go to the typed setters and return true, and any other id returns
   * false. A value of the wrong type fails the cast with ClassCastException.
   */
  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    when (variableId) {
      11 -> setDetailViewModel(variable as AudiobookDetailViewModel?)
      12 -> setPlayerViewModel(variable as AudiobookPlayerViewModel?)
      else -> return false
    }
    return true
  }
}
