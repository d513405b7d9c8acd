/*
 * Dagger factory for the "MagazineFileStorage" provider. Its instance get cannot supply a
 * repository because it holds no Context. Callers use the static companion method instead, which
 * passes the context to MagazineModule's provider and gets a new repository on each call.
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
class MagazineModule_Companion_ProvideMagazineFileStorageRepositoryFactory : Factory<FileStorageRepositoryImpl> {
  // Always throws; provision goes through the static provideMagazineFileStorageRepository
  override fun get(): FileStorageRepositoryImpl = throw NullPointerException()

  companion object {
    @JvmStatic
    fun provideMagazineFileStorageRepository(context: Context): FileStorageRepositoryImpl =
        MagazineModule.Companion.provideMagazineFileStorageRepository(context)
  }
}
