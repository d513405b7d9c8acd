/*
 * A fallback live-session provider that always reports no active live session.
 */
package cz.o2.active.clean.audiobook.data

import cz.o2.active.clean.audiobook.domain.provider.ListenPlayerLiveSessionProvider

class DefaultListenPlayerLiveSessionProviderImpl : ListenPlayerLiveSessionProvider {

    override fun isLiveSessionActive(): Boolean = false
}
