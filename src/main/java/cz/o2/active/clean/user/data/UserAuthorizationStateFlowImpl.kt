/*
 * Turns UserManager's session callbacks into a StateFlow of authorization state: a session id
 * becomes Authorized carrying that id, and null becomes Unauthorized. The flow starts from the
 * session read at construction. Because sharing starts Lazily, the listener is registered only on
 * first collection, and it then stays active in a Default-dispatcher scope.
 */
package cz.o2.active.clean.user.data

import cz.o2.active.application.UserManager
import cz.o2.active.clean.user.domain.UserAuthorizationStateFlow
import cz.o2.active.clean.user.domain.model.UserAuthorizationState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.stateIn

class UserAuthorizationStateFlowImpl @Inject constructor(
	manager: UserManager
) : UserAuthorizationStateFlow {

	override val state: StateFlow<UserAuthorizationState>

	init {
		state = channelFlow {
			val listener = object : UserManager.Listener {
				override fun onSessionChanged(sessionId: String?) {
					// trySend is needed because the callback cannot suspend; it drops the value
					// only if the channel is closed or its buffer is full.
					trySend(
						sessionId?.let { UserAuthorizationState.Authorized(it) }
							?: UserAuthorizationState.Unauthorized
					)
				}
			}

			manager.addListener(listener)

			awaitClose {
				// Removing the listener when the channel closes stops UserManager from calling
				// into a finished flow.
				manager.listeners.remove(listener)
			}
		}.stateIn(
			scope = CoroutineScope(Dispatchers.Default),
			started = SharingStarted.Lazily,
			initialValue = manager.sessionId
				?.let { UserAuthorizationState.Authorized(it) }
				?: UserAuthorizationState.Unauthorized
		)
	}
}
