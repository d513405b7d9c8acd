/*
 * Static helper that forwards the file storage and persistent data repositories to
 * MagazineModule.provideGetMagazineUseCase and returns the GetTextMediaItemUseCaseImpl that method
 * builds.
 */
package com.gardenex.kit.media.di

import com.gardenex.kit.media.data.shared.usecase.GetTextMediaItemUseCaseImpl
import com.gardenex.kit.media.domain.shared.repository.FileStorageRepository
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class MagazineModule_Companion_ProvideGetMagazineUseCaseFactory : Factory<GetTextMediaItemUseCaseImpl> {
  override fun get(): GetTextMediaItemUseCaseImpl {
    throw NullPointerException()
  }

  companion object {
    @JvmStatic
    fun provideGetMagazineUseCase(fileStorageRepository: FileStorageRepository,
        persistentDataRepository: MediaItemPersistentDataRepository):
        GetTextMediaItemUseCaseImpl =
        MagazineModule.provideGetMagazineUseCase(fileStorageRepository, persistentDataRepository)!!
  }
}
