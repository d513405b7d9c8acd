/*
 * Decodes one question-and-answer pair from JSON; the question is read from the key "text".
 */
package cz.o2.active.clean.data.source.remote.help.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HelpFaqDto(
    @SerialName("text") val question: String,
    val answer: String
)
