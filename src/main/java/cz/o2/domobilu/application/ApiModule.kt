/*
 * Tells Hilt how to build the app's API clients in the singleton component, each provider passing
 * its injected dependencies straight to a constructor. No provider carries a scope annotation, so
 * Hilt runs it again wherever the type is requested. Some clients depend on others built here:
 * PairingApi takes a MessagesApi and UserApi takes an ExponeaApi, and Hilt resolves both from this
 * module's own providers.
 */
package cz.o2.domobilu.application

import android.content.Context
import com.google.gson.Gson
import com.gardenex.kit.common.domain.Downloader
import com.gardenex.kit.common.domain.foreign.ForeignModeRepository
import com.gardenex.kit.common.model.Device
import cz.o2.active.api.AdobeApi
import cz.o2.active.api.ExponeaApi
import cz.o2.active.application.UserManager
import cz.o2.active.clean.domain.repository.user.UserRepository
import cz.o2.active.entities.ItemType
import cz.o2.domobilu.api.ApplicationApi
import cz.o2.domobilu.api.HomeApi
import cz.o2.domobilu.api.MessagesApi
import cz.o2.domobilu.api.MessagingApi
import cz.o2.domobilu.api.PairingApi
import cz.o2.domobilu.api.PurchaseApi
import cz.o2.domobilu.api.RbtApi
import cz.o2.domobilu.api.RbtSelfcareApi
import cz.o2.domobilu.api.UserApi
import cz.o2.domobilu.api.impl.LoggingApiProdImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.ktor.client.HttpClient

@Module
@InstallIn(SingletonComponent::class)
abstract class ApiModule {

    /**
     * Providers live in the companion so Hilt can call them without an instance of the abstract
     * module.
     */
    companion object {

        /**
         * Builds the production logging client over the injected ktor HttpClient. The return type
         * is the concrete class, so injection sites must ask for LoggingApiProdImpl itself.
         */
        @Provides
        fun provideLoggingApi(
            httpClient: HttpClient
        ): LoggingApiProdImpl {
            return LoggingApiProdImpl(httpClient)
        }

        /**
         * Needs an ExponeaApi, which Hilt obtains from provideExponeaApi below.
         */
        @Provides
        fun provideUserApi(
            gson: Gson,
            downloader: Downloader,
            exponeaApi: ExponeaApi,
            userManager: UserManager,
            userRepository: UserRepository,
            o2Application: O2Application
        ): UserApi {
            return UserApi(downloader, exponeaApi, userManager, userRepository, o2Application)
        }

        @Provides
        fun providePurchaseApi(
            gson: Gson,
            downloader: Downloader,
            userManager: UserManager,
            o2Application: O2Application
        ): PurchaseApi {
            return PurchaseApi(gson, downloader, userManager, o2Application)
        }

        /**
         * Passes the application first and fixes the item type to ItemType.RBT, so every RbtApi
         * from this provider is built for that type; the item type is not injected.
         */
        @Provides
        fun provideRbtApi(
            downloader: Downloader,
            userManager: UserManager,
            o2Application: O2Application
        ): RbtApi {
            return RbtApi(o2Application, downloader, userManager, ItemType.RBT)
        }

        @Provides
        fun provideRbtSelfCareApi(
            context: Context,
            userManager: UserManager
        ): RbtSelfcareApi {
            return RbtSelfcareApi(context, userManager)
        }

        @Provides
        fun provideAdobeApi(
            context: Context,
            device: Device,
            downloader: Downloader,
            userManager: UserManager,
            userRepository: UserRepository
        ): AdobeApi {
            return AdobeApi(context, device, downloader, userManager, userRepository)
        }

        /**
         * HomeApi and ApplicationApi take the same three dependencies in the same order.
         */
        @Provides
        fun provideHomeApi(
            downloader: Downloader,
            userManager: UserManager,
            o2Application: O2Application
        ): HomeApi {
            return HomeApi(downloader, userManager, o2Application)
        }

        @Provides
        fun provideApplicationApi(
            downloader: Downloader,
            userManager: UserManager,
            o2Application: O2Application
        ): ApplicationApi {
            return ApplicationApi(downloader, userManager, o2Application)
        }

        /**
         * Adds the ForeignModeRepository to the usual dependencies; ApplicationModule's
         * DeepLinksHandler takes the same repository.
         */
        @Provides
        fun provideMessagesApi(
            downloader: Downloader,
            foreignModeRepository: ForeignModeRepository,
            userManager: UserManager,
            o2Application: O2Application
        ): MessagesApi {
            return MessagesApi(downloader, foreignModeRepository, userManager, o2Application)
        }

        /**
         * The MessagesApi argument comes from provideMessagesApi. Because that provider is
         * unscoped, each consumer gets its own instance.
         */
        @Provides
        fun providePairingApi(
            gson: Gson,
            downloader: Downloader,
            userManager: UserManager,
            messagesApi: MessagesApi
        ): PairingApi {
            return PairingApi(gson, downloader, userManager, messagesApi)
        }

        @Provides
        fun provideMessagingApi(
            gson: Gson,
            downloader: Downloader,
            userManager: UserManager
        ): MessagingApi {
            return MessagingApi(gson, downloader, userManager)
        }

        /**
         * ExponeaApi is both exposed to the app and consumed by provideUserApi above.
         */
        @Provides
        fun provideExponeaApi(
            context: Context,
            downloader: Downloader,
            userManager: UserManager,
            userRepository: UserRepository
        ): ExponeaApi {
            return ExponeaApi(context, downloader, userManager, userRepository)
        }
    }
}
