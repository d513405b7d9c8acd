/*
 * Builds updated user preferences with the whole book reader data replaced in one step.
 */
package cz.o2.active.clean.data.repository.user

import cz.o2.active.clean.data.source.local.preferences.user.UserPreferences
import cz.o2.active.clean.domain.repository.user.model.UserBookReaderData

private fun updateBookReaderData(
        preferences: UserPreferences,
        readerData: UserBookReaderData
): UserPreferences {
    // Every other field carries over from preferences.
    return preferences.copy(bookReaderData = readerData)
}
