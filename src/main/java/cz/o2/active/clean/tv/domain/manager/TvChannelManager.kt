package cz.o2.active.clean.tv.domain.manager

import cz.o2.active.clean.tv.domain.PoorAudiobook

/**
 * Implementations publish the TV channel once and fill it with audiobooks.
 */
interface TvChannelManager {

    fun updateChannels(poorAudiobooks: List<PoorAudiobook>)

    fun publishChannelIfMissing()
}
