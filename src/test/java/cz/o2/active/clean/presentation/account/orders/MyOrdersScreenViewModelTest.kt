/*
 * Signs a number in through StandInApp and builds MyOrdersScreenViewModel from the providers of
 * its component. The first test records every reminderSendingUiState that screenState emits and
 * walks the dialog states from button to confirmation, sending, result and close. The second test
 * feeds pagingItems into an AsyncPagingDataDiffer and reads the first order's formatted price.
 * Both tests collect on Dispatchers.Main, which runs only while the main looper is idled or a wait
 * is in progress, and both cancel their scope at the end.
 */
package cz.o2.active.clean.presentation.account.orders

import android.os.Looper
import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import cz.o2.active.clean.presentation.account.orders.compose.action.MyOrdersScreenAction
import cz.o2.active.clean.presentation.account.orders.compose.state.MyOrdersItemUiState
import cz.o2.active.clean.presentation.account.orders.compose.state.MyOrdersReminderSendingUiState
import cz.o2.active.clean.presentation.account.orders.usecase.GetProductItemDetailIntentUseCase
import cz.o2.active.clean.presentation.account.orders.viewmodel.screen.MyOrdersScreenViewModel
import standin.waitFor
import cz.o2.domobilu.application.O2Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInApp

/**
 * My orders, gift reminder: the button asks for confirmation, the confirmation sends the reminder to the
 * server (the stand-in knows no such gift) and the answer is shown until the user closes it; an
 * order's price is shown in crowns.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = O2Application::class)
class MyOrdersScreenViewModelTest {

    @Test
    fun giftReminderIsConfirmedSentAndItsFailureShownUntilClosed() {
        StandInApp.signIn("420601000701")
        val viewModel = viewModel()
        val states = mutableListOf<MyOrdersReminderSendingUiState?>()
        val scope = CoroutineScope(Dispatchers.Main)
        // Keeps the whole history, nulls included, so the test can later see that Sending appeared
        // even after it has been replaced by the result.
        scope.launch { viewModel.screenState.collect { states += it.reminderSendingUiState } }
        shadowOf(Looper.getMainLooper()).idle()

        // The id given here is carried into the Confirmation state and checked two lines below.
        val recipient = MyOrdersItemUiState.Footer.Gift.Recipient(id = "gift-1", msisdn = StringDesc.ofText("420601000702"))
        viewModel.onAction(MyOrdersScreenAction.GiftReminderButtonClick(recipient))
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails the test if the click produced any state other than a confirmation.
        val confirmation = states.last() as MyOrdersReminderSendingUiState.Confirmation
        assertEquals("gift-1", confirmation.id)

        // Hands the same Confirmation back, as the dialog's confirm button would.
        viewModel.onAction(MyOrdersScreenAction.ReminderConfirmationDialogConfirmClick(confirmation))
        // The reply may come only after the looper has been idled, so the loop idles and sleeps 5
        // ms in turn for up to 10 000 ms. If the deadline passes, the asserts below fail instead
        // of the test hanging.
        val deadline = System.currentTimeMillis() + 10_000
        while (states.last() !is MyOrdersReminderSendingUiState.Result && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue(MyOrdersReminderSendingUiState.Sending in states)
        assertTrue(states.last() is MyOrdersReminderSendingUiState.Result)
        // Any Result except Success passes, because the exact failure kind is not checked.
        assertNotEquals(MyOrdersReminderSendingUiState.Result.Success, states.last())

        viewModel.onAction(MyOrdersScreenAction.ReminderSendingResultDialogConfirmClick)
        shadowOf(Looper.getMainLooper()).idle()
        // Closing the result dialog sets the state back to null, which hides every reminder
        // dialog.
        assertNull(states.last())
        scope.cancel()
    }

    @Test
    fun anOrderShowsWhatItCostInCrowns() {
        StandInApp.signIn("420601000704")
        // The expected "199 Kč" below comes from this amount of 199 for item ab1-2001.
        StandInApp.server.markPaid("420601000704", "ab1-2001", 199)
        // Items are the same when their ids match and have the same contents when they are equal.
        // The update callback ignores every change, because the test reads only itemCount and
        // getItem.
        val orders = AsyncPagingDataDiffer(object : DiffUtil.ItemCallback<MyOrdersItemUiState>() {
            override fun areItemsTheSame(old: MyOrdersItemUiState, new: MyOrdersItemUiState) = old.id == new.id
            override fun areContentsTheSame(old: MyOrdersItemUiState, new: MyOrdersItemUiState) = old == new
        }, object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) = Unit
            override fun onRemoved(position: Int, count: Int) = Unit
            override fun onMoved(fromPosition: Int, toPosition: Int) = Unit
            override fun onChanged(position: Int, count: Int, payload: Any?) = Unit
        }, Dispatchers.Main, Dispatchers.Main)
        val scope = CoroutineScope(Dispatchers.Main)
        // collectLatest drops an unfinished submitData when newer PagingData arrives.
        scope.launch { viewModel().pagingItems.collectLatest { orders.submitData(it) } }
        waitFor("the order") { orders.itemCount > 0 }
        // resolveInContext turns the StringDesc into text, so 199 is expected to read as "199 Kč".
        assertEquals("199 Kč", orders.getItem(0)!!.header.priceFormatted.resolveInContext(StandInApp.app))
        scope.cancel()
    }

    /**
     * Each call builds a new view model from providers of the shared component; the second test
     * builds its view model inside launch.
     */
    private fun viewModel(): MyOrdersScreenViewModel {
        val component = StandInApp.component
        return MyOrdersScreenViewModel(
            StandInApp.app,
            component.connectivityRepository.get(),
            component.deepLinksHandler.get(),
            component.userRemoteRepository.get(),
            GetProductItemDetailIntentUseCase(StandInApp.app),
        )
    }
}
