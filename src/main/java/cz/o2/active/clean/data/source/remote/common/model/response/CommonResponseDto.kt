package cz.o2.active.clean.data.source.remote.common.model.response

import cz.o2.active.clean.data.source.remote.user.model.response.UserDto
import kotlinx.serialization.Serializable

/**
 * Common part of a server response: the user, an optional error and optional screen modifications.
 */
@Serializable
open class CommonResponseDto(
    var user: UserDto? = null,
    var error: ErrorResponseDto? = null,
    var modifications: ScreenModificationsDto? = null
)
