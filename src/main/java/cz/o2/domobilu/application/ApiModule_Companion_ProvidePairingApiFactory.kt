/*
 * Offers a static route to a PairingApi, forwarding Gson, a downloader, the user manager and an
 * existing MessagesApi to ApiModule's companion provider.
 */
package cz.o2.domobilu.application

import com.google.gson.Gson
import com.gardenex.kit.common.domain.Downloader
import cz.o2.active.application.UserManager
import cz.o2.domobilu.api.MessagesApi
import cz.o2.domobilu.api.PairingApi
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ApiModule_Companion_ProvidePairingApiFactory : Factory<PairingApi> {
    override fun get(): PairingApi {
        throw NullPointerException()
    }

    companion object {
        /**
         * The caller supplies the MessagesApi, so the PairingApi built here receives whatever
         * instance is passed; the provider does not build one.
         */
        @JvmStatic
        fun providePairingApi(
            gson: Gson,
            downloader: Downloader,
            userManager: UserManager,
            messagesApi: MessagesApi
        ): PairingApi {
            return ApiModule.Companion.providePairingApi(gson, downloader, userManager, messagesApi)
        }
    }
}
