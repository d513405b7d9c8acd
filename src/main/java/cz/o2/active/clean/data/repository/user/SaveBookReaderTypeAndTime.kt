/*
 * Returns updated preferences with the book reader type and its timestamp replaced together, and
 * leaves the other reader data and preference fields as they were.
 */
package cz.o2.active.clean.data.repository.user

import cz.o2.active.clean.data.source.local.preferences.user.UserPreferences
import cz.o2.active.clean.domain.repository.user.model.UserBookReaderType
import kotlinx.datetime.Instant

fun UserPreferences.saveBookReaderTypeAndTime(type: UserBookReaderType, instant: Instant): UserPreferences {
    val bookReaderData = bookReaderData.copy(readerType = type, readerTypeTime = instant)
    return this.copy(bookReaderData = bookReaderData)
}
