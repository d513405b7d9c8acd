/*
 * Builds BookReaderTypeScreenViewModel over two reflection proxies. One proxy returns readerType
 * from observeBookReaderType. The other appends each updateBookReader argument to sent and returns
 * a new Job. Every other call throws with the method's name, except hashCode, which answers 0. The
 * test changes readerType, idles the main looper so that the collected uiState catches up, and
 * then reads uiState.value.
 */
package cz.o2.active.clean.presentation.account.reader

import android.os.Looper
import cz.o2.active.clean.domain.repository.user.UserRemoteRepository
import cz.o2.active.clean.domain.repository.user.UserRepository
import cz.o2.active.clean.domain.repository.user.model.UserBookReaderType
import cz.o2.active.clean.presentation.account.reader.compose.action.BookReaderTypeScreenAction
import cz.o2.active.clean.presentation.account.reader.viewmodel.screen.BookReaderTypeScreenViewModel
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
 * Book reader type screen: the stored reader is the selected row, and a tap sends the chosen
 * reader to the server.
 */
@RunWith(RobolectricTestRunner::class)
class BookReaderTypeScreenViewModelTest {

    @Test
    fun theStoredReaderIsSelectedAndATapSendsTheChosenOne() {
        // Null means no type is stored, so no row starts Selected.
        val readerType = MutableStateFlow<UserBookReaderType?>(null)
        val sent = mutableListOf<UserBookReaderType>()
        val userRepository = Proxy.newProxyInstance(
            javaClass.classLoader, arrayOf(UserRepository::class.java)
        ) { _, m, _ ->
            when (m.name) {
                "observeBookReaderType" -> readerType
                "hashCode" -> 0
                else -> throw UnsupportedOperationException(m.name)
            }
        } as UserRepository
        // Job().also creates the Job and records the argument before returning the Job as the
        // call's result.
        val userRemoteRepository = Proxy.newProxyInstance(
            javaClass.classLoader, arrayOf(UserRemoteRepository::class.java)
        ) { _, m, args ->
            when (m.name) {
                "updateBookReader" -> Job().also { sent += args[0] as UserBookReaderType }
                "hashCode" -> 0
                else -> throw UnsupportedOperationException(m.name)
            }
        } as UserRemoteRepository

        val model = BookReaderTypeScreenViewModel(userRepository, userRemoteRepository)
        val scope = CoroutineScope(Dispatchers.Main)
        // The empty collector keeps uiState subscribed while its value is read.
        scope.launch { model.uiState.collect {} }
        val looper = shadowOf(Looper.getMainLooper())
        // Maps each row's type to its selectable state so that one assert covers both rows.
        fun states() = model.uiState.value.items.associate { it.type to it.selectableState }

        looper.idle()
        assertEquals(
            mapOf(
                UserBookReaderType.KINDLE to SelectableWideMenuItemUiState.Enabled,
                UserBookReaderType.POCKET_BOOK to SelectableWideMenuItemUiState.Enabled,
            ),
            states()
        )

        // Storing the second type selects its row and leaves the first one Enabled.
        readerType.value = UserBookReaderType.POCKET_BOOK
        looper.idle()
        assertEquals(SelectableWideMenuItemUiState.Selected, states()[UserBookReaderType.POCKET_BOOK])
        assertEquals(SelectableWideMenuItemUiState.Enabled, states()[UserBookReaderType.KINDLE])

        // The first row is the type that is not stored, so tapping it sends that type. The assert
        // needs no idle, so onAction reaches the remote repository at once.
        model.onAction(BookReaderTypeScreenAction.BookReaderTypeItemClick(model.uiState.value.items.first()))
        assertEquals(listOf(UserBookReaderType.KINDLE), sent)
        scope.cancel()
    }
}
