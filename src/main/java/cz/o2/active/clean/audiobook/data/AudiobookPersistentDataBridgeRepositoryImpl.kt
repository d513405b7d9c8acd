/*
 * Gives callers a blocking lookup on top of the suspending media-item use case: findAudiobook
 * waits for the use case to return the Audiobook for the given id, or null, before it returns.
 */
package cz.o2.active.clean.audiobook.data

import com.gardenex.kit.media.domain.audiobook.usecase.GetAudiobookMediaItemUseCase
import cz.o2.active.clean.audiobook.domain.AudiobookPersistentDataBridgeRepository
import cz.o2.active.entities.Audiobook
import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

/**
 * Implementation of [AudiobookPersistentDataBridgeRepository].
 */
@Deprecated("")
class AudiobookPersistentDataBridgeRepositoryImpl @Inject constructor(
    private val getAudiobookMediaItemUseCase: GetAudiobookMediaItemUseCase,
) : AudiobookPersistentDataBridgeRepository {

    /**
     * runBlocking with an empty context runs the suspend call on the calling thread and holds that
     * thread until the result arrives, null included.
     */
    @Deprecated("")
    override fun findAudiobook(audiobookIdValue: String): Audiobook? = runBlocking(EmptyCoroutineContext) {
        // The raw string is used as it is, with no validation.
        getAudiobookMediaItemUseCase.getMediaItem(Audiobook::class.java, audiobookIdValue)
    }
}
