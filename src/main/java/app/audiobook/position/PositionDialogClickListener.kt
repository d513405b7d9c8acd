/*
 * Applies the user's choice in a position-conflict dialog. The fixed type picks one of three
 * actions: push the local audiobook position to the remote side, apply the remote audiobook
 * position locally, or apply a remote EPUB location. Every branch dismisses the dialog afterwards.
 */
package app.audiobook.position

import android.content.DialogInterface
import cz.o2.active.clean.audiobook.presentation.PositionMessenger
import cz.o2.active.clean.audiobook.presentation.activity.player.AudiobookPlayerAbstractActivity
import cz.o2.active.clean.sync.domain.RemoteEpubLocation
import cz.o2.domobilu.OnRemotePositionCallback

/**
 * target and other are untyped and cast per branch. Type 0 or 1 needs an
 * AudiobookPlayerAbstractActivity and a PositionMessenger. Any other type needs an
 * OnRemotePositionCallback and a RemoteEpubLocation. A mismatch throws ClassCastException only on
 * click.
 */
class PositionDialogClickListener(
        val target: Any?,
        val type: Int,
        val other: Any?,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {

        // The clicked button index, which, is ignored, so each distinct action needs its own
        // listener built with the matching type.
        when (type) {
            // Keep the local audiobook position and push it to the remote side
            0 -> {
                (target as AudiobookPlayerAbstractActivity).audiobookPlayerViewModel.updateRemotePositionByLocal((other as PositionMessenger).audiobook, other.localTrackPosition)
                dialog.dismiss()
            }
            // Take over the remote audiobook position
            1 -> {
                (target as AudiobookPlayerAbstractActivity).audiobookPlayerViewModel.updateLocalPositionByRemote((other as PositionMessenger).audiobook, other.remoteAudiobookPosition)
                dialog.dismiss()
            }
            // Take over the remote EPUB location
            else -> {
                val remoteEpubLocation = (other as RemoteEpubLocation)
                (target as OnRemotePositionCallback).updateLocalPositionByRemote(remoteEpubLocation.paragraphIndex, remoteEpubLocation.elementIndex, remoteEpubLocation.charIndex)
                dialog.dismiss()
            }
        }
    }
}
