/*
 * Offers a static route to a HomeApi by forwarding three dependencies to ApiModule's companion
 * provider.
 */
package cz.o2.domobilu.application

import com.gardenex.kit.common.domain.Downloader
import cz.o2.active.application.UserManager
import cz.o2.domobilu.api.HomeApi
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ApiModule_Companion_ProvideHomeApiFactory : Factory<HomeApi> {
    override fun get(): HomeApi {
        throw NullPointerException()
    }

    companion object {
        /**
         * Each call yields a new HomeApi, since the provider constructs one per call; the
         * application argument maps to o2Application.
         */
        @JvmStatic
        fun provideHomeApi(
            downloader: Downloader,
            userManager: UserManager,
            application: O2Application
        ): HomeApi {
            return ApiModule.Companion.provideHomeApi(downloader, userManager, application)
        }
    }
}
