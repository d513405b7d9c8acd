/*
 * Returns user preferences with the mobile network operator replaced.
 */
package cz.o2.active.clean.data.repository.user

import cz.o2.active.clean.data.source.local.preferences.user.UserPreferences
import cz.o2.active.clean.domain.repository.user.model.UserMobileNetworkOperator

private fun updateMobileNetworkOperator(
        preferences: UserPreferences,
        mobileNetworkOperator: UserMobileNetworkOperator
): UserPreferences {
    // The parameter is non-null, so this cannot set the operator back to null.
    return preferences.copy(mobileNetworkOperator = mobileNetworkOperator)
}
