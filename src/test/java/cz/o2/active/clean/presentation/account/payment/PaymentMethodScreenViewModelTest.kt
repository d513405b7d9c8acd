/*
 * Tests PaymentMethodScreenViewModel against two java.lang.reflect.Proxy repositories. The local
 * proxy answers with three MutableStateFlow fields that the tests change. The remote proxy records
 * each method passed to updatePaymentMethod in sent. Each flow change is followed by
 * looper.idle(), so the state collected on Dispatchers.Main catches up before uiState.value is
 * read. JUnit makes a new instance for each test, so the flows and sent start fresh every time.
 */
package cz.o2.active.clean.presentation.account.payment

import android.os.Looper
import cz.o2.active.clean.domain.repository.user.UserRemoteRepository
import cz.o2.active.clean.domain.repository.user.UserRepository
import cz.o2.active.clean.domain.repository.user.model.UserMobileNetworkOperator
import cz.o2.active.clean.domain.repository.user.model.UserPaymentBlockingType
import cz.o2.active.clean.domain.repository.user.model.UserPaymentMethod
import cz.o2.active.clean.presentation.account.payment.compose.action.PaymentMethodScreenAction
import cz.o2.active.clean.presentation.account.payment.compose.state.PaymentMethodWarningMessageUiState
import cz.o2.active.clean.presentation.account.payment.viewmodel.screen.PaymentMethodScreenViewModel
import cz.o2.active.clean.presentation.common.compose.component.menu.SelectableWideMenuItemUiState
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Payment method screen: which methods the user may choose, the blocking warning, and that a tap
 * on an available method is sent to the server.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodScreenViewModelTest {

    /**
     * The starting values are a stored card, no blocking and the one operator value for which
     * carrier billing is offered as Enabled.
     */
    private val method = MutableStateFlow<UserPaymentMethod?>(UserPaymentMethod.CARD)
    private val blocking = MutableStateFlow<UserPaymentBlockingType?>(null)
    private val operator = MutableStateFlow<UserMobileNetworkOperator?>(UserMobileNetworkOperator.O2)
    /**
     * Only the remote proxy adds to this list; the second test compares it against the exact list
     * it expects.
     */
    private val sent = mutableListOf<UserPaymentMethod>()

    // The user's stored data as the three flows the screen reads; the other members are unused.
    private val userRepository = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(UserRepository::class.java)
    ) { _, m, _ ->
        when (m.name) {
            "observePaymentMethod" -> method
            "observePaymentBlockingType" -> blocking
            "observeMobileNetworkOperator" -> operator
            "hashCode" -> 0
            else -> throw UnsupportedOperationException(m.name)
        }
    } as UserRepository

    /**
     * Every method except hashCode and updatePaymentMethod throws with its name, so an unexpected
     * remote call fails the test.
     */
    private val userRemoteRepository = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(UserRemoteRepository::class.java)
    ) { _, m, args ->
        if (m.name == "hashCode") return@newProxyInstance 0
        // hashCode answers 0 so that code hashing the proxy does not reach this throw; both
        // proxies do the same.
        if (m.name != "updatePaymentMethod") throw UnsupportedOperationException(m.name)
        sent += args[0] as UserPaymentMethod
        // A new active Job is returned as the call's result.
        Job()
    } as UserRemoteRepository

    @Test
    fun carrierBillingNeedsO2WithoutBlockingAndHardBlockingDisablesTheCard() {
        val model = PaymentMethodScreenViewModel(userRepository, userRemoteRepository)
        val scope = CoroutineScope(Dispatchers.Main)
        // The empty collector keeps a subscriber on uiState while the test reads uiState.value.
        scope.launch { model.uiState.collect {} }
        val looper = shadowOf(Looper.getMainLooper())
        // Maps each row's method to its selectable state so that one assert checks every row. If
        // two rows had the same method, associate would keep the last one.
        fun states() = model.uiState.value.items.associate { it.method to it.selectableState }

        looper.idle()
        assertEquals(
            mapOf(
                UserPaymentMethod.CARRIER to SelectableWideMenuItemUiState.Enabled,
                UserPaymentMethod.CARD to SelectableWideMenuItemUiState.Selected,
            ),
            states()
        )
        assertEquals(null, model.uiState.value.warningMessageUiState)

        // Changing only the operator is enough to disable carrier billing.
        operator.value = UserMobileNetworkOperator.VODAFONE
        looper.idle()
        assertEquals(SelectableWideMenuItemUiState.Disabled, states()[UserPaymentMethod.CARRIER])

        // Both flows change before a single idle, so the state checked next reflects both changes
        // together.
        operator.value = UserMobileNetworkOperator.O2
        blocking.value = UserPaymentBlockingType.SOFT
        looper.idle()
        assertEquals(SelectableWideMenuItemUiState.Disabled, states()[UserPaymentMethod.CARRIER])
        assertEquals(SelectableWideMenuItemUiState.Selected, states()[UserPaymentMethod.CARD])
        assertEquals(PaymentMethodWarningMessageUiState.O2PaymentBlocked, model.uiState.value.warningMessageUiState)

        // Hard blocking disables the card as well, even though it is the stored method, and the
        // warning changes from the one for soft blocking.
        blocking.value = UserPaymentBlockingType.HARD
        looper.idle()
        assertEquals(SelectableWideMenuItemUiState.Disabled, states()[UserPaymentMethod.CARD])
        assertEquals(PaymentMethodWarningMessageUiState.AllPaymentsBlocked, model.uiState.value.warningMessageUiState)
        scope.cancel()
    }

    @Test
    fun onlyAnEnabledMethodIsSentToTheServer() {
        val model = PaymentMethodScreenViewModel(userRepository, userRemoteRepository)
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { model.uiState.collect {} }
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()

        // The selected card and, without O2, the disabled carrier billing are not sent.
        operator.value = UserMobileNetworkOperator.T_MOBILE
        looper.idle()
        // Taps every row with no idle in between, so each tap sees the same state. The assert
        // follows at once, so any send must happen inside onAction itself.
        model.uiState.value.items.forEach { model.onAction(PaymentMethodScreenAction.PaymentMethodItemClick(it)) }
        assertEquals(emptyList<UserPaymentMethod>(), sent)

        operator.value = UserMobileNetworkOperator.O2
        looper.idle()
        model.uiState.value.items.forEach { model.onAction(PaymentMethodScreenAction.PaymentMethodItemClick(it)) }
        // Only carrier billing is sent: it is now Enabled, while the card, being Selected, sends
        // nothing.
        assertEquals(listOf(UserPaymentMethod.CARRIER), sent)
        scope.cancel()
    }
}
