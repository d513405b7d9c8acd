/*
 * Exposes the current user authorization state as a StateFlow, which always holds a current value
 * that collectors can observe.
 */
package cz.o2.active.clean.user.domain

import cz.o2.active.clean.user.domain.model.UserAuthorizationState
import kotlinx.coroutines.flow.StateFlow

interface UserAuthorizationStateFlow {
    val state: StateFlow<UserAuthorizationState>
}
