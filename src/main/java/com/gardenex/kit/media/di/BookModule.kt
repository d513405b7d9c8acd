/*
 * Hilt module that supplies book use cases to the singleton component, each bound under its own
 * qualifier so callers can ask for one variant of a shared implementation type. Every provider
 * builds a new object from injected collaborators and takes the FileStorageRepository bound under
 * @BookFileStorageRepository. No provider carries a scope annotation, so each injection point
 * receives a fresh instance.
 */
package com.gardenex.kit.media.di

import com.gardenex.downloader2.domain.BackgroundDownloader
import com.gardenex.kit.media.data.book.usecase.StartDownloadBookMediaItemUseCaseImpl
import com.gardenex.kit.media.data.shared.usecase.GetTextMediaItemUseCaseImpl
import com.gardenex.kit.media.data.shared.usecase.IsTextMediaItemDownloadedUseCaseImpl
import com.gardenex.kit.media.data.shared.usecase.StartMediaItemBackgroundDownloadUseCaseImpl
import com.gardenex.kit.media.domain.shared.repository.FileStorageRepository
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository
import com.gardenex.kit.media.domain.shared.usecase.StoreMediaItemUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class BookModule {

    /**
     * Provider methods sit in the companion so they can be called without an instance of the
     * abstract module class.
     */
    companion object {

        /**
         * The sample and full download checks build identical IsTextMediaItemDownloadedUseCaseImpl
         * objects from the same two inputs; only the qualifier on each method tells them apart.
         */
        @Provides
        @IsSampleBookDownloadedUseCase
        fun provideIsSampleBookDownloadedUseCase(
            backgroundDownloader: BackgroundDownloader,
            @BookFileStorageRepository fileStorageRepository: FileStorageRepository
        ): IsTextMediaItemDownloadedUseCaseImpl =
            IsTextMediaItemDownloadedUseCaseImpl(backgroundDownloader, fileStorageRepository)

        @Provides
        @IsFullBookDownloadedUseCase
        fun provideIsBookDownloadedUseCase(
            backgroundDownloader: BackgroundDownloader,
            @BookFileStorageRepository fileStorageRepository: FileStorageRepository
        ): IsTextMediaItemDownloadedUseCaseImpl =
            IsTextMediaItemDownloadedUseCaseImpl(backgroundDownloader, fileStorageRepository)

        /**
         * Pairs book file storage with the unqualified MediaItemPersistentDataRepository, the same
         * binding that MagazineModule's magazine reader receives.
         */
        @Provides
        @GetBookUseCase
        fun provideGetBookUseCase(
            @BookFileStorageRepository fileStorageRepository: FileStorageRepository,
            persistentDataRepository: MediaItemPersistentDataRepository
        ): GetTextMediaItemUseCaseImpl =
            GetTextMediaItemUseCaseImpl(fileStorageRepository, persistentDataRepository)

        /**
         * The only start-download provider in this module; it combines the shared background
         * download use case, book storage and StoreMediaItemUseCase into
         * StartDownloadBookMediaItemUseCaseImpl.
         */
        @Provides
        @StartDownloadSampleBookUseCase
        fun provideStartDownloadSampleBookUseCase(
            startMediaItemBackgroundDownloadUseCase: StartMediaItemBackgroundDownloadUseCaseImpl,
            @BookFileStorageRepository fileStorageRepository: FileStorageRepository,
            storeMediaItemUseCase: StoreMediaItemUseCase
        ): StartDownloadBookMediaItemUseCaseImpl =
            StartDownloadBookMediaItemUseCaseImpl(
                startMediaItemBackgroundDownloadUseCase,
                fileStorageRepository,
                storeMediaItemUseCase
            )
    }
}
