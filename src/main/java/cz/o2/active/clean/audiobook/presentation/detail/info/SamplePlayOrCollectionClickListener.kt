/*
 * Handles clicks in the audiobook detail header, reaching the current audiobook and the sample
 * player controller through the fragment it is given.
 */
package cz.o2.active.clean.audiobook.presentation.detail.info

import android.content.Intent
import android.view.View
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState
import cz.o2.active.activities.listing.AbstractCollectionActivity
import cz.o2.active.activities.listing.AudiobookCollectionActivity

// Action 0 toggles sample playback; any other action opens the audiobook's series collection.
class SamplePlayOrCollectionClickListener(
    private val fragment: AudiobookDetailInfoFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Any playback state other than Stopped counts as active, so a click stops it;
                // only from Stopped does a click start the sample.
                if (fragment.samplePlayerController.getPlaybackState().value !is AudiobookPlayerPlaybackState.Stopped) {
                    fragment.samplePlayerController.stop()
                } else {
                    // An audiobook without a sample has nothing to play.
                    val url = fragment.audiobook.getSampleUrl() ?: return
                    fragment.samplePlayerController.playSample(url)
                }
            }
            else -> {
                // The target collection is the audiobook's series, whose value is passed on as the
                // collection id.
                val context = fragment.context
                val audiobook = fragment.audiobook
                val collectionId = audiobook.getSeries()
                val intent = Intent(context, AudiobookCollectionActivity::class.java)
                // The id goes into the intent as an extra, together with the constant 2, for
                // AudiobookCollectionActivity to read.
                AbstractCollectionActivity.putCollectionExtra(intent, 2, collectionId)
                fragment.startActivity(intent)
            }
        }
    }
}
