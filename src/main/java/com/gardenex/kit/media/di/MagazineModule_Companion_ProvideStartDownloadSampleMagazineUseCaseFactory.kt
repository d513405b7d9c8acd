/*
 * Builds the magazine media item download use case for dependency injection. The companion's
 * static function takes a background download use case, a file storage repository and a store use
 * case, and passes them in that order to the StartDownloadMagazineMediaItemUseCaseImpl
 * constructor. It keeps no instance, so each call returns a new use case.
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

/**
 * The empty scope and qualifier metadata record that this binding carries neither a scope
 * annotation nor a qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Suppress(
    names = ["KotlinInternal", "KotlinInternalInJava", "RedundantVisibilityModifier", "RemoveRedundantQualifierName", "Unused"]
)
public class MagazineModule_Companion_ProvideStartDownloadSampleMagazineUseCaseFactory :
    Factory<StartDownloadMagazineMediaItemUseCaseImpl> {
  override public fun `get`(): StartDownloadMagazineMediaItemUseCaseImpl =
      throw NullPointerException()

  public companion object {
    // @JvmStatic exposes the function as a static method on the factory class, so Java callers can
    // reach it without going through the companion object.
    @JvmStatic
    public fun provideStartDownloadSampleMagazineUseCase(
      startMediaItemBackgroundDownloadUseCase: StartMediaItemBackgroundDownloadUseCaseImpl,
      fileStorageRepository: FileStorageRepository,
      storeMediaItemUseCase: StoreMediaItemUseCase,
    ): StartDownloadMagazineMediaItemUseCaseImpl =
        StartDownloadMagazineMediaItemUseCaseImpl(
            startMediaItemBackgroundDownloadUseCase,
            fileStorageRepository,
            storeMediaItemUseCase,
        )
  }
}
