package cz.o2.active.clean.data.network.mapper

import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.data.model.result.Result

import cz.o2.active.clean.data.source.remote.common.model.response.ErrorResponseDto
import cz.o2.active.clean.data.source.remote.common.model.response.MessageDto
import cz.o2.active.clean.domain.repository.common.model.Message

/**
 * A null receiver gives null, so a missing message stays absent and does not fail.
 */
fun MessageDto?.toMessage() = this?.run {
    Message(
        id = id,
        icon = icon,
        text = text,
        title = title,
        rootId = rootId,
        design = design,
        linkUrl = linkUrl,
        okButton = okButton,
        linkTitle = linkTitle,
        bannerUrl = bannerUrl,
        loginText = loginText,
        continueUrl = continueUrl,
        dialogHeight = dialogHeight,
        cancelButton = cancelButton,
        hasConfirmation = hasConfirmation,
        confirmationPath = confirmationPath,
        notificationsText = notificationsText,
        requireNotifications = requireNotifications,
    )
}

/**
 * Code "403" maps to Forbidden and drops text, message and redirectUrl. Every other code keeps
 * them in Underlying.
 */
fun ErrorResponseDto.toErrorResult() = Result.Error(
    when (code) {
        "403" -> ErrorType.Network.Forbidden
        else -> ErrorType.Network.Underlying(
            code = code,
            text = text,
            message = message?.toMessage(),
            redirectUrl = redirectUrl,
        )
    }
)
