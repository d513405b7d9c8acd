@file:JvmName("UriKt")

package com.gardenex.kit.common.extension

import android.content.Intent
import android.net.Uri

/**
 * Null values are skipped and keys already holding the value leave the Uri untouched. An existing
 * key keeps its position; a new key goes last.
 */
fun Uri.replaceQueryParameters(params: ArrayList<Pair<String, String?>>): Uri {
    if (params.isEmpty()) return this

    var uri = this

    params.forEach { (key, value) ->
        if (value != null) {
            if (uri.getQueryParameter(key) != value) {
                uri = uri.buildUpon().apply {
                    val queryParameterNames = uri.queryParameterNames

                    if (queryParameterNames.contains(key)) {
                        clearQuery()

                        // Rebuilt in the original order, but a repeated name keeps only its first
                        // value, e.g. a=1&a=2 becomes a=1.
                        queryParameterNames.forEach { name ->
                            appendQueryParameter(
                                name,
                                if (name == key) value else uri.getQueryParameter(name)
                            )
                        }
                    } else {
                        appendQueryParameter(key, value)
                    }
                }.build()
            }
        }
    }

    return uri
}

fun Uri.toViewIntent(): Intent = Intent(Intent.ACTION_VIEW, this).apply{
    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}

val Uri.trackId: String?
    get() = try {
        // getQueryParameters throws on opaque Uris, which then give null.
        getQueryParameters("trackId").firstOrNull()
    } catch (exception: Exception) {
        null
    }

/**
 * The track id a track URI carries in its trackId query parameter.
 */
fun Uri.trackIdFromUri(): String? = trackId

/**
 * Cache key of a track URI: its trackId query parameter, so the changing auth parameters do not
 * change the key. Null when the URI names no track.
 */
fun Uri.uriToCacheKey(): String? = trackId

/**
 * Appends each pair as a query parameter.
 */
fun Uri.appendQueryParameters(headers: List<Pair<String, String>>): Uri {
    if (headers.isEmpty()) return this
    return buildUpon().apply {
        headers.forEach { (key, value) -> appendQueryParameter(key, value) }
    }.build()
}
