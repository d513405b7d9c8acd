/*
 * Offers a static route to a UserApi, forwarding six dependencies, among them an ExponeaApi, to
 * ApiModule's companion provider.
 */
package cz.o2.domobilu.application

import com.google.gson.Gson
import com.gardenex.kit.common.domain.Downloader
import cz.o2.active.api.ExponeaApi
import cz.o2.active.application.UserManager
import cz.o2.active.clean.domain.repository.user.UserRepository
import cz.o2.domobilu.api.UserApi
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ApiModule_Companion_ProvideUserApiFactory : Factory<UserApi> {
    override fun get(): UserApi {
        throw NullPointerException()
    }

    companion object {
        /**
         * The caller must supply the ExponeaApi, since the provider only forwards it. The argument
         * order gson, downloader, exponeaApi, userManager, userRepository, application must match
         * the provider's signature.
         */
        @JvmStatic
        fun provideUserApi(
            gson: Gson,
            downloader: Downloader,
            exponeaApi: ExponeaApi,
            userManager: UserManager,
            userRepository: UserRepository,
            application: O2Application
        ): UserApi {
            return ApiModule.Companion.provideUserApi(gson, downloader, exponeaApi, userManager, userRepository, application)
        }
    }
}
