/*
 * Fills a TV home-screen channel with audiobooks, headed by one first audiobook that is remembered
 * between refreshes. refresh moves to the IO dispatcher, publishes the channel if it is missing,
 * chooses where the list comes from, and then pushes that list to the channel. The mutex makes the
 * two channel-manager steps of concurrent refreshes on one instance wait for each other. The
 * remembered first audiobook is kept in the companion object, so every instance shares it and
 * clearInMemCache resets it.
 */
package cz.o2.active.clean.tv.domain

import com.gardenex.audiobooks.player.data.model.AudiobookId
import cz.o2.active.application.UserManager
import cz.o2.active.clean.tv.domain.manager.TvChannelManager
import cz.o2.domobilu.api.TvRecommendedApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber

class RefreshDefaultChannelUseCase(
    private val userManager: UserManager,
    private val tvChannelManager: TvChannelManager,
    private val tvRecommendedApi: TvRecommendedApi,
    private val networkDataSource: NetworkDataSource
) {
    private val mutex = Mutex()

    suspend fun refresh(firstAudiobook: PoorAudiobook? = null, basedOn: List<PoorAudiobook>? = null) {
        // A repeat request for the same first audiobook does nothing, and a null argument never
        // skips.
        if (firstAudiobook != null && cachedAudiobook?.id == firstAudiobook.id) {
            Timber.d("Refreshing default channel skipped")
            return
        }
        Timber.i("Refreshing default channel with first audiobook: %s", firstAudiobook?.title)
        try {
            withContext(Dispatchers.IO) {
                mutex.withLock {
                    // The channel is published first if it does not exist yet. If loading throws,
                    // the error is only logged and its programs stay as they were.
                    tvChannelManager.publishChannelIfMissing()
                }

                // A null argument keeps the first audiobook from an earlier refresh.
                cachedAudiobook = firstAudiobook ?: cachedAudiobook

                // With no first audiobook yet, a user with a session and library takes the first
                // library title as head; an empty library or no session falls back to TV
                // recommendations.
                val audiobooks = if (cachedAudiobook == null) {
                    if (userManager.hasSession() && userManager.hasAudiobooksLibrary) {
                        val library = networkDataSource.fetchLibrary()
                        cachedAudiobook = library.firstOrNull()?.audiobookToPoorAudiobook()
                        if (library.isEmpty()) {
                            loadTvRecommended(basedOn)
                        } else {
                            loadPersonalizedAudiobooks()
                        }
                    } else {
                        loadTvRecommended(basedOn)
                    }
                } else {
                    loadPersonalizedAudiobooks()
                }

                mutex.withLock {
                    tvChannelManager.updateChannels(audiobooks)
                }
            }
        } catch (error: Exception) {
            // Exceptions are logged and not rethrown.
            Timber.e(error)
        }
    }

    /**
     * Callers reach this only with cachedAudiobook set. It drops that title and purchased ones,
     * keeps 9, and puts the head first, giving up to 10 items.
     */
    private suspend fun loadPersonalizedAudiobooks() = networkDataSource.fetchRecommended()
        .filter { AudiobookId(it.id) != cachedAudiobook?.id && !it.isPurchased }
        .map { it.audiobookToPoorAudiobook() }
        .take(9)
        .toMutableList()
        .apply { add(0, cachedAudiobook!!) }

    /**
     * A non-empty basedOn is used instead of the API, and a null API result gives an empty list.
     */
    private suspend fun loadTvRecommended(basedOn: List<PoorAudiobook>?) =
        if (!basedOn.isNullOrEmpty()) {
            basedOn.take(10)
        } else {
            tvRecommendedApi.fetchRecommended()?.take(10)?.map { it.recommendedToPoorAudiobook() } ?: emptyList()
        }

    companion object {
        // First audiobook of the default channel, shared by all instances
        var cachedAudiobook: PoorAudiobook? = null

        /** Forgets the shared first audiobook, so the next refresh loads the channel anew. */
        fun clearInMemCache() {
            cachedAudiobook = null
        }
    }
}
