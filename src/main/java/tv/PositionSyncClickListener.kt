/*
 * Click listener that syncs an audiobook's playback position through the fragment's player view
 * model in one of two directions fixed by kind. It reads the audiobook and the chosen position
 * from the messenger each time it is clicked.
 */
package tv

import android.view.View
import cz.o2.active.clean.audiobook.presentation.PositionMessenger
import cz.o2.active.clean.tv.presentation.sync.TvSyncFragment

class PositionSyncClickListener(
    val fragment: TvSyncFragment,
    val messenger: PositionMessenger,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Kind 0 applies the remote position, any other kind the local track position.
        when (kind) {
            0 -> fragment.audiobookPlayerViewModel.updateLocalPositionByRemote(messenger.audiobook, messenger.remoteAudiobookPosition)
            else -> fragment.audiobookPlayerViewModel.updateRemotePositionByLocal(messenger.audiobook, messenger.localTrackPosition)
        }
    }

}
