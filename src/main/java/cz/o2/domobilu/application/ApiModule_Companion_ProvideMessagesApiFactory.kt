/*
 * Offers a static route to a MessagesApi, forwarding downloader, foreign-mode repository, user
 * manager and application to ApiModule's companion provider.
 */
package cz.o2.domobilu.application

import com.gardenex.kit.common.domain.Downloader
import com.gardenex.kit.common.domain.foreign.ForeignModeRepository
import cz.o2.active.application.UserManager
import cz.o2.domobilu.api.MessagesApi
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ApiModule_Companion_ProvideMessagesApiFactory : Factory<MessagesApi> {
    override fun get(): MessagesApi {
        throw NullPointerException()
    }

    companion object {
        /**
         * The argument order must match the provider's, with the ForeignModeRepository second. A
         * fresh MessagesApi is built on every call.
         */
        @JvmStatic
        fun provideMessagesApi(
            downloader: Downloader,
            foreignModeRepository: ForeignModeRepository,
            userManager: UserManager,
            application: O2Application
        ): MessagesApi {
            return ApiModule.Companion.provideMessagesApi(downloader, foreignModeRepository, userManager, application)
        }
    }
}
