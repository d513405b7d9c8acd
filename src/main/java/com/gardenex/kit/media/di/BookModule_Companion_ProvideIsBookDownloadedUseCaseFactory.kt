/*
 * Static helper that passes a background downloader and file storage repository to
 * BookModule.provideIsBookDownloadedUseCase, the provider behind @IsFullBookDownloadedUseCase, and
 * returns the object it builds.
 */
package com.gardenex.kit.media.di

import com.gardenex.downloader2.domain.BackgroundDownloader
import com.gardenex.kit.media.data.shared.usecase.IsTextMediaItemDownloadedUseCaseImpl
import com.gardenex.kit.media.domain.shared.repository.FileStorageRepository
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class BookModule_Companion_ProvideIsBookDownloadedUseCaseFactory :
    Factory<IsTextMediaItemDownloadedUseCaseImpl> {
  override fun get(): IsTextMediaItemDownloadedUseCaseImpl {
    throw NullPointerException()
  }

  companion object {
    @JvmStatic
    fun provideIsBookDownloadedUseCase(backgroundDownloader: BackgroundDownloader,
        fileStorageRepository: FileStorageRepository):
        IsTextMediaItemDownloadedUseCaseImpl =
        BookModule.provideIsBookDownloadedUseCase(backgroundDownloader, fileStorageRepository)!!
  }
}
