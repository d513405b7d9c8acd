/*
 * Converts remote DTOs into domain values: a nullable message DTO maps field by field to a
 * Message, and an error response becomes a network error Result that carries that message.
 */
package cz.o2.active.clean.data.network.mapper

import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.data.model.result.Result

import cz.o2.active.clean.data.source.remote.common.model.response.ErrorResponseDto
import cz.o2.active.clean.data.source.remote.common.model.response.MessageDto
import cz.o2.active.clean.domain.repository.common.model.Message

/**
 * A null receiver yields null instead of a Message.
 */
fun MessageDto?.toMessage() = this?.run {
    Message(
        messageId = id,
        actionUrl = icon,
        text = text,
        author = title,
        kind = rootId,
        sender = design,
        recipient = linkUrl,
        subject = okButton,
        iconUrl = linkTitle,
        label = bannerUrl,
        footer = loginText,
        timestamp = continueUrl,
        height = dialogHeight,
        category = cancelButton,
        read = hasConfirmation,
        link = confirmationPath,
        extra = notificationsText,
        dismissible = requireNotifications,
    )
}

/**
 * Code "403" becomes Forbidden and drops the other fields; any other code keeps the code, text,
 * message and redirect URL.
 */
fun ErrorResponseDto.toErrorResult() = Result.Error<ErrorType.Network>(
    when (code) {
        "403" -> ErrorType.Network.Forbidden
        else -> ErrorType.Network.Underlying(
            code = code,
            text = text,
            message = messageDto.toMessage(),
            redirectUrl = redirectUrl,
        )
    }
)
