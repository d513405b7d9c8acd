/*
 * Response body for the PocketBook send request. Like the Kindle response, it adds nothing to
 * CommonResponseDto.
 */
package cz.o2.active.clean.data.source.remote.books.model.response

import cz.o2.active.clean.data.source.remote.common.model.response.CommonResponseDto
import kotlinx.serialization.Serializable

@Serializable
class SendToPocketBookResponseDto : CommonResponseDto()
