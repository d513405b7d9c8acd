/*
 * Returns user preferences with the payment blocking type replaced, and a null type is stored as
 * null.
 */
package cz.o2.active.clean.data.repository.user

import cz.o2.active.clean.data.source.local.preferences.user.UserPreferences
import cz.o2.active.clean.domain.repository.user.model.UserPaymentBlockingType

private fun updatePaymentBlockingType(
        preferences: UserPreferences,
        type: UserPaymentBlockingType?
): UserPreferences {
    return preferences.copy(paymentBlockingType = type)
}
