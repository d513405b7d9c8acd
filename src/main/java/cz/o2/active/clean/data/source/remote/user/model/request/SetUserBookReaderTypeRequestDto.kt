/*
 * Request body for /user/reader-type: wraps a UserBookReaderTypeDto that is serialized under the
 * JSON key readerType.
 */
package cz.o2.active.clean.data.source.remote.user.model.request

import cz.o2.active.clean.data.source.remote.user.model.response.reader.UserBookReaderTypeDto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SetUserBookReaderTypeRequestDto(
        @SerialName("readerType") val readerTypeDto: UserBookReaderTypeDto
)
