/*
 * Offers a static route to an ApplicationApi by forwarding a downloader, the user manager and the
 * application to ApiModule's companion provider.
 */
package cz.o2.domobilu.application

import com.gardenex.kit.common.domain.Downloader
import cz.o2.active.application.UserManager
import cz.o2.domobilu.api.ApplicationApi
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ApiModule_Companion_ProvideApplicationApiFactory : Factory<ApplicationApi> {
    override fun get(): ApplicationApi {
        throw NullPointerException()
    }

    companion object {
        /**
         * The application parameter fills the provider's o2Application slot. With JvmStatic, Java
         * code calls this on the factory class directly.
         */
        @JvmStatic
        fun provideApplicationApi(
            downloader: Downloader,
            userManager: UserManager,
            application: O2Application
        ): ApplicationApi {
            return ApiModule.Companion.provideApplicationApi(downloader, userManager, application)
        }
    }
}
