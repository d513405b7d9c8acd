/*
 * Static helper that forwards the shared background download use case, a file storage repository
 * and StoreMediaItemUseCase to BookModule.provideStartDownloadSampleBookUseCase and returns the
 * StartDownloadBookMediaItemUseCaseImpl it creates.
 */
package com.gardenex.kit.media.di

import com.gardenex.kit.media.data.book.usecase.StartDownloadBookMediaItemUseCaseImpl
import com.gardenex.kit.media.data.shared.usecase.StartMediaItemBackgroundDownloadUseCaseImpl
import com.gardenex.kit.media.domain.shared.repository.FileStorageRepository
import com.gardenex.kit.media.domain.shared.usecase.StoreMediaItemUseCase
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class BookModule_Companion_ProvideStartDownloadSampleBookUseCaseFactory :
    Factory<StartDownloadBookMediaItemUseCaseImpl> {
  override fun get(): StartDownloadBookMediaItemUseCaseImpl {
    throw NullPointerException()
  }

  companion object {
    @JvmStatic
    fun provideStartDownloadSampleBookUseCase(startMediaItemBackgroundDownloadUseCase:
        StartMediaItemBackgroundDownloadUseCaseImpl, fileStorageRepository: FileStorageRepository,
        storeMediaItemUseCase: StoreMediaItemUseCase):
        StartDownloadBookMediaItemUseCaseImpl =
        BookModule.provideStartDownloadSampleBookUseCase(startMediaItemBackgroundDownloadUseCase,
        fileStorageRepository, storeMediaItemUseCase)!!
  }
}
