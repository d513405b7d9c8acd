/*
 * Dagger factory for the "SampleMagazineFileStorage" provider. The instance get holds no Context,
 * so callers use the static companion method. That method forwards the context to MagazineModule,
 * which builds a new repository rooted at the magazines/samples directory on each call.
 */
package cz.o2.active.clean.magazine

import android.content.Context
import cz.o2.active.clean.shared.data.FileStorageRepositoryImpl
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class MagazineModule_Companion_ProvideSampleMagazineFileStorageRepositoryFactory : Factory<FileStorageRepositoryImpl> {
  // Always throws; provision goes through the static provideSampleMagazineFileStorageRepository
  override fun get(): FileStorageRepositoryImpl = throw NullPointerException()

  companion object {
    @JvmStatic
    fun provideSampleMagazineFileStorageRepository(context: Context): FileStorageRepositoryImpl =
        MagazineModule.Companion.provideSampleMagazineFileStorageRepository(context)
  }
}
