/*
 * Offers a static route to a PurchaseApi, forwarding Gson, a downloader, the user manager and the
 * application to ApiModule's companion provider.
 */
package cz.o2.domobilu.application

import com.google.gson.Gson
import com.gardenex.kit.common.domain.Downloader
import cz.o2.active.application.UserManager
import cz.o2.domobilu.api.PurchaseApi
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ApiModule_Companion_ProvidePurchaseApiFactory : Factory<PurchaseApi> {
    override fun get(): PurchaseApi {
        throw NullPointerException()
    }

    companion object {
        /**
         * The application parameter is passed last, matching the provider's o2Application slot.
         * JvmStatic exposes the method to Java as a static.
         */
        @JvmStatic
        fun providePurchaseApi(
            gson: Gson,
            downloader: Downloader,
            userManager: UserManager,
            application: O2Application
        ): PurchaseApi {
            return ApiModule.Companion.providePurchaseApi(gson, downloader, userManager, application)
        }
    }
}
