/*
 * Returns user preferences with the in-app review blocking end date replaced, and passing null
 * sets it to null.
 */
package cz.o2.active.clean.data.repository.user

import cz.o2.active.clean.data.source.local.preferences.user.UserPreferences
import kotlinx.datetime.LocalDate

private fun updateInAppReviewBlockingEndDate(
        preferences: UserPreferences,
        endDate: LocalDate?
): UserPreferences {
    return preferences.copy(inAppReviewBlockingEndDate = endDate)
}
