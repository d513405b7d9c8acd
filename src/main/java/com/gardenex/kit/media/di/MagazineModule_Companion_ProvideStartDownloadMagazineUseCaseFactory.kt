/*
 * Static helper that forwards the shared background download use case, a file storage repository
 * and StoreMediaItemUseCase to MagazineModule.provideStartDownloadMagazineUseCase and returns the
 * StartDownloadMagazineMediaItemUseCaseImpl it creates.
 */
package com.gardenex.kit.media.di

import com.gardenex.kit.media.data.magazine.usecase.StartDownloadMagazineMediaItemUseCaseImpl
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
class MagazineModule_Companion_ProvideStartDownloadMagazineUseCaseFactory :
    Factory<StartDownloadMagazineMediaItemUseCaseImpl> {
  override fun get(): StartDownloadMagazineMediaItemUseCaseImpl {
    throw NullPointerException()
  }

  companion object {
    @JvmStatic
    fun provideStartDownloadMagazineUseCase(startDownloadMediaItemUseCase:
        StartMediaItemBackgroundDownloadUseCaseImpl, fileStorageRepository: FileStorageRepository,
        storeMediaItemUseCase: StoreMediaItemUseCase):
        StartDownloadMagazineMediaItemUseCaseImpl =
        MagazineModule.provideStartDownloadMagazineUseCase(startDownloadMediaItemUseCase,
        fileStorageRepository, storeMediaItemUseCase)!!
  }
}
