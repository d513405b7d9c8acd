/*
 * Offers a static route to an ExponeaApi, forwarding context, downloader, user manager and user
 * repository unchanged to ApiModule's companion provider.
 */
package cz.o2.domobilu.application

import android.content.Context
import com.gardenex.kit.common.domain.Downloader
import cz.o2.active.api.ExponeaApi
import cz.o2.active.application.UserManager
import cz.o2.active.clean.domain.repository.user.UserRepository
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ApiModule_Companion_ProvideExponeaApiFactory : Factory<ExponeaApi> {
    override fun get(): ExponeaApi {
        throw NullPointerException()
    }

    companion object {
        /**
         * Each call builds a fresh ExponeaApi, because the provider it delegates to constructs one
         * every time and keeps no cache.
         */
        @JvmStatic
        fun provideExponeaApi(
            context: Context,
            downloader: Downloader,
            userManager: UserManager,
            userRepository: UserRepository
        ): ExponeaApi {
            return ApiModule.Companion.provideExponeaApi(context, downloader, userManager, userRepository)
        }
    }
}
