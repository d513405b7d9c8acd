/*
 * Loads one audiobook by id from the API, saves it in the repository when it is full and
 * purchased, and then refreshes the default TV channel with a reduced form of that book. Any
 * exception along the way is printed and swallowed, so callers never see a failure.
 */
package cz.o2.active.clean.tv.domain.usecase

import com.gardenex.kit.common.CoroutineResponseListener
import cz.o2.active.clean.audiobook.domain.AudiobookRepository
import cz.o2.active.clean.tv.domain.RefreshDefaultChannelUseCase
import cz.o2.active.clean.tv.domain.audiobookToPoorAudiobook
import cz.o2.active.entities.Audiobook
import cz.o2.domobilu.api.AudiobooksApi
import javax.inject.Inject
import kotlinx.coroutines.suspendCancellableCoroutine

class AfterPurchaseUseCase @Inject constructor(
    private val audiobooksApi: AudiobooksApi,
    private val audiobookRepository: AudiobookRepository,
    private val refreshDefaultChannelUseCase: RefreshDefaultChannelUseCase
) {

    suspend fun handlePurchase(audiobookId: String) {
        try {
            // Turns the callback-based loadItem into a suspending call: the listener gets the
            // continuation, so this suspends until loadItem reports through it.
            val audiobook: Audiobook = suspendCancellableCoroutine { cont ->
                audiobooksApi.loadItem(
                    audiobookId,
                    null,
                    CoroutineResponseListener(cont)
                )
            }
            // Refresh audiobook v repository, pokud je to potřeba
            if (audiobook.isFull() && audiobook.isPurchased()) {
                audiobookRepository.refreshAudiobook(audiobook)
            }
            // Obnov default channel s konkrétním audiobookem
            refreshDefaultChannelUseCase.refresh(audiobook.audiobookToPoorAudiobook())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
