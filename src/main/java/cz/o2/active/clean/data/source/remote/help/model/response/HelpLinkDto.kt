/*
 * Decodes one link entry from JSON as an integer id and a title.
 */
package cz.o2.active.clean.data.source.remote.help.model.response

import kotlinx.serialization.Serializable

@Serializable
data class HelpLinkDto(
    val id: Int,
    val title: String
)
