/*
 * Sets the e-mail for one kind of book reader inside user preferences, leaving the other reader's
 * address and the rest of the reader data as they were.
 */
package cz.o2.active.clean.data.repository.user

import com.gardenex.kit.common.domain.model.Email

import cz.o2.active.clean.data.source.local.preferences.user.UserPreferences
import cz.o2.active.clean.domain.repository.user.model.UserBookReaderType

private fun updateBookReaderEmail(
        preferences: UserPreferences,
        type: UserBookReaderType,
        email: Email
): UserPreferences {
    // The when has no else branch, so a new reader type would not compile until it gets its own
    // branch here.
    val bookReaderData =
            when (type) {
                UserBookReaderType.KINDLE ->
                        preferences.bookReaderData.copy(kindleEmail = email)
                UserBookReaderType.POCKET_BOOK ->
                        preferences.bookReaderData.copy(pocketBookEmail = email)
            }
    return preferences.copy(bookReaderData = bookReaderData)
}
