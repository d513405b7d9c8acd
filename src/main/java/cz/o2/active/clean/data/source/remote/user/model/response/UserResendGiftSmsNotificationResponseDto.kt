/*
 * Response to a gift SMS resend that adds no fields beyond those inherited from CommonResponseDto.
 */
package cz.o2.active.clean.data.source.remote.user.model.response

import cz.o2.active.clean.data.source.remote.common.model.response.CommonResponseDto

import kotlinx.serialization.Serializable

@Serializable
class UserResendGiftSmsNotificationResponseDto : CommonResponseDto()
