/*
 * Exposes UserManager's CZ flag as a StateFlow<Boolean>. The flow starts from userCz, read at
 * construction. On first collection it registers a listener that pushes each onCzFlagChanged
 * value.
 */
package cz.o2.active.clean.user.data

import com.gardenex.kit.common.domain.foreign.UserServerCountryProvider
import cz.o2.active.application.UserManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.stateIn

class UserServerCountryProviderImpl @Inject constructor(
	manager: UserManager
) : UserServerCountryProvider {

	/**
	 * Returns the single private flow, so every caller shares one upstream listener.
	 */
	override val userServerCountry: StateFlow<Boolean>
		get() = isCz
	private val isCz: StateFlow<Boolean>

	init {
		isCz = channelFlow {
			// Only onCzFlagChanged is overridden, so other UserManager events leave this flow
			// unchanged.
			val listener = object : UserManager.Listener {
				override fun onCzFlagChanged(cz: Boolean) {
					trySend(cz)
				}
			}

			manager.addListener(listener)

			awaitClose {
				manager.listeners.remove(listener)
			}
		}.stateIn(
			scope = CoroutineScope(Dispatchers.Default),
			started = SharingStarted.Lazily,
			initialValue = manager.userCz
		)
	}
}
