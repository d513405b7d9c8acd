/*
 * Returns user preferences with only the tracking permission flag set to the given value.
 */
package cz.o2.active.clean.data.repository.user

import cz.o2.active.clean.data.source.local.preferences.user.UserPreferences

private fun updateIsTrackingAllowed(
        preferences: UserPreferences,
        isTrackingAllowed: Boolean
): UserPreferences {
    return preferences.copy(isTrackingAllowed = isTrackingAllowed)
}
