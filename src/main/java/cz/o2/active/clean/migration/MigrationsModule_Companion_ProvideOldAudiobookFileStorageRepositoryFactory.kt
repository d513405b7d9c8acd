/*
 * A Dagger factory that builds a FileStorageRepositoryImpl rooted at an "audiobooks" folder.
 */
package cz.o2.active.clean.migration

import android.content.Context

import cz.o2.active.clean.shared.data.FileStorageRepositoryImpl

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
)
class MigrationsModule_Companion_ProvideOldAudiobookFileStorageRepositoryFactory :
    Factory<FileStorageRepositoryImpl> {

    override fun get(): FileStorageRepositoryImpl {
        throw NullPointerException()
    }

    companion object {
        @JvmStatic
        fun provideOldAudiobookFileStorageRepository(applicationContext: Context): FileStorageRepositoryImpl {
            // The root is the app's external files directory path with "/audiobooks" appended, for
            // example "<dir>/audiobooks".
            return FileStorageRepositoryImpl(
                applicationContext.getExternalFilesDir(null)?.getPath() + "/audiobooks"
            )
        }
    }
}
