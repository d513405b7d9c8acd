/*
 * Lets Java code in MyAccountActivity rerun a refresh callback whenever the user repository's
 * mobile network operator flow emits, with collection tied to the activity lifecycle.
 */
package cz.o2.domobilu.activities.helper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.gardenex.kit.common.extension.dropOne
import cz.o2.active.clean.domain.repository.user.UserRepository
import cz.o2.domobilu.activities.MyAccountActivity
import kotlinx.coroutines.launch

@Deprecated(message = "Use Kotlin directly when migrating code to compose")
object BookReaderDataChangeJavaHelper {

    @Deprecated(message = "Use Kotlin directly when migrating code to compose")
    @JvmOverloads
    @JvmStatic
    fun observeBookReaderDataChanges(
        activity: MyAccountActivity,
        userRepository: UserRepository,
        refreshCallback: () -> Unit
    ) {
        activity.lifecycleScope.launch {
            // The block starts each time the activity reaches STARTED and is cancelled when it
            // stops, so collection pauses in the background and resumes on return.
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // The whole chain, dropOne included, is rebuilt on every restart.
                    userRepository.observeMobileNetworkOperator()
                        .dropOne()
                        .collect {
                            refreshCallback()
                        }
                }
            }
        }
    }
}
