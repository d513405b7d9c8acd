/*
 * Maps an authorization state to a logged-in flag, as a function object.
 */
package cz.o2.active.clean.presentation.favorites.viewmodel.activity

import cz.o2.active.clean.user.domain.model.UserAuthorizationState

/**
 * True while the user is authorized.
 */
object CheckIfIsUserLoggedInTransformFunction : (UserAuthorizationState) -> Boolean {
    /**
     * Every other state yields false.
     */
    override fun invoke(state: UserAuthorizationState): Boolean = state is UserAuthorizationState.Authorized
}
