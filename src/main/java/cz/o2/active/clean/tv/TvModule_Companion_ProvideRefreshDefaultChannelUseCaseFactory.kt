/*
 * Dagger factory with a static provider that builds a RefreshDefaultChannelUseCase from a user
 * manager, a channel manager, the recommended-TV API and a network data source.
 */
package cz.o2.active.clean.tv

import cz.o2.active.application.UserManager
import cz.o2.active.clean.tv.domain.NetworkDataSource
import cz.o2.active.clean.tv.domain.RefreshDefaultChannelUseCase
import cz.o2.active.clean.tv.domain.manager.TvChannelManager
import cz.o2.domobilu.api.TvRecommendedApi
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class TvModule_Companion_ProvideRefreshDefaultChannelUseCaseFactory : Factory<Any> {
    override fun get(): Any {
        throw NullPointerException()
    }

    companion object {
        /**
         * The four dependencies go straight to the use-case constructor in the same order, so any
         * change to that constructor's parameters must be matched here; JvmStatic lets Java
         * callers invoke it as a static method.
         */
        @JvmStatic
        fun provideRefreshDefaultChannelUseCase(userManager: UserManager, tvChannelManager: TvChannelManager, tvRecommendedApi: TvRecommendedApi, networkDataSource: NetworkDataSource): RefreshDefaultChannelUseCase {
            return RefreshDefaultChannelUseCase(
                userManager,
                tvChannelManager,
                tvRecommendedApi,
                networkDataSource
            )
        }
    }
}
