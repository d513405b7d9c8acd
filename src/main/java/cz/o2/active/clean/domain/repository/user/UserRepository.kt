package cz.o2.active.clean.domain.repository.user

import cz.o2.active.clean.domain.repository.user.model.UserBookReaderData
import cz.o2.active.clean.domain.repository.user.model.UserBookReaderType
import cz.o2.active.clean.domain.repository.user.model.UserMobileNetworkOperator
import cz.o2.active.clean.domain.repository.user.model.UserPaymentBlockingType
import cz.o2.active.clean.domain.repository.user.model.UserPaymentMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate

interface UserRepository {

    suspend fun clearSession()

    /**
     * A synchronous read, unlike the suspending writes in this interface.
     */
    fun isSubscribed(): Boolean

    @Deprecated("")
    fun setPremiumFlag(premium: Boolean)

    fun getPaymentMethod(): UserPaymentMethod?

    fun observePaymentMethod(): Flow<UserPaymentMethod?>

    @Deprecated("")
    fun isPaymentMethodActive(method: UserPaymentMethod?, date: Instant?): Boolean

    /**
     * The method and its date are saved together, and either may be null.
     */
    suspend fun savePaymentMethod(method: UserPaymentMethod?, date: Instant?)

    suspend fun updatePaymentMethodDate(method: UserPaymentMethod?, date: Instant?)

    @Deprecated("")
    fun setPaymentBlockingType(type: UserPaymentBlockingType?)

    fun getPaymentBlockingType(): UserPaymentBlockingType?

    fun observePaymentBlockingType(): Flow<UserPaymentBlockingType?>

    fun observeMobileNetworkOperator(): Flow<UserMobileNetworkOperator?>

    /**
     * Deprecated and non-suspending. saveMobileNetworkOperator takes the same argument but
     * suspends.
     */
    @Deprecated("")
    fun setMobileNetworkOperator(pnkId: UserMobileNetworkOperator?)

    fun getMobileNetworkOperator(): UserMobileNetworkOperator?

    suspend fun saveMobileNetworkOperator(pnkId: UserMobileNetworkOperator?)

    fun getBirthDate(): LocalDate?

    @Deprecated("")
    fun setBirthDate(date: LocalDate?)

    fun observeBookReaderType(): Flow<UserBookReaderType?>

    /**
     * Each of these three writes is scoped to the given reader type. They update the date, the id,
     * or both type and date.
     */
    suspend fun setBookReaderType(type: UserBookReaderType, date: Instant?)

    suspend fun setBookReaderTypeId(type: UserBookReaderType, id: String?)

    suspend fun setBookReaderTypeDate(type: UserBookReaderType, date: Instant?)

    @Deprecated("")
    fun setBookReaderData(data: UserBookReaderData)

    /**
     * Non-null, unlike the other getters here.
     */
    fun getBookReaderData(): UserBookReaderData

    suspend fun saveBookReaderData(data: UserBookReaderData)

    /**
     * The element type is left open, so collectors receive untyped values.
     */
    fun observeUserData(): Flow<*>
}
