/*
 * Static helper that passes a background downloader, a persistent data repository and a file
 * storage repository to MagazineModule.provideIsSampleMagazineDownloadedUseCase, behind
 * @IsSampleMagazineDownloadedUseCase, and returns an object built the same way as the
 * full-magazine check.
 */
package com.gardenex.kit.media.di

import com.gardenex.downloader2.domain.BackgroundDownloader
import com.gardenex.kit.media.data.magazine.usecase.IsMagazineMediaItemDownloadedUseCaseImpl
import com.gardenex.kit.media.domain.shared.repository.FileStorageRepository
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class MagazineModule_Companion_ProvideIsSampleMagazineDownloadedUseCaseFactory :
    Factory<IsMagazineMediaItemDownloadedUseCaseImpl> {
  override fun get(): IsMagazineMediaItemDownloadedUseCaseImpl {
    throw NullPointerException()
  }

  companion object {
    @JvmStatic
    fun provideIsSampleMagazineDownloadedUseCase(backgroundDownloader: BackgroundDownloader,
        persistentDataRepository: MediaItemPersistentDataRepository,
        fileStorageRepository: FileStorageRepository):
        IsMagazineMediaItemDownloadedUseCaseImpl =
        MagazineModule.provideIsSampleMagazineDownloadedUseCase(backgroundDownloader,
        persistentDataRepository, fileStorageRepository)!!
  }
}
