/*
 * Contract for reporting whether a listen-player live session is active.
 */
package cz.o2.active.clean.audiobook.domain.provider

@Deprecated("Used only for backward compatibility")
interface ListenPlayerLiveSessionProvider {

    fun isLiveSessionActive(): Boolean

}
