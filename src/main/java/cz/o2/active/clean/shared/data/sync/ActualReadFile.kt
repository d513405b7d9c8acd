/*
 * Pairs an item with the path of the file being read for it.
 */
package cz.o2.active.clean.shared.data.sync

import androidx.compose.runtime.internal.StabilityInferred
import cz.o2.active.entities.Item

@StabilityInferred(parameters = 0)
data class ActualReadFile(
    val item: Item,
    val path: String
)
