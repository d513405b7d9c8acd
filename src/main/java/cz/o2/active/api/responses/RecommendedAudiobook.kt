/*
 * Describes one recommended audiobook read by Gson. Every field except id is nullable and defaults
 * to null. Snake_case JSON keys such as cover_url map to camelCase properties.
 */
package cz.o2.active.api.responses

import com.google.gson.annotations.SerializedName

class RecommendedAudiobook(
    @SerializedName("id") val id: String,
    @SerializedName("price") val price: Int? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("author") val author: String? = null,
    @SerializedName("cover_url") val coverUrl: String? = null,
    @SerializedName("sample_url") val sampleUrl: String? = null,
    @SerializedName("short_description") val shortDescription: String? = null, 
)
