/*
 * Offers a static route to an RbtApi through ApiModule's companion provider.
 */
package cz.o2.domobilu.application

import com.gardenex.kit.common.domain.Downloader
import cz.o2.active.application.UserManager
import cz.o2.domobilu.api.RbtApi
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ApiModule_Companion_ProvideRbtApiFactory : Factory<RbtApi> {
    override fun get(): RbtApi {
        throw NullPointerException()
    }

    companion object {
        /**
         * Only three values are passed. The provider reorders them, putting the application first,
         * and adds ItemType.RBT, so callers cannot choose another item type.
         */
        @JvmStatic
        fun provideRbtApi(
            downloader: Downloader,
            userManager: UserManager,
            application: O2Application
        ): RbtApi {
            return ApiModule.Companion.provideRbtApi(downloader, userManager, application)
        }
    }
}
