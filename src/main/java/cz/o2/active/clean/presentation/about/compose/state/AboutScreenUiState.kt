/*
 * Fixed About screen state, holding only the localized version text.
 */
package cz.o2.active.clean.presentation.about.compose.state

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc

internal data class AboutScreenUiState(
    val version: StringDesc
)
