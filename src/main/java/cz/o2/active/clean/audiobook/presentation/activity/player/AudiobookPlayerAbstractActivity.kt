/*
 * Base player activity that hosts the player container fragment in the content root and wires up
 * position syncing. On create, it registers the player observers and sends position-question
 * events to onConflict, which runs DispatchFunction1 case 0. Every resume requests a sync.
 * HomeSearchActivity instances skip those observers and report the fragment as not restorable. For
 * them, back presses always go to the default handling.
 */
package cz.o2.active.clean.audiobook.presentation.activity.player

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.audiobook.position.DispatchFunction1
import com.gardenex.kit.media.presentation.audiobook.activity.player.AudiobookPlayerBaseAbstractActivity
import cz.o2.active.clean.audiobook.presentation.PositionMessenger
import cz.o2.active.clean.audiobook.presentation.fragment.player.AudiobookPlayerContainerFragment
import cz.o2.active.clean.audiobook.presentation.viewmodel.player.AudiobookPlayerViewModel
import cz.o2.active.clean.shared.data.EventObserver
import cz.o2.active.clean.sync.domain.RemotePositionsStorage
import cz.o2.domobilu.activities.HomeSearchActivity
import javax.inject.Inject

abstract class AudiobookPlayerAbstractActivity : AudiobookPlayerBaseAbstractActivity() {

    @Inject
    lateinit var audiobookPlayerViewModel: AudiobookPlayerViewModel

    @Inject
    lateinit var remotePositionsStorage: RemotePositionsStorage

    override val rootContainerId: Int = android.R.id.content

    override fun getFragmentClass(): Class<out Fragment> = AudiobookPlayerContainerFragment::class.java

    override val fragmentId: Int = android.R.id.content

    /**
     * Only HomeSearchActivity subclasses report false here; all other subclasses report true.
     */
    override val isFragmentRestorable: Boolean get() = this !is HomeSearchActivity


    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {

        // While playingState is true, back collapses the player instead of leaving. For example,
        // playing=true collapses the player, and playing=false falls through to the default back
        // handling.
        if (this !is HomeSearchActivity && playerMediaKitRepository.playingState.value)
            playerMediaKitRepository.setPlayerExpanded(false)
        else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returns after the base setup, so HomeSearchActivity registers no player or conflict
        // observers.
        if (this is HomeSearchActivity) {
            return
        }

        initializeAudiobookPlayerObservers()

        audiobookPlayerViewModel.appRemotePositionQuestionProvider.positionQuestionLiveData
            .observe(this, EventObserver(::onConflict))
    }

    /**
     * Asks which of the two positions to continue from (the dialog of DispatchFunction1 case 0).
     */
    private fun onConflict(messenger: PositionMessenger) {
        DispatchFunction1(0, this).invoke(messenger)
    }

    override fun onResume() {
        super.onResume()

        // An unforced sync runs when the player screen resumes (the value is the forceSync flag).
        remotePositionsStorage.requestSync(false)
    }
}
