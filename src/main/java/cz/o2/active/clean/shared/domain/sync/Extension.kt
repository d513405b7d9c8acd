/*
 * Encodes a reading position as a hyphen-separated string and stores it for one item through
 * RemotePositionsStorage.savePosition.
 */
package cz.o2.active.clean.shared.domain.sync

import cz.o2.active.clean.sync.domain.RemoteEpubLocation
import cz.o2.active.clean.sync.domain.RemotePositionsStorage

suspend fun RemotePositionsStorage.saveLocation(itemId: String, currentLocation: RemoteEpubLocation) {
    // Trailing zero parts are dropped, but a non-zero charIndex forces elementIndex to be written
    // so each part keeps its place: (12,0,0) gives "12", (12,3,0) gives "12-3", (12,0,5) gives
    // "12-0-5".
    val location = "${currentLocation.paragraphIndex}" +
        when {
            currentLocation.elementIndex != 0 || currentLocation.charIndex != 0 ->
                "-${currentLocation.elementIndex}"
            else -> ""
        } +
        when {
            currentLocation.charIndex != 0 -> "-${currentLocation.charIndex}"
            else -> ""
        }
    savePosition(itemId, location)
}
