/*
 * Lets Java code run a callback for each user data emission from UserRepository that passes
 * dropOne, and only while the owner's lifecycle is at least the given state, which is STARTED by
 * default.
 */
package cz.o2.domobilu.activities.helper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.gardenex.kit.common.extension.dropOne
import cz.o2.active.clean.domain.repository.user.UserRepository
import kotlinx.coroutines.launch

@Deprecated("Just for Java - Remove after Java rewrite")
object PaymentMethodChangeJavaHelper {

    @JvmOverloads
    @JvmStatic
    @Deprecated("Just for Java - Remove after Java rewrite")
    fun observePaymentMethodChanges(
        owner: LifecycleOwner,
        userRepository: UserRepository,
        callback: () -> Unit,
        state: Lifecycle.State = Lifecycle.State.STARTED,
    ) {
        owner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the inner collection when the lifecycle drops below state
            // and starts it again on re-entry, so the flow is collected afresh each time.
            owner.repeatOnLifecycle(state) {
                // Observe user payment method changes
                launch {
                    userRepository.observeUserData()
                        .dropOne()
                        .collect {
                            callback()
                        }
                }
            }
        }
    }
}
