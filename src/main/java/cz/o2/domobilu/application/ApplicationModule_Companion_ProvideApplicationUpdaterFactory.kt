/*
 * Offers a static route to an ApplicationUpdater wrapping the given ApplicationApi, via
 * ApplicationModule's companion provider.
 */
package cz.o2.domobilu.application

import cz.o2.domobilu.api.ApplicationApi
import cz.o2.domobilu.tools.ApplicationUpdater
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ApplicationModule_Companion_ProvideApplicationUpdaterFactory : Factory<ApplicationUpdater> {
    override fun get(): ApplicationUpdater {
        throw NullPointerException()
    }

    companion object {
        /**
         * JvmStatic lets Java call this on the factory class; every call constructs a new updater
         * around the passed client.
         */
        @JvmStatic
        fun provideApplicationUpdater(api: ApplicationApi): ApplicationUpdater {
            return ApplicationModule.Companion.provideApplicationUpdater(api)
        }
    }
}
