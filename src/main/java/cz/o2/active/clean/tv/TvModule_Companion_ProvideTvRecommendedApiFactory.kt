/*
 * Dagger factory with a static provider that builds a TvRecommendedApi from a Gson instance and a
 * Downloader.
 */
package cz.o2.active.clean.tv

import com.google.gson.Gson
import com.gardenex.kit.common.domain.Downloader
import cz.o2.domobilu.api.TvRecommendedApi
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class TvModule_Companion_ProvideTvRecommendedApiFactory : Factory<Any> {
    override fun get(): Any {
        throw NullPointerException()
    }

    companion object {
        /**
         * Creates a new TvRecommendedApi on every call and keeps no instance itself.
         */
        @JvmStatic
        fun provideTvRecommendedApi(gson: Gson, downloader: Downloader): TvRecommendedApi {
            return TvRecommendedApi(gson, downloader)
        }
    }
}
