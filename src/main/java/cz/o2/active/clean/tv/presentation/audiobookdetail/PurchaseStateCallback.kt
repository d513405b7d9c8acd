/*
 * One callback type serves two observers, picked by kind: 0 takes an Audiobook for the purchase
 * fragment, and any other value takes a LoadableResult for the detail view model.
 */
package cz.o2.active.clean.tv.presentation.audiobookdetail

import androidx.lifecycle.lifecycleScope
import cz.o2.active.clean.shared.data.LoadableResult
import cz.o2.active.clean.shared.data.dataOrNull
import cz.o2.active.entities.Audiobook

class PurchaseStateCallback(val kind: Int, val target: Any?) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            // Purchase screen: refresh once the shown audiobook becomes purchased
            0 -> {
                val audiobook = p1 as Audiobook?
                with (target as TvAudiobookPurchaseFragment) {
                    // This acts only when the same audiobook moves from not purchased to
                    // purchased, and a null bound audiobook counts as purchased, so nothing is
                    // replaced.
                    if (audiobook?.id == binding.audiobook?.id &&
                            !(binding.audiobook?.isPurchased ?: true) &&
                            audiobook!!.isPurchased) {
                        binding.audiobook = audiobook
                        // The fade waits until the view lifecycle is at least started.
                        viewLifecycleOwner.lifecycleScope.launchWhenStarted { fadeOutContent() }
                    }
                }
            }
            // Detail view model: publish the loaded audiobook, or null when not loaded
            else -> {
                val result = p1 as LoadableResult<Any?>
                with (target as TvAudiobookDetailInfoFragmentViewModel) {
                    audiobook.setValue(if (result is LoadableResult.Success<*> && result.data != null)
                        result.dataOrNull() as Audiobook else null)
                }
            }
        }
    }
}
