/*
 * Points into EPUB text by paragraph, element and character index together.
 */
package cz.o2.active.clean.sync.domain

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class RemoteEpubLocation(
    val paragraphIndex: Int,
    val elementIndex: Int,
    val charIndex: Int
) {
    companion object
}
