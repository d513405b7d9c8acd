package cz.o2.active.clean.tv.domain.manager

import cz.o2.active.clean.tv.domain.PoorAudiobook

/**
 * Implementations receive audiobooks for the TV channels or are told to clear them.
 */
interface TvChannelManager {

    fun updateChannels(poorAudiobooks: List<PoorAudiobook>)

    fun clearChannels()
}
