/*
 * Sends an item to the user's book reader at a given email address. An invalid address returns an
 * error at once, with no repository calls. Otherwise the reader type is saved through
 * userRepository, and the result of booksRepository.updateBookReader is returned.
 */
package cz.o2.active.clean.domain.usecase.action

import android.content.Context
import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.data.model.result.Result
import com.gardenex.kit.common.domain.model.Email
import cz.o2.active.R
import cz.o2.active.clean.domain.repository.common.model.Message
import cz.o2.active.clean.domain.repository.item.books.BooksRepository
import cz.o2.active.clean.domain.repository.user.UserRepository
import cz.o2.active.clean.domain.repository.user.model.UserBookReaderType
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class SendToBookReaderActionUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val userRepository: UserRepository,
    private val booksRepository: BooksRepository,
) {
    suspend fun sendToBookReader(
        readerType: UserBookReaderType,
        itemId: String,
        readerEmail: Email,
        rememberEmail: Boolean
    ): Result<*, ErrorType> {
        // On failure the error is a network Underlying error holding the localized invalid-email
        // message.
        val isValidEmail = Email.isValid(readerEmail.value)
        if (!isValidEmail) return Result.Error(
            ErrorType.Network.Underlying<Message>("", context.getString(R.string.error_invalid_email), null, null)
        )

        // The address is only stored for the reader when it is to be remembered
        val rememberedEmail: String? = if (rememberEmail) readerEmail.value else null
        // This runs before the update request, so the reader type is saved even if the update
        // later fails.
        userRepository.setBookReaderTypeId(
            type = readerType,
            id = rememberedEmail
        )
        // The full address is always sent here; only the stored copy depends on rememberEmail.
        return booksRepository.updateBookReader(
            type = readerType,
            itemId = itemId,
            email = readerEmail.value,
            remember = rememberEmail,
        )
    }
}
