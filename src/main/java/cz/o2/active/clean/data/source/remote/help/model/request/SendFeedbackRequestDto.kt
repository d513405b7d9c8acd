/*
 * Carries help feedback to send; helpId and name may be null, while email, msisdn and text are
 * required.
 */
package cz.o2.active.clean.data.source.remote.help.model.request

import com.gardenex.kit.common.domain.model.Email
import cz.o2.active.clean.domain.repository.common.model.Msisdn

data class SendFeedbackRequestDto(
    val helpId: Int?,
    val name: String?,
    val email: Email,
    val msisdn: Msisdn,
    val text: String,
)
