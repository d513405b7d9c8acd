/*
 * Offers a static route to an AdobeApi that needs no module instance, forwarding its five
 * dependencies unchanged to ApiModule's companion provider.
 */
package cz.o2.domobilu.application

import android.content.Context
import com.gardenex.kit.common.domain.Downloader
import com.gardenex.kit.common.model.Device
import cz.o2.active.api.AdobeApi
import cz.o2.active.application.UserManager
import cz.o2.active.clean.domain.repository.user.UserRepository
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ApiModule_Companion_ProvideAdobeApiFactory : Factory<AdobeApi> {
    override fun get(): AdobeApi {
        throw NullPointerException()
    }

    companion object {
        /**
         * JvmStatic makes this callable from Java as a static method of the factory class.
         * Arguments must stay in the provider's order: context, device, downloader, userManager,
         * userRepository.
         */
        @JvmStatic
        fun provideAdobeApi(
            context: Context,
            device: Device,
            downloader: Downloader,
            userManager: UserManager,
            userRepository: UserRepository
        ): AdobeApi {
            return ApiModule.Companion.provideAdobeApi(context, device, downloader, userManager, userRepository)
        }
    }
}
