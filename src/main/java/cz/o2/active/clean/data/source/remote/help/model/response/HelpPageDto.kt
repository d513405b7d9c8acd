/*
 * Decodes a help page with its id and text, plus optional lists of links and questions.
 */
package cz.o2.active.clean.data.source.remote.help.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Links are read from the key "page" and questions from "question"; each list stays null when its
 * key is absent or null.
 */
@Serializable
data class HelpPageDto(
    val id: Int,
    val text: String,
    @SerialName("page") val links: List<HelpLinkDto>? = null,
    @SerialName("question") val faqs: List<HelpFaqDto>? = null
)
