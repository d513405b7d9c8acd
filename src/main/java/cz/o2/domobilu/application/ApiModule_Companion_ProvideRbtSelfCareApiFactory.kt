/*
 * Offers a static route to an RbtSelfcareApi built from a Context and the user manager via
 * ApiModule's companion provider.
 */
package cz.o2.domobilu.application

import android.content.Context
import cz.o2.active.application.UserManager
import cz.o2.domobilu.api.RbtSelfcareApi
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ApiModule_Companion_ProvideRbtSelfCareApiFactory : Factory<RbtSelfcareApi> {
    override fun get(): RbtSelfcareApi {
        throw NullPointerException()
    }

    companion object {
        /**
         * No downloader is involved; each call constructs a new RbtSelfcareApi from the two
         * arguments.
         */
        @JvmStatic
        fun provideRbtSelfCareApi(context: Context, userManager: UserManager): RbtSelfcareApi {
            return ApiModule.Companion.provideRbtSelfCareApi(context, userManager)
        }
    }
}
