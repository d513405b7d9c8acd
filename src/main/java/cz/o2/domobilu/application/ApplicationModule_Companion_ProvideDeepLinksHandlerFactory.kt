/*
 * Offers a static route to a DeepLinksHandler, forwarding the pairing and messages clients, the
 * user manager, the user repository and the foreign-mode repository to ApplicationModule's
 * companion provider.
 */
package cz.o2.domobilu.application

import com.gardenex.kit.common.domain.foreign.ForeignModeRepository
import cz.o2.active.application.UserManager
import cz.o2.active.clean.domain.repository.user.UserRepository
import cz.o2.active.tools.DeepLinksHandler
import cz.o2.domobilu.api.MessagesApi
import cz.o2.domobilu.api.PairingApi
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ApplicationModule_Companion_ProvideDeepLinksHandlerFactory : Factory<DeepLinksHandler> {
    override fun get(): DeepLinksHandler {
        throw NullPointerException()
    }

    companion object {
        /**
         * The parameter named api is the PairingApi. All five arguments are forwarded positionally
         * in the provider's order, and each call builds a new handler.
         */
        @JvmStatic
        fun provideDeepLinksHandler(
            api: PairingApi,
            messagesApi: MessagesApi,
            userManager: UserManager,
            userRepository: UserRepository,
            foreignModeRepository: ForeignModeRepository
        ): DeepLinksHandler {
            return ApplicationModule.Companion.provideDeepLinksHandler(api, messagesApi, userManager, userRepository, foreignModeRepository)
        }
    }
}
