/*
 * Declares a serializable response type that adds nothing to the common response base.
 */
package cz.o2.active.clean.data.source.remote.help.model.response

import cz.o2.active.clean.data.source.remote.common.model.response.CommonResponseDto
import kotlinx.serialization.Serializable

@Serializable
class SendFeedbackResponseDto : CommonResponseDto()
