/*
 * Returns a copy of the preferences with the payment method and its timestamp set together, but
 * PaymentMethodFlow may still report CARD when a stored CARRIER is blocked.
 */
package cz.o2.active.clean.data.repository.user

import cz.o2.active.clean.data.source.local.preferences.user.UserPreferences
import cz.o2.active.clean.domain.repository.user.model.UserPaymentMethod
import kotlinx.datetime.Instant

fun UserPreferences.savePaymentMethodAndTime(method: UserPaymentMethod, instant: Instant): UserPreferences {
    return this.copy(paymentMethod = method, paymentMethodTime = instant)
}
