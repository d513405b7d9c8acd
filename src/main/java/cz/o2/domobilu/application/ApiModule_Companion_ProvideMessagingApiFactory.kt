/*
 * Offers a static route to a MessagingApi built from Gson, a downloader and the user manager via
 * ApiModule's companion provider.
 */
package cz.o2.domobilu.application

import com.google.gson.Gson
import com.gardenex.kit.common.domain.Downloader
import cz.o2.active.application.UserManager
import cz.o2.domobilu.api.MessagingApi
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ApiModule_Companion_ProvideMessagingApiFactory : Factory<MessagingApi> {
    override fun get(): MessagingApi {
        throw NullPointerException()
    }

    companion object {
        /**
         * Unlike most providers here, this one needs no application object; each call constructs a
         * new MessagingApi.
         */
        @JvmStatic
        fun provideMessagingApi(
            gson: Gson,
            downloader: Downloader,
            userManager: UserManager
        ): MessagingApi {
            return ApiModule.Companion.provideMessagingApi(gson, downloader, userManager)
        }
    }
}
