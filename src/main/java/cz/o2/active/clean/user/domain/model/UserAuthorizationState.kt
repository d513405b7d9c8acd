package cz.o2.active.clean.user.domain.model

/**
 * Defines the state of current user authorization.
 */
sealed interface UserAuthorizationState {
    /**
     * Used when no user is authorized.
     */
    data object Unauthorized : UserAuthorizationState

    /**
     * Represents an authorized user with [sessionId].
     */
    data class Authorized(
        val sessionId: String,
    ) : UserAuthorizationState
}
