/*
 * Declares a single suspending contract for updating the book reader chosen for one item.
 */
package cz.o2.active.clean.domain.repository.item.books

import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.data.model.result.Result

import cz.o2.active.clean.domain.repository.user.model.UserBookReaderType

interface BooksRepository {

    /**
     * Success carries no value; the failure side is typed as ErrorType.Network.
     */
    suspend fun updateBookReader(
        type: UserBookReaderType,
        itemId: String,
        email: String,
        remember: Boolean
    ): Result<Unit, ErrorType.Network>
}
