/*
 * Hilt module in the singleton component that supplies magazine dependencies: two file storage
 * repositories told apart by @Named qualifiers, and a MagazinesApi fixed to the magazine item
 * type. The providers sit in the companion object, so they can be called without a module
 * instance. None of them carries a scope annotation, so each injection builds a new object.
 */
package cz.o2.active.clean.magazine

import android.content.Context
import com.gardenex.kit.common.domain.Downloader
import cz.o2.active.application.UserManager
import cz.o2.active.clean.shared.data.FileStorageRepositoryImpl
import cz.o2.active.entities.ItemType
import cz.o2.domobilu.api.MagazinesApi
import cz.o2.domobilu.application.O2Application
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named

@Module
@InstallIn(SingletonComponent::class)
abstract class MagazineModule {

    companion object {

        @Provides
        @Named("MagazineFileStorage")
        fun provideMagazineFileStorageRepository(
            @ApplicationContext context: Context
        ): FileStorageRepositoryImpl {
            // getExternalFilesDir returns null when shared storage is unavailable, and the path
            // then becomes the literal "null/magazines".
            val magazineDir = "${context.getExternalFilesDir(null)?.path}/magazines"
            return FileStorageRepositoryImpl(magazineDir)
        }

        @Provides
        @Named("SampleMagazineFileStorage")
        fun provideSampleMagazineFileStorageRepository(
            @ApplicationContext context: Context
        ): FileStorageRepositoryImpl {
            // Nested under the magazines directory, so sample files share that root.
            val sampleMagazinesDir = "${context.getExternalFilesDir(null)?.path}/magazines/samples"
            return FileStorageRepositoryImpl(sampleMagazinesDir)
        }

        @Provides
        fun provideMagazinesApi(
            o2Application: O2Application,
            downloader: Downloader,
            userManager: UserManager
        ): MagazinesApi {
            return MagazinesApi(o2Application, downloader, userManager, ItemType.MAGAZINE)
        }
    }

}
