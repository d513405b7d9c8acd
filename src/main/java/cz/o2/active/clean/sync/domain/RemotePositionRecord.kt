/*
 * One stored position for an item: its timestamp, location text and device name.
 */
package cz.o2.active.clean.sync.domain

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class RemotePositionRecord(
    val itemId: String,
    val timestamp: Long,
    val location: String,
    val deviceName: String
)
