package cz.o2.active.clean.data.source.remote.user

import com.gardenex.kit.common.data.model.result.Result
import cz.o2.active.clean.data.source.remote.user.model.request.SetUserBookReaderTypeRequestDto
import cz.o2.active.clean.data.source.remote.user.model.request.UserOrdersRequestDto
import cz.o2.active.clean.data.source.remote.user.model.response.order.UserOrderProductTypeDto
import cz.o2.active.clean.data.source.remote.user.model.response.reader.UserBookReaderTypeDto
import cz.o2.domobilu.application.O2Application
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInApp

/**
 * The user's orders and reader setting, against the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = O2Application::class)
class UserRemoteDataSourceImplTest {

    private val source get() = UserRemoteDataSourceImpl(StandInApp.component.apiClientProvider.get())

    @Test
    fun ordersListWhatWasPaid() = runBlocking {
        StandInApp.signIn("420601000401")
        StandInApp.server.markPaid("420601000401", "ab1-2001", 129)

        val orders = source.getOrders(UserOrdersRequestDto(0, 10)) as Result.Success

        val order = orders.data.ordersDto.single()
        assertEquals(129, order.czk)
        assertEquals(UserOrderProductTypeDto.AUDIOBOOK, order.productsDto.single().type)
        assertEquals("ab1-2001", order.productsDto.single().id)
    }

    @Test
    fun readerTypeIsStored() = runBlocking {
        StandInApp.signIn("420601000402")

        val set = source.setBookReaderType(SetUserBookReaderTypeRequestDto(UserBookReaderTypeDto.KINDLE)) as Result.Success

        assertEquals(UserBookReaderTypeDto.KINDLE, set.data.bookReaderDataDto.readerTypeDto)
    }
}
