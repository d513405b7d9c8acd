/*
 * Sends a book item to the user's e-reader address and picks the remote endpoint from the reader
 * type. A success response is reduced to Unit, and network errors are passed through unchanged.
 * The work runs on the IO dispatcher.
 */
package cz.o2.active.clean.data.repository.item.books

import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.data.model.result.Result
import com.gardenex.kit.common.domain.model.Email
import cz.o2.active.clean.data.source.remote.books.model.request.SendToKindleRequestDto
import cz.o2.active.clean.data.source.remote.books.model.request.SendToPocketBookRequestDto
import cz.o2.active.clean.domain.repository.item.books.BooksRepository
import cz.o2.active.clean.domain.repository.user.model.UserBookReaderType
import cz.o2.active.clean.domain.source.remote.books.BooksRemoteDataSource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BooksRepositoryImpl @Inject constructor(
    private val booksRemoteDataSource: BooksRemoteDataSource
) : BooksRepository {

    override suspend fun updateBookReader(
        type: UserBookReaderType,
        itemId: String,
        email: String,
        remember: Boolean
    ): Result<Unit, ErrorType.Network> = withContext(Dispatchers.IO) {
        // An invalid address throws IllegalArgumentException before any request is sent, so
        // callers need to validate first or catch it.
        require(Email.isValid(email))

        // Both branches build requests with the same item id, email and remember flag and map
        // results identically; they differ only in the data source call.
        when (type) {
            UserBookReaderType.KINDLE -> when (
                val result = booksRemoteDataSource.sendToKindle(
                    request = SendToKindleRequestDto(
                        itemId = itemId,
                        email = Email(email),
                        remember = remember
                    )
                )
            ) {
                is Result.Success -> Result.Success(Unit)
                is Result.Error -> Result.Error(result.type)
            }

            UserBookReaderType.POCKET_BOOK -> when (
                val result = booksRemoteDataSource.sendToPocketBook(
                    request = SendToPocketBookRequestDto(
                        itemId = itemId,
                        email = Email(email),
                        remember = remember
                    )
                )
            ) {
                is Result.Success -> Result.Success(Unit)
                is Result.Error -> Result.Error(result.type)
            }
        }
    }
}
