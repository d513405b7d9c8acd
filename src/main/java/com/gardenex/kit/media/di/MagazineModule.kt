/*
 * Hilt module that supplies magazine use cases to the singleton component, each under its own
 * qualifier. Every provider takes the FileStorageRepository bound under
 * @MagazineFileStorageRepository. The two download checks also take a
 * MediaItemPersistentDataRepository qualified with @MagazineDataMediaItemSerializer and wrap a
 * shared text check inside IsMagazineMediaItemDownloadedUseCaseImpl. The reader provider uses the
 * unqualified repository instead. No provider is scoped, so each injection creates new objects,
 * inner wrapped ones included.
 */
package com.gardenex.kit.media.di

import com.gardenex.downloader2.domain.BackgroundDownloader
import com.gardenex.kit.media.data.magazine.usecase.IsMagazineMediaItemDownloadedUseCaseImpl
import com.gardenex.kit.media.data.magazine.usecase.StartDownloadMagazineMediaItemUseCaseImpl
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
abstract class MagazineModule {

    /**
     * Providers sit in the companion so they can be called without an instance of the abstract
     * module.
     */
    companion object {

        @Provides
        @IsSampleMagazineDownloadedUseCase
        fun provideIsSampleMagazineDownloadedUseCase(
            backgroundDownloader: BackgroundDownloader,
            @MagazineDataMediaItemSerializer persistentDataRepository: MediaItemPersistentDataRepository,
            @MagazineFileStorageRepository fileStorageRepository: FileStorageRepository
        ): IsMagazineMediaItemDownloadedUseCaseImpl =
            IsMagazineMediaItemDownloadedUseCaseImpl(
                persistentDataRepository,
                IsTextMediaItemDownloadedUseCaseImpl(backgroundDownloader, fileStorageRepository)
            )

        @Provides
        @IsFullMagazineDownloadedUseCase
        fun provideIsMagazineDownloadedUseCase(
            backgroundDownloader: BackgroundDownloader,
            @MagazineDataMediaItemSerializer persistentDataRepository: MediaItemPersistentDataRepository,
            @MagazineFileStorageRepository fileStorageRepository: FileStorageRepository
        ): IsMagazineMediaItemDownloadedUseCaseImpl =
            IsMagazineMediaItemDownloadedUseCaseImpl(
                persistentDataRepository,
                IsTextMediaItemDownloadedUseCaseImpl(backgroundDownloader, fileStorageRepository)
            )

        /**
         * Unlike the download checks, this takes the unqualified
         * MediaItemPersistentDataRepository, the same binding BookModule's book reader receives.
         */
        @Provides
        @GetMagazineUseCase
        fun provideGetMagazineUseCase(
            @MagazineFileStorageRepository fileStorageRepository: FileStorageRepository,
            persistentDataRepository: MediaItemPersistentDataRepository
        ): GetTextMediaItemUseCaseImpl =
            GetTextMediaItemUseCaseImpl(fileStorageRepository, persistentDataRepository)

        /**
         * Bound under StartDownloadFullMagazineUseCase. It pairs the shared background-download use
         * case with the magazine storage and StoreMediaItemUseCase.
         */
        @Provides
        @StartDownloadFullMagazineUseCase
        fun provideStartDownloadMagazineUseCase(
            startDownloadMediaItemUseCase: StartMediaItemBackgroundDownloadUseCaseImpl,
            @MagazineFileStorageRepository fileStorageRepository: FileStorageRepository,
            storeMediaItemUseCase: StoreMediaItemUseCase
        ): StartDownloadMagazineMediaItemUseCaseImpl =
            StartDownloadMagazineMediaItemUseCaseImpl(
                startDownloadMediaItemUseCase,
                fileStorageRepository,
                storeMediaItemUseCase
            )
    }
}
