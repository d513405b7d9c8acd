/*
 * Keeps user state in one UserPreferences DataStore and exposes each stored field as its own Flow.
 * Every write goes through updateData with a copy of the stored object, so each call changes only
 * the fields it names. Blocking getters and deprecated setters wrap the suspend versions in
 * runBlocking. A UserManager listener registered at construction pushes operator and tracking
 * updates into the store off the calling thread, and operator writes may also set a Firebase
 * Analytics user property.
 */
package cz.o2.active.clean.data.repository.user

import androidx.datastore.core.DataStore
import com.google.firebase.analytics.FirebaseAnalytics
import com.gardenex.kit.common.domain.model.Email
import com.gardenex.kit.common.extension.compareInstants
import cz.o2.active.application.UserManager
import cz.o2.active.clean.data.source.local.preferences.user.UserPreferences
import cz.o2.active.clean.domain.repository.user.UserRepository
import cz.o2.active.clean.domain.repository.user.model.UserBookReaderData
import cz.o2.active.clean.domain.repository.user.model.UserBookReaderType
import cz.o2.active.clean.domain.repository.user.model.UserMobileNetworkOperator
import cz.o2.active.clean.domain.repository.user.model.UserPaymentBlockingType
import cz.o2.active.clean.domain.repository.user.model.UserPaymentMethod
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate

/**
 * Implements UserRepository on top of the injected DataStore; userManager is used only in init and
 * is not kept as a field.
 */
class UserRepositoryImpl @Inject constructor(
    userManager: UserManager,

    @cz.o2.active.clean.di.UserPreferences private val userPreferences: DataStore<UserPreferences>,
    private val firebaseAnalytics: FirebaseAnalytics
) : UserRepository {

    /**
     * Each flow maps the whole preferences stream to one field without deduplication, so it emits
     * again whenever any other field of UserPreferences is written, even if its own value is
     * unchanged.
     */
    private val paymentMethodFlow = userPreferences.data.map { it.paymentMethod }
    private val bookReaderDataFlow = userPreferences.data.map { it.bookReaderData }
    private val isTrackingAllowedFlow = userPreferences.data.map { it.isTrackingAllowed }
    private val paymentMethodTimeFlow = userPreferences.data.map { it.paymentMethodTime }
    private val paymentBlockingTypeFlow = userPreferences.data.map { it.paymentBlockingType }
    private val mobileNetworkOperatorFlow = userPreferences.data.map { it.mobileNetworkOperator }
    private val inAppReviewBlockingEndDateFlow =
        userPreferences.data.map { it.inAppReviewBlockingEndDate }

    init {
        // Each callback launches a new coroutine on Dispatchers.IO and returns at once, so the
        // writes finish after the callback and are not tied to any lifecycle.
        userManager.addListener(object : UserManager.Listener {
            override fun onUserUpdateStarted(operator: UserMobileNetworkOperator?, isTrackingAllowed: Boolean) {
                // Tracking is stored before the operator because saveMobileNetworkOperator reads
                // the tracking flag to decide whether to send the analytics property.
                CoroutineScope(Dispatchers.IO).launch {
                    updateIsTrackingAllowed(isTrackingAllowed)
                    saveMobileNetworkOperator(operator)
                }
            }

            override fun onSessionChanged(sessionId: String?) {
                // no session anymore: the stored operator no longer applies
                if (sessionId == null) {
                    CoroutineScope(Dispatchers.IO).launch {
                        // A null operator skips the analytics call in saveMobileNetworkOperator,
                        // so the last customer_operator property sent stays set.
                        saveMobileNetworkOperator(null)
                    }
                }
            }
        })
    }

    /**
     * Blocks the calling thread until the DataStore write completes.
     */
    @Deprecated("blocking")
    override fun setBookReaderData(data: UserBookReaderData) = runBlocking {
        saveBookReaderData(data)
    }
    override suspend fun saveBookReaderData(data: UserBookReaderData) {
        userPreferences.updateData { it.copy(bookReaderData = data) }
    }

    /**
     * Blocks until the first stored value is read, and falls back to a default UserBookReaderData
     * when the flow yields none or the field is null.
     */
    override fun getBookReaderData(): UserBookReaderData = runBlocking {
        bookReaderDataFlow.firstOrNull() ?: UserBookReaderData()
    }

    override suspend fun setBookReaderTypeId(type: UserBookReaderType, id: String?) {
        userPreferences.updateData {
            it.copy(
                bookReaderData = when (type) {
                    // Only the email for the given type is replaced, and a null id clears it; the
                    // other reader's email and readerTypeTime are kept, then readerType is set to
                    // type.
                    UserBookReaderType.KINDLE -> it.bookReaderData.copy(kindleEmail = id?.let(::Email))
                    UserBookReaderType.POCKET_BOOK -> it.bookReaderData.copy(pocketBookEmail = id?.let(::Email))
                }.copy(readerType = type)
            )
        }
    }

    override suspend fun setBookReaderTypeDate(type: UserBookReaderType, instant: Instant?) {
        // Sets readerType and readerTypeTime together, starting from a default UserBookReaderData
        // when none is stored; both emails are left as they were.
        userPreferences.updateData {
            it.copy(
                bookReaderData = (it.bookReaderData ?: UserBookReaderData()).copy(
                    readerType = type,
                    readerTypeTime = instant
                )
            )
        }
    }

    override suspend fun setBookReaderType(type: UserBookReaderType, instant: Instant?): Boolean {
        // Writes only when compareInstants reports instant as after the stored readerTypeTime. For
        // a stored 10:00, an instant of 10:05 gives a write and true, while 10:00 or 09:55 gives
        // false and nothing changes.
        if (compareInstants(
                instant,
                bookReaderDataFlow.firstOrNull()?.readerTypeTime
            ) > 0
        ) {
            setBookReaderTypeDate(type, instant)
            return true
        }

        return false
    }

    override fun observeBookReaderType(): Flow<UserBookReaderType?> {
        return bookReaderDataFlow.map { it.readerType }
    }

    /**
     * Stores isEnabled as the tracking flag that isSubscribed and isTrackingAllowed read, blocking
     * until written.
     */
    @Deprecated("blocking")
    override fun setPremiumFlag(isEnabled: Boolean) = runBlocking {
        updateIsTrackingAllowed(isEnabled)
    }

    /**
     * Called by the listener in init before saveMobileNetworkOperator, and by setPremiumFlag.
     */
    internal suspend fun updateIsTrackingAllowed(isEnabled: Boolean) {
        userPreferences.updateData { it.copy(isTrackingAllowed = isEnabled) }
    }

    override fun isSubscribed(): Boolean = runBlocking {
        isTrackingAllowedFlow.firstOrNull() ?: true
    }


    // payment

    @Deprecated("blocking")
    override fun setPaymentBlockingType(type: UserPaymentBlockingType?) = runBlocking {
        // Passing null clears the stored blocking type.
        updatePaymentBlockingType(type)
    }

    private suspend fun updatePaymentBlockingType(type: UserPaymentBlockingType?) {
        userPreferences.updateData { it.copy(paymentBlockingType = type) }
    }

    override fun observePaymentBlockingType(): Flow<UserPaymentBlockingType?> {
        return paymentBlockingTypeFlow
    }

    override fun getPaymentBlockingType(): UserPaymentBlockingType? = runBlocking {
        paymentBlockingTypeFlow.firstOrNull()
    }

    @Deprecated("blocking")
    override fun isPaymentMethodActive(
        event: UserPaymentMethod?,
        instant: Instant?
    ): Boolean = runBlocking {
        // Returns whether updatePaymentMethodDate stored the event, blocking the caller meanwhile.
        updatePaymentMethodDate(event, instant)
    }

    override suspend fun updatePaymentMethodDate(
        event: UserPaymentMethod?,
        instant: Instant?
    ): Boolean {
        // A payment method is stored only when the new instant is later than the stored time and
        // either the stored operator is O2 or the event is not CARRIER. For example, with a newer
        // instant, a CARRIER event returns false and stores nothing when the stored operator is
        // another one or null. A non-CARRIER event is stored whatever the operator.
        if (compareInstants(instant, paymentMethodTimeFlow.firstOrNull()) > 0) {

            val mobileNetworkOperator = mobileNetworkOperatorFlow.firstOrNull()
            if (mobileNetworkOperator == UserMobileNetworkOperator.O2
                || event != UserPaymentMethod.CARRIER
            ) {
                savePaymentMethod(event, instant)
                return true
            }
        }

        return false
    }

    /**
     * Returns the same flow as observePaymentMethod.
     */
    override fun observeUserData(): Flow<UserPaymentMethod?> {
        return paymentMethodFlow
    }

    override fun observePaymentMethod(): Flow<UserPaymentMethod?> {
        return paymentMethodFlow
    }

    override fun observePaymentMethodTime(): Flow<Instant?> {
        return paymentMethodTimeFlow
    }

    override fun getPaymentMethod(): UserPaymentMethod? = runBlocking {
        paymentMethodFlow.firstOrNull()
    }

    override suspend fun savePaymentMethod(method: UserPaymentMethod?, instant: Instant?) {
        // Method and time are written in one update, so the time compared in
        // updatePaymentMethodDate stays in step with the stored method.
        userPreferences.updateData { it.copy(paymentMethod = method, paymentMethodTime = instant) }
    }

    // operator

    override fun getMobileNetworkOperator(): UserMobileNetworkOperator? = runBlocking {
        mobileNetworkOperatorFlow.firstOrNull()
    }

    @Deprecated("blocking")
    override fun setMobileNetworkOperator(operator: UserMobileNetworkOperator?) = runBlocking {
        saveMobileNetworkOperator(operator)
    }

    override suspend fun saveMobileNetworkOperator(operator: UserMobileNetworkOperator?) {
        // The analytics property is set only for a non-null operator and only while the stored
        // tracking flag reads true. If the write throws, analytics is never touched.
        userPreferences.updateData { it.copy(mobileNetworkOperator = operator) }
        operator?.let { newOperator ->
            if (isTrackingAllowed()) {
                firebaseAnalytics.setUserProperty(
                    "customer_operator",
                    newOperator.analyticsName
                )
            }
        }
    }

    override suspend fun isTrackingAllowed(): Boolean {
        // Uses the same default as isSubscribed, so both report true when nothing is
        // stored.
        return isTrackingAllowedFlow.firstOrNull() ?: true
    }

    override fun observeMobileNetworkOperator(): Flow<UserMobileNetworkOperator?> {
        return mobileNetworkOperatorFlow
    }

    // in-app review

    @Deprecated("blocking")
    override fun setBirthDate(endDate: LocalDate?) = runBlocking {
        // Writes endDate to inAppReviewBlockingEndDate, blocking the caller; null clears it.
        updateInAppReviewBlockingEndDate(endDate)
    }

    private suspend fun updateInAppReviewBlockingEndDate(endDate: LocalDate?) {
        userPreferences.updateData { it.copy(inAppReviewBlockingEndDate = endDate) }
    }

    /**
     * Reads inAppReviewBlockingEndDate, the same field setBirthDate writes.
     */
    override fun getBirthDate(): LocalDate? = runBlocking {
        inAppReviewBlockingEndDateFlow.firstOrNull()
    }
}
