package cz.o2.active.clean.user.data

import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider.Connector
import com.gardenex.kit.common.extension.asMutableStateFlow
import com.gardenex.kit.common.extension.exceptionHandler
import cz.o2.active.application.UserManager
import cz.o2.active.clean.audiobook.AudiobookDetailViewModelSingleton
import cz.o2.active.clean.audiobook.presentation.AudiobookDetailViewModel
import cz.o2.active.clean.sync.domain.RemotePositionsStorage
import cz.o2.active.clean.user.domain.DeprecatedUserRepository
import cz.o2.domobilu.LoggedUserReadingListener
import cz.o2.domobilu.UserReadingListener
import cz.o2.domobilu.UserReadingListenerInstance
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@Deprecated("")
class DeprecatedUserRepositoryImpl @Inject constructor(
	manager: UserManager,
	private val userReadingListener: UserReadingListener,
	private val remotePositionsStorage: RemotePositionsStorage,
	private val configurationProvider: AudiobookPlayerConfigurationProvider,
	@AudiobookDetailViewModelSingleton private val audiobookDetailViewModel: AudiobookDetailViewModel
) : DeprecatedUserRepository {

	private var loggedIn = false

	init {
		manager.addListener(object : UserManager.Listener {

			override fun onSessionChanged(sessionId: String?) {
				if (sessionId != null) login(sessionId) else logout()
			}
		})

		// Handles a session that already exists at construction. The listener is added first, so a
		// session change right after this is still seen.
		manager.sessionId?.let { login(it) }
	}

	/**
	 * Synchronized with logout so the loggedIn flag, the connector state and the default reading
	 * listener are switched together.
	 */
	@Synchronized
	fun login(sessionId: String) {
		Timber.d("Login invoked.")

		// A repeated login first runs a full logout. The connector goes to Disconnect, clearing of
		// the local positions starts, and the detail source is cleared before reconnecting.
		if (loggedIn) logout()

		UserReadingListenerInstance.defaultListener = userReadingListener
		loggedIn = true
		configurationProvider.connectorConfig.connectionState.asMutableStateFlow().value =
			Connector.State.Connect

		try {
			remotePositionsStorage.requestSync(true)
		} catch (e: Exception) {
			// failures are ignored
		}
	}

	@Synchronized
	fun logout() {
		Timber.d("Logout invoked.")

		configurationProvider.connectorConfig.connectionState.asMutableStateFlow().value =
			Connector.State.Disconnect

		try {
			// The clearing runs in a new IO scope, so logout does not wait for it. The flag and the
			// default listener below are reset while the clearing may still be running.
			CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
				remotePositionsStorage.clearLocalData()
			}
		} catch (e: Exception) {
			// failures are ignored
		}
		try {
			audiobookDetailViewModel.updateSource(null, null, null, null)
		} catch (e: Exception) {
			// failures are ignored
		}

		loggedIn = false
		UserReadingListenerInstance.defaultListener = LoggedUserReadingListener()
	}
}
