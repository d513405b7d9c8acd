/*
 * Maps reader-type and payment-method enums between domain and transfer models, used when building
 * requests and reading responses.
 */
package cz.o2.active.clean.data.repository.user

import cz.o2.active.clean.data.source.remote.user.model.response.payment.UserPaymentMethodDto
import cz.o2.active.clean.data.source.remote.user.model.response.reader.UserBookReaderTypeDto
import cz.o2.active.clean.domain.repository.user.model.UserBookReaderType
import cz.o2.active.clean.domain.repository.user.model.UserPaymentMethod

/**
 * The when has no else branch, so a new domain reader type fails compilation until it is mapped
 * here.
 */
internal fun UserBookReaderType.toDto() = when(this) {
    UserBookReaderType.POCKET_BOOK -> UserBookReaderTypeDto.POCKET_BOOK
    UserBookReaderType.KINDLE -> UserBookReaderTypeDto.KINDLE
}

/**
 * Takes a nullable DTO; null or any value other than CARRIER and CARD gives null, so the result is
 * a nullable UserPaymentMethod.
 */
internal fun UserPaymentMethodDto?.toUserPaymentMethod() = when (this) {
    UserPaymentMethodDto.CARRIER -> UserPaymentMethod.CARRIER
    UserPaymentMethodDto.CARD -> UserPaymentMethod.CARD
    else -> null
}

internal fun UserPaymentMethod.toDto() = when (this) {
    UserPaymentMethod.CARRIER -> UserPaymentMethodDto.CARRIER
    UserPaymentMethod.CARD -> UserPaymentMethodDto.CARD
}
