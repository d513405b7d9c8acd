/*
 * Tells Hilt how to build app-wide helpers in the singleton component: Firebase analytics, two
 * updaters and the deep-link handler. The updaters and the handler wrap API clients supplied by
 * ApiModule, so Hilt resolves those first. None of these providers is scoped, so each request runs
 * the provider again.
 */
package cz.o2.domobilu.application

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.gardenex.kit.common.domain.foreign.ForeignModeRepository
import cz.o2.active.application.UserManager
import cz.o2.active.clean.domain.repository.user.UserRepository
import cz.o2.active.tools.DeepLinksHandler
import cz.o2.domobilu.api.ApplicationApi
import cz.o2.domobilu.api.MessagesApi
import cz.o2.domobilu.api.PairingApi
import cz.o2.domobilu.tools.ApplicationUpdater
import cz.o2.domobilu.tools.MessagesUpdater
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class ApplicationModule {

    companion object {

        /**
         * FirebaseAnalytics.getInstance returns the library's per-process instance, so repeated
         * calls hand out the same object even though the provider is unscoped.
         */
        @Provides
        fun provideFirebaseAnalytics(
            context: Context
        ): FirebaseAnalytics {
            return FirebaseAnalytics.getInstance(context)
        }

        @Provides
        fun provideApplicationUpdater(
            applicationApi: ApplicationApi
        ): ApplicationUpdater {
            return ApplicationUpdater(applicationApi)
        }

        @Provides
        fun provideMessagesUpdater(
            messagesApi: MessagesApi,
            userManager: UserManager
        ): MessagesUpdater {
            return MessagesUpdater(messagesApi, userManager)
        }


        /**
         * Combines the pairing and messaging clients with user and foreign-mode state.
         */
        @Provides
        fun provideDeepLinksHandler(
            pairingApi: PairingApi,
            messagesApi: MessagesApi,
            userManager: UserManager,
            userRepository: UserRepository,
            foreignModeRepository: ForeignModeRepository
        ): DeepLinksHandler {
            return DeepLinksHandler(pairingApi, messagesApi, userManager, userRepository, foreignModeRepository)
        }
    }
}
