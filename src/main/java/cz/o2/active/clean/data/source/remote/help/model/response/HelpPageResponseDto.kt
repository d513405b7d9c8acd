/*
 * Wraps a help page in a common response type, reading the page from the JSON key "help".
 */
package cz.o2.active.clean.data.source.remote.help.model.response

import cz.o2.active.clean.data.source.remote.common.model.response.CommonResponseDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The help object has no default value, so decoding fails if the key is missing.
 */
@Serializable
data class HelpPageResponseDto(
    @SerialName("help") val helpPageDto: HelpPageDto
) : CommonResponseDto()
