package cz.o2.active.clean.presentation.account.reader.mapper

import androidx.annotation.StringRes
import cz.o2.active.R
import cz.o2.active.clean.domain.repository.user.model.UserBookReaderType

/**
 * Name of the reader type as the settings list shows it.
 */
@get:StringRes
val UserBookReaderType.title: Int
    get() = when (this) {
        UserBookReaderType.KINDLE -> R.string.book_reader_type_kindle
        UserBookReaderType.POCKET_BOOK -> R.string.book_reader_type_pocketbook
    }
