/*
 * Binds the TV storage, channel manager and network source interfaces to their Impl classes. The
 * remaining objects come from companion methods that forward to their factories.
 * RefreshDefaultChannelUseCase is built from the manager and network source bound here, plus the
 * TvRecommendedApi provided below, which needs Gson and a Downloader from elsewhere.
 */
package cz.o2.active.clean.tv

import com.google.gson.Gson
import com.gardenex.kit.common.domain.Downloader
import cz.o2.active.application.UserManager
import cz.o2.active.clean.tv.data.ChannelInfoStorageImpl
import cz.o2.active.clean.tv.data.NetworkDataSourceImpl
import cz.o2.active.clean.tv.data.TvChannelManagerImpl
import cz.o2.active.clean.tv.domain.ChannelInfoStorage
import cz.o2.active.clean.tv.domain.NetworkDataSource
import cz.o2.active.clean.tv.domain.RefreshDefaultChannelUseCase
import cz.o2.active.clean.tv.domain.helper.AfterPurchaseHelper
import cz.o2.active.clean.tv.domain.manager.TvChannelManager
import cz.o2.active.clean.tv.domain.usecase.AfterPurchaseUseCase
import cz.o2.domobilu.api.TvRecommendedApi
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Singleton bindings of the TV app: the home-screen channel (storage, manager, refresh), the
 * recommended feed and the after-purchase helper. The component
 * (DaggerO2Application_HiltComponents_SingletonC) builds them through the TvModule_Companion_*
 * factories.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class TvModule {

    @Binds
    @Singleton
    abstract fun bindChannelInfoStorage(impl: ChannelInfoStorageImpl): ChannelInfoStorage

    @Binds
    @Singleton
    abstract fun bindTvChannelManager(impl: TvChannelManagerImpl): TvChannelManager

    /**
     * This binding has no scope, so whether instances are shared depends on how
     * NetworkDataSourceImpl itself is provided.
     */
    @Binds
    abstract fun bindNetworkDataSource(impl: NetworkDataSourceImpl): NetworkDataSource

    companion object {

        @Provides
        @Singleton
        fun provideRefreshDefaultChannelUseCase(
            userManager: UserManager,
            tvChannelManager: TvChannelManager,
            tvRecommendedApi: TvRecommendedApi,
            networkDataSource: NetworkDataSource
        ): RefreshDefaultChannelUseCase =
            TvModule_Companion_ProvideRefreshDefaultChannelUseCaseFactory.provideRefreshDefaultChannelUseCase(
                userManager, tvChannelManager, tvRecommendedApi, networkDataSource
            )

        @Provides
        @Singleton
        fun provideTvRecommendedApi(gson: Gson, downloader: Downloader): TvRecommendedApi =
            TvModule_Companion_ProvideTvRecommendedApiFactory.provideTvRecommendedApi(gson, downloader)

        /**
         * This method is unscoped, so Dagger calls it again for each injection and each receiver
         * gets a new helper.
         */
        @Provides
        fun provideAfterPurchaseHelper(afterPurchaseUseCase: AfterPurchaseUseCase): AfterPurchaseHelper =
            TvModule_Companion_ProvideAfterPurchaseHelperFactory.provideAfterPurchaseHelper(afterPurchaseUseCase)
    }
}
