/*
 * Lets the LiveData path reuse the feed parsing by handing each response to parseAudiobooks.
 */
package cz.o2.domobilu.api

import com.gardenex.kit.common.LiveDataResponseListener
import cz.o2.active.api.responses.RecommendedAudiobook
import okhttp3.Headers

class TvRecommendedResponseListener(private val tvApi: TvRecommendedApi) : LiveDataResponseListener<List<RecommendedAudiobook>>() {

    override fun parseResponse(statusCode: Int, data: String, headers: Headers): List<RecommendedAudiobook> {
        // A non-200 status or malformed JSON throws from here.
        return TvRecommendedApi.parseAudiobooks(tvApi,statusCode,data)
    }

}
