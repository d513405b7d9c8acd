/*
 * Decodes sharing modification data; missing keys leave text and title null and disabled false.
 */
package cz.o2.active.clean.data.source.remote.common.model.response

import kotlinx.serialization.Serializable

@Serializable
data class SharingModificationsDto(
    val text: String? = null,
    val title: String? = null,
    val disabled: Boolean = false,
)
