/*
 * Provides each review-related object as an application-wide singleton, and every @Provides method
 * only forwards its arguments to the matching ReviewModule_Companion factory call. All of them
 * take the one SharedPreferences provided here, so the meters, the counter, the underlying data
 * and the reading listener share one preference store. The three UsageTimeMeter bindings differ
 * only by their @Named qualifier, and each injection point must repeat that qualifier to get the
 * right meter. The repository depends on all three meters.
 */
package cz.o2.active.clean.review

import android.content.Context
import android.content.SharedPreferences
import com.gardenex.kit.media.domain.shared.model.AppReviewUnderlyingData
import cz.o2.active.clean.domain.repository.user.UserRepository
import cz.o2.active.clean.review.domain.DeprecatedReviewRepository
import cz.o2.active.clean.review.domain.ReviewWebApi
import cz.o2.active.clean.review.domain.SendToReaderActionCounter
import cz.o2.active.clean.review.domain.UsageTimeMeter
import cz.o2.active.clean.shared.data.sync.SyncReadingListener
import cz.o2.domobilu.UserReadingListener
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton

/**
 * Review prompt bindings: the "ReviewPref" preferences, the usage meters per media kind, the
 * send-to-reader counter, the reading listener and the review repository. The bodies live in the
 * module's factories.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class ReviewModule {
    companion object {
        /**
         * This is the unqualified SharedPreferences binding, so every unqualified
         * SharedPreferences request in the singleton component receives this same instance.
         */
        @Provides
        @Singleton
        fun provideReviewSharedPreferences(@ApplicationContext context: Context): SharedPreferences =
            ReviewModule_Companion_ProvideReviewSharedPreferencesFactory.provideReviewSharedPreferences(context)

        @Provides
        @Singleton
        fun provideAppReviewUnderlyingData(preferences: SharedPreferences): AppReviewUnderlyingData =
            ReviewModule_Companion_ProvideAppReviewUnderlyingDataFactory.provideAppReviewUnderlyingData(preferences)

        /**
         * Each meter name is its own singleton key, so book, magazine and audiobook get three
         * separate instances even though they take the same preferences.
         */
        @Provides
        @Singleton
        @Named("book")
        fun provideBookUsageTimeMeter(preferences: SharedPreferences): UsageTimeMeter =
            ReviewModule_Companion_ProvideBookUsageTimeMeterFactory.provideBookUsageTimeMeter(preferences)

        @Provides
        @Singleton
        @Named("magazine")
        fun provideMagazineUsageTimeMeter(preferences: SharedPreferences): UsageTimeMeter =
            ReviewModule_Companion_ProvideMagazineUsageTimeMeterFactory.provideMagazineUsageTimeMeter(preferences)

        @Provides
        @Singleton
        @Named("audiobook")
        fun provideAudiobookUsageTimeMeter(preferences: SharedPreferences): UsageTimeMeter =
            ReviewModule_Companion_ProvideAudiobookUsageTimeMeterFactory.provideAudiobookUsageTimeMeter(preferences)

        @Provides
        @Singleton
        fun provideSendToReaderActionCounter(preferences: SharedPreferences): SendToReaderActionCounter =
            ReviewModule_Companion_ProvideSendToReaderActionCounterFactory.provideSendToReaderActionCounter(preferences)

        /**
         * It takes the book and magazine meters but not the audiobook one, together with the sync
         * listener, and is exposed as UserReadingListener.
         */
        @Provides
        @Singleton
        fun provideUserReadingListener(
            @Named("book") bookUsageTimeMeter: UsageTimeMeter,
            @Named("magazine") magazineUsageTimeMeter: UsageTimeMeter,
            preferences: SharedPreferences,
            syncReadingListener: SyncReadingListener,
        ): UserReadingListener = ReviewModule_Companion_ProvideUserReadingListenerFactory.provideUserReadingListener(
            bookUsageTimeMeter, magazineUsageTimeMeter, preferences, syncReadingListener
        )

        /**
         * ReviewWebApi and UserRepository come from bindings outside this module; if one is
         * missing, the component fails to build rather than failing at runtime.
         */
        @Provides
        @Singleton
        fun provideDeprecatedReviewRepository(
            @ApplicationContext context: Context,
            appReviewUnderlyingData: AppReviewUnderlyingData,
            userRepository: UserRepository,
            reviewWebApi: ReviewWebApi,
            sendToReaderActionCounter: SendToReaderActionCounter,
            @Named("book") bookUsageTimeMeter: UsageTimeMeter,
            @Named("magazine") magazineUsageTimeMeter: UsageTimeMeter,
            @Named("audiobook") audiobookUsageTimeMeter: UsageTimeMeter,
        ): DeprecatedReviewRepository = ReviewModule_Companion_ProvideDeprecatedReviewRepositoryFactory.provideDeprecatedReviewRepository(
            context, appReviewUnderlyingData, userRepository, reviewWebApi, sendToReaderActionCounter,
            bookUsageTimeMeter, magazineUsageTimeMeter, audiobookUsageTimeMeter
        )
    }
}
