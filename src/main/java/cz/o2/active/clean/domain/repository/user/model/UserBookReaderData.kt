/*
 * Holds a user's chosen e-book reader; the type defaults to KINDLE, while the choice time and both
 * reader e-mails start as null.
 */
package cz.o2.active.clean.domain.repository.user.model

import com.gardenex.kit.common.domain.model.Email
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding works when any field is missing, and the time is read and
 * written as ISO-8601 text.
 */
@Serializable
data class UserBookReaderData(
    val readerType: UserBookReaderType = UserBookReaderType.KINDLE,
    @Serializable(with = InstantIso8601Serializer::class)
    val readerTypeTime: Instant? = null,
    val kindleEmail: Email? = null,
    val pocketBookEmail: Email? = null,
)
