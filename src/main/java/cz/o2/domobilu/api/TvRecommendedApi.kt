/*
 * Loads the featured feed for the tvapp channel and keeps only its audiobook entries.
 * fetchRecommended gets the list by suspending a coroutine on a CoroutineResponseListener, and
 * getWithLiveData returns it through a LiveDataResponseListener. Both paths build the same URL and
 * send their response through parseAudiobooks, so any filtering or error rule changed there
 * applies to both.
 */
package cz.o2.domobilu.api

import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.gardenex.kit.common.CoroutineResponseListener
import com.gardenex.kit.common.domain.Downloader
import cz.o2.active.api.responses.RecommendedAudiobook
import java.io.StringReader
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class TvRecommendedApi(private val gson: Gson, private val downloader: Downloader) : Api() {

    companion object {

        /**
         * Throws IllegalStateException for any status other than 200. The body must be a JSON
         * array whose elements are objects, or the cast throws. Only objects whose "type" is
         * exactly "audiobook" are deserialized with this instance's Gson. For example,
         * [{"type":"audiobook"},{"type":"video"},{}] yields one item, and an empty array yields an
         * empty list.
         */
        internal fun parseAudiobooks(tvRecommendedApi: TvRecommendedApi, responseCode: Int, responseString: String): ArrayList<RecommendedAudiobook> {
            if (responseCode != 200) {
                throw IllegalStateException("Response code=$responseCode")
            }
            val recommendedAudiobooks = arrayListOf<RecommendedAudiobook>()
            val jsonArray = JsonParser.parseReader(StringReader(responseString)).asJsonArray
            jsonArray.forEach { jsonElement ->
                val jsonObject = jsonElement as JsonObject
                if (jsonObject.has("type") && jsonObject.get("type").asString == "audiobook") {
                    val recommendedAudiobook = tvRecommendedApi.gson.fromJson(jsonElement, RecommendedAudiobook::class.java)
                    recommendedAudiobooks.add(recommendedAudiobook)
                }
            }
            return recommendedAudiobooks
        }
    }

    suspend fun fetchRecommended(): List<RecommendedAudiobook> {
        return suspendCoroutine { continuation ->
            val responseListener = CoroutineResponseListener(continuation) { responseCode, responseString, _ ->
                parseAudiobooks(this, responseCode, responseString)
            }
            try {

                // The feed path replaces everything from the first "/api/" onward; "host/api/x"
                // becomes "host/feeds/1.0/featured?channel=tvapp". If API_URL has no "/api/", the
                // whole URL is kept as the prefix.
                val url = Api.API_URL.substringBefore("/api/") + "/feeds/1.0/featured?channel=tvapp"
                // The body argument is null, unlike the pairing calls, which send JSON.
                downloader.download(url, responseListener, null)
            } catch (e: Exception) {
                continuation.resumeWithException(e)
            }
        }
    }

    /**
     * The same feed as fetchRecommended, delivered as LiveData: the parsed list, or the failure.
     */
    fun getWithLiveData(): LiveData<Result<List<RecommendedAudiobook>>> {
        // The download starts before the LiveData is returned. An exception from download is not
        // caught here and reaches the caller.
        val responseListener = TvRecommendedResponseListener(this)
        val url = Api.API_URL.substringBefore("/api/") + "/feeds/1.0/featured?channel=tvapp"
        downloader.download(url, responseListener, null)
        return responseListener.liveData
    }
}
