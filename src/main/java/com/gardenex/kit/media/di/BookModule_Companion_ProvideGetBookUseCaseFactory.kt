/*
 * Static helper that forwards the file storage and persistent data repositories to
 * BookModule.provideGetBookUseCase and returns the GetTextMediaItemUseCaseImpl that method builds.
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
class BookModule_Companion_ProvideGetBookUseCaseFactory : Factory<GetTextMediaItemUseCaseImpl> {
  override fun get(): GetTextMediaItemUseCaseImpl {
    throw NullPointerException()
  }

  companion object {
    @JvmStatic
    fun provideGetBookUseCase(fileStorageRepository: FileStorageRepository,
        persistentDataRepository: MediaItemPersistentDataRepository):
        GetTextMediaItemUseCaseImpl =
        BookModule.provideGetBookUseCase(fileStorageRepository, persistentDataRepository)!!
  }
}
