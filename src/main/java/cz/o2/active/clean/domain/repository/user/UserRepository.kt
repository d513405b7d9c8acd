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

    /**
     * Whether the user allowed tracking. A missing value counts as allowed.
     */
    suspend fun isTrackingAllowed(): Boolean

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

    /**
     * Saves the method only when [date] is later than the stored one, and carrier billing only for
     * O2 customers. Returns whether it was saved.
     */
    suspend fun updatePaymentMethodDate(method: UserPaymentMethod?, date: Instant?): Boolean

    fun observePaymentMethodTime(): Flow<Instant?>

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
     * Each of these three writes is scoped to the given reader type. setBookReaderType saves type and
     * date only when [date] is later than the stored one and returns whether it did; the others
     * update the id, or both type and date.
     */
    suspend fun setBookReaderType(type: UserBookReaderType, date: Instant?): Boolean

    suspend fun setBookReaderTypeId(type: UserBookReaderType, id: String?)

    suspend fun setBookReaderTypeDate(type: UserBookReaderType, date: Instant?)

    @Deprecated("")
    fun setBookReaderData(data: UserBookReaderData)

    /**
     * Non-null, unlike the other getters here.
     */
    fun getBookReaderData(): UserBookReaderData

    suspend fun saveBookReaderData(data: UserBookReaderData)

    fun observeUserData(): Flow<UserPaymentMethod?>
}
