/*
 * Offers a static route to a MessagesUpdater built from a MessagesApi and the user manager via
 * ApplicationModule's companion provider.
 */
package cz.o2.domobilu.application

import cz.o2.active.application.UserManager
import cz.o2.domobilu.api.MessagesApi
import cz.o2.domobilu.tools.MessagesUpdater
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ApplicationModule_Companion_ProvideMessagesUpdaterFactory : Factory<MessagesUpdater> {
    override fun get(): MessagesUpdater {
        throw NullPointerException()
    }

    companion object {
        /**
         * The parameter named api is the MessagesApi; each call constructs a new updater around
         * the passed objects.
         */
        @JvmStatic
        fun provideMessagesUpdater(api: MessagesApi, userManager: UserManager): MessagesUpdater {
            return ApplicationModule.Companion.provideMessagesUpdater(api, userManager)
        }
    }
}
