/*
 * Response body for setting the user's book reader: the common response fields plus the reader
 * data read from the "reader" key.
 */
package cz.o2.active.clean.data.source.remote.user.model.response.reader

import cz.o2.active.clean.data.source.remote.common.model.response.CommonResponseDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SetUserBookReaderTypeResponseDto(
    @SerialName("reader") val bookReaderDataDto: UserBookReaderDataDto
) : CommonResponseDto()
