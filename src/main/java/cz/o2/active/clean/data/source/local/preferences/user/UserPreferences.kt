/*
 * Holds per-user settings for payment, tracking consent, network operator and in-app review
 * blocking, marked serializable with kotlinx.serialization so they can be encoded as a whole.
 */
package cz.o2.active.clean.data.source.local.preferences.user

import cz.o2.active.clean.domain.repository.user.model.UserBookReaderData
import cz.o2.active.clean.domain.repository.user.model.UserMobileNetworkOperator
import cz.o2.active.clean.domain.repository.user.model.UserPaymentBlockingType
import cz.o2.active.clean.domain.repository.user.model.UserPaymentMethod
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so an empty JSON object decodes, and the no-argument constructor
 * gives tracking allowed with all other choices unset.
 */
@Serializable
data class UserPreferences(
    val paymentMethod: UserPaymentMethod? = null,
    val paymentMethodTime: Instant? = null,
    val bookReaderData: UserBookReaderData = UserBookReaderData(),
    val isTrackingAllowed: Boolean = true,
    val paymentBlockingType: UserPaymentBlockingType? = null,
    val mobileNetworkOperator: UserMobileNetworkOperator? = null,
    val inAppReviewBlockingEndDate: LocalDate? = null
)
