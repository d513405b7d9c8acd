package com.gardenex.kit.media.domain.shared.repository.model

/**
 * Type of the media item stored in a cache row. The code is what the database keeps, so codes stay
 * fixed once rows exist.
 */
enum class CacheDataType(val code: Int) {
    EBOOK(1),
    AUDIOBOOK(2),
    MAGAZINE_DATA(3),
}
