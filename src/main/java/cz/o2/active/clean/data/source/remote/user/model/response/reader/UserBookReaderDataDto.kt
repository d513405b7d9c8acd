/*
 * Holds the reader settings returned by the server and is annotated for both Gson and
 * kotlinx.serialization; the email fields lack SerialName, so kotlinx.serialization matches them
 * by their property names.
 */
package cz.o2.active.clean.data.source.remote.user.model.response.reader

import com.google.gson.annotations.SerializedName
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization, a missing readerType key decodes as KINDLE, and readerTypeTime is
 * parsed as an ISO-8601 instant.
 */
@Serializable
data class UserBookReaderDataDto(
    @SerializedName("readerType")
    @SerialName("readerType")
    val readerTypeDto: UserBookReaderTypeDto? = UserBookReaderTypeDto.KINDLE,
    @Serializable(with = InstantIso8601Serializer::class)
    @SerializedName("readerTypeTime")
    val readerTypeTime: Instant? = null,
    @SerializedName("kindleEmail")
    val kindleEmail: String? = null,
    @SerializedName("pocketBookEmail")
    val pocketBookEmail: String? = null
)
