/*
 * Wires application-wide dependencies into Hilt's singleton component. Abstract @Binds methods map
 * interfaces to implementations, one instance each for the whole process. The companion object
 * builds objects that need explicit construction: two DataStores, a SharedPreferences file, the
 * Play review manager, and the user order paging source and pager. Those last two are unscoped, so
 * Dagger calls their providers on every injection. The SingletonModule_Companion_ factory classes
 * forward their static methods to the companion's provider methods.
 */
package cz.o2.active.clean.di

import android.content.Context
import android.content.SharedPreferences

import androidx.datastore.core.DataStore
import androidx.datastore.core.MultiProcessDataStoreFactory
import androidx.paging.Pager

import app.background.StorageProvider
import app.background.StorageType

import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

import cz.o2.active.clean.data.source.local.preferences.library.LibraryPreferences as LibraryPreferencesData
import cz.o2.active.clean.data.source.local.preferences.library.migration.initialLibrarySharedPreferencesMigration as createLibraryMigration
import cz.o2.active.clean.data.source.local.preferences.library.serializer.LibraryPreferencesSerializer
import cz.o2.active.clean.data.source.local.preferences.user.UserPreferences as UserPreferencesData
import cz.o2.active.clean.data.source.local.preferences.user.migration.InitialUserSharedPreferencesMigration as createInitialMigration
import cz.o2.active.clean.data.source.local.preferences.user.serializer.UserPreferencesSerializer
import cz.o2.active.clean.data.source.remote.user.UserRemoteDataSourceImpl
import cz.o2.active.clean.data.source.remote.user.paging.UserOrdersPagingSourceImpl
import cz.o2.active.clean.domain.repository.user.model.UserOrder

import com.gardenex.downloader2.domain.provider.BackgroundDownloaderConfigurationProvider
import com.gardenex.kit.common.domain.foreign.UserServerCountryProvider
import com.gardenex.kit.common.domain.network.HttpClientDataProvider
import com.gardenex.kit.common.domain.provider.AnalyticsProvider
import cz.o2.active.clean.data.manager.AppNotificationManagerImpl
import cz.o2.active.clean.data.provider.AnalyticsProviderImpl
import cz.o2.active.clean.data.provider.BackgroundDownloaderConfigurationProviderImpl
import cz.o2.active.clean.data.provider.HttpClientDataProviderImpl
import cz.o2.active.clean.data.repository.favorites.FavoritesRepositoryImpl
import cz.o2.active.clean.data.repository.help.HelpRepositoryImpl
import cz.o2.active.clean.data.repository.item.books.BooksRepositoryImpl
import cz.o2.active.clean.data.repository.library.LibraryRepositoryImpl
import cz.o2.active.clean.data.repository.user.UserRemoteRepositoryImpl
import cz.o2.active.clean.data.repository.user.UserRepositoryImpl
import cz.o2.active.clean.data.session.SessionRepositoryImpl
import cz.o2.active.clean.data.source.remote.books.BooksRemoteDataSourceImpl
import cz.o2.active.clean.data.source.remote.help.HelpRemoteDataSourceImpl
import cz.o2.active.clean.data.source.remote.items.favorites.FavoritesRemoteDataSourceImpl
import cz.o2.active.clean.data.source.remote.items.library.LibraryRemoteDataSourceImpl
import cz.o2.active.clean.domain.manager.AppNotificationManager
import cz.o2.active.clean.domain.repository.favorites.FavoritesRepository
import cz.o2.active.clean.domain.repository.help.HelpRepository
import cz.o2.active.clean.domain.repository.item.books.BooksRepository
import cz.o2.active.clean.domain.repository.library.LibraryRepository
import cz.o2.active.clean.domain.repository.user.UserRemoteRepository
import cz.o2.active.clean.domain.repository.user.UserRepository
import cz.o2.active.clean.domain.session.SessionRepository
import cz.o2.active.clean.domain.source.remote.books.BooksRemoteDataSource
import cz.o2.active.clean.domain.source.remote.help.HelpRemoteDataSource
import cz.o2.active.clean.domain.source.remote.items.favorites.FavoritesRemoteDataSource
import cz.o2.active.clean.domain.source.remote.items.library.LibraryRemoteDataSource
import cz.o2.active.clean.domain.source.remote.user.UserRemoteDataSource
import cz.o2.active.clean.user.data.DeprecatedUserRepositoryImpl
import cz.o2.active.clean.user.data.UserAuthorizationStateFlowImpl
import cz.o2.active.clean.user.data.UserServerCountryProviderImpl
import cz.o2.active.clean.user.domain.DeprecatedUserRepository
import cz.o2.active.clean.user.domain.UserAuthorizationStateFlow

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

/**
 * Module with application context-scoped dependencies.
 *
 * Scoped to the lifetime of the application.
 */
@Module
@InstallIn(SingletonComponent::class)
public abstract class SingletonModule {

    /**
     * One notification manager for the whole app process.
     */
    @Binds
    @Singleton
    abstract fun bindAppNotificationManager(impl: AppNotificationManagerImpl): AppNotificationManager

    /**
     * The interface comes from a separate common package, and this app supplies the
     * implementation.
     */
    @Binds
    @Singleton
    abstract fun bindAnalyticsProvider(impl: AnalyticsProviderImpl): AnalyticsProvider

    /**
     * Configuration for the background downloader, supplied by the app as a single instance.
     */
    @Binds
    @Singleton
    abstract fun bindBackgroundDownloaderConfigurationProvider(impl: BackgroundDownloaderConfigurationProviderImpl): BackgroundDownloaderConfigurationProvider

    /**
     * Every consumer of HTTP client data receives the same provider instance.
     */
    @Binds
    @Singleton
    abstract fun bindHttpClientDataProvider(impl: HttpClientDataProviderImpl): HttpClientDataProvider

    /**
     * Application-wide favorites repository, distinct from MyFavoritesRepository, which
     * ActivityRetainedModule binds per activity.
     */
    @Binds
    @Singleton
    abstract fun bindFavoritesRepository(impl: FavoritesRepositoryImpl): FavoritesRepository

    /**
     * Help repository; its HelpRemoteDataSource is bound further down in this same module.
     */
    @Binds
    @Singleton
    abstract fun bindHelpRepository(impl: HelpRepositoryImpl): HelpRepository

    /**
     * Books repository, one instance for the app.
     */
    @Binds
    @Singleton
    abstract fun bindBooksRepository(impl: BooksRepositoryImpl): BooksRepository

    /**
     * Application-wide library repository; the per-activity library repositories are bound in
     * ActivityRetainedModule.
     */
    @Binds
    @Singleton
    abstract fun bindLibraryRepository(impl: LibraryRepositoryImpl): LibraryRepository

    /**
     * Remote user repository, kept as a separate binding from UserRepository below.
     */
    @Binds
    @Singleton
    abstract fun bindUserRemoteRepository(impl: UserRemoteRepositoryImpl): UserRemoteRepository

    /**
     * This binding is what UserEntryPoint.getUserRepository returns.
     */
    @Binds
    @Singleton
    abstract fun bindUserRepository(impl: UserRepositoryImpl): UserRepository

    /**
     * Internal visibility keeps this binding method out of the module's public API, while Dagger
     * still uses it.
     */
    @Binds
    @Singleton
    internal abstract fun bindSessionRepository(impl: SessionRepositoryImpl): SessionRepository

    /**
     * Remote data sources are singletons too, so every repository that injects one shares the same
     * instance.
     */
    @Binds
    @Singleton
    abstract fun bindBooksRemoteDataSource(impl: BooksRemoteDataSourceImpl): BooksRemoteDataSource

    /**
     * Help remote data source.
     */
    @Binds
    @Singleton
    abstract fun bindHelpRemoteDataSource(impl: HelpRemoteDataSourceImpl): HelpRemoteDataSource

    /**
     * Internal, like the session binding above.
     */
    @Binds
    @Singleton
    internal abstract fun bindFavoritesRemoteDataSource(impl: FavoritesRemoteDataSourceImpl): FavoritesRemoteDataSource

    /**
     * Library remote data source.
     */
    @Binds
    @Singleton
    abstract fun bindLibraryRemoteDataSource(impl: LibraryRemoteDataSourceImpl): LibraryRemoteDataSource

    /**
     * The paging providers below request UserRemoteDataSourceImpl itself rather than this
     * interface, so they do not go through this binding.
     */
    @Binds
    @Singleton
    abstract fun bindUserRemoteDataSource(impl: UserRemoteDataSourceImpl): UserRemoteDataSource

    /**
     * Deprecated user repository, bound as a singleton like the current UserRepository.
     */
    @Binds
    @Singleton
    abstract fun bindDeprecatedUserRepository(impl: DeprecatedUserRepositoryImpl): DeprecatedUserRepository

    /**
     * Every injection point receives the same authorization state flow object.
     */
    @Binds
    @Singleton
    abstract fun bindUserAuthorizationStateFlow(impl: UserAuthorizationStateFlowImpl): UserAuthorizationStateFlow

    /**
     * Server country provider, with the interface from the common package and the implementation
     * from the user package.
     */
    @Binds
    @Singleton
    abstract fun bindUserServerCountryProvider(impl: UserServerCountryProviderImpl): UserServerCountryProvider

    companion object {

        /**
         * Provides [SharedPreferences] data store for the user's favorite data items.
         *
         * @param context Application context.
         * @return Shared preferences data store to store user's favorite data.
         */
        @Provides
        @Singleton
        @FavoritesSharedPreferences
        fun provideFavoritesSharedPreferences(@ApplicationContext context: Context): SharedPreferences =
            context.getSharedPreferences(context.packageName + ".favorites_preferences", Context.MODE_PRIVATE)

        /**
         * Provides [DataStore] for the user related preferences.
         *
         * @param context Application context.
         * @return Data store for user related data.
         */
        @Provides
        @Singleton
        @UserPreferences
        fun provideUserDataStorePreferences(@ApplicationContext context: Context): DataStore<UserPreferencesData> {
            // MultiProcessDataStoreFactory lets several processes of the app open the same user
            // preferences file and see each other's writes. produceFile is a lambda, so
            // StorageProvider.get runs only when the store is first used. The migration list then
            // runs before the first read returns data. The @Singleton scope matters because
            // DataStore allows only one active instance per file within a process, and a second
            // instance for the same file fails when used.
            return MultiProcessDataStoreFactory.create(
                serializer = UserPreferencesSerializer,
                produceFile = { StorageProvider.get(context, StorageType.USER_PREFERENCES) },
                migrations = listOf(createInitialMigration(context))
            )
        }

        /**
         * Provides [DataStore] for the library related preferences.
         *
         * @param context Application context.
         * @return Data store for library related data.
         */
        @Provides
        @Singleton
        @LibraryPreferences
        fun provideLibraryDataStorePreferences(@ApplicationContext context: Context): DataStore<LibraryPreferencesData> {
            // Unlike the user store, this uses the single-process DataStoreFactory, written fully
            // qualified, so this store does not coordinate with other processes and will not see
            // their writes. As above, the file is resolved lazily, the migration runs before the
            // first read, and @Singleton keeps it to one instance per file.
            return androidx.datastore.core.DataStoreFactory.create(
                serializer = LibraryPreferencesSerializer,
                produceFile = { StorageProvider.get(context, StorageType.LIBRARY_PREFERENCES) },
                migrations = listOf(createLibraryMigration(context))
            )
        }

        /**
         * Provides the Play [ReviewManager] that runs the in-app review flow.
         */
        @Provides
        @Singleton
        fun provideReviewManager(@ApplicationContext context: Context): ReviewManager =
            ReviewManagerFactory.create(context)

        /**
         * Provides the paging source of the user's order history.
         */
        @Provides
        fun provideUserOrdersPagingSource(remoteDataSource: UserRemoteDataSourceImpl): UserOrdersPagingSourceImpl =
            SingletonModule_Companion_ProvideUserOrdersPagingSourceFactory.provideUserOrdersPagingSource(remoteDataSource)

        /**
         * Provides the [Pager] of the user's order history.
         */
        @Provides
        @Suppress("UNCHECKED_CAST")
        fun provideUserOrdersPager(pagingSource: UserOrdersPagingSourceImpl): Pager<Int, UserOrder> =
            SingletonModule_Companion_ProvideUserOrdersPagerFactory.provideUserOrdersPager(pagingSource) as Pager<Int, UserOrder>
    }
}
