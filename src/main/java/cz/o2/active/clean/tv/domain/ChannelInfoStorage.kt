/*
 * Exposes mutable, nullable properties for a last channel data stamp and channel id.
 */
package cz.o2.active.clean.tv.domain

interface ChannelInfoStorage {

    var lastChannelDataStamp: String?

    var lastChannelId: Long?
}
