/*
 * Hilt singleton-component module that supplies the book API client and two file-storage
 * repositories: one rooted in a books folder under the app's external files directory and one in a
 * samples folder nested inside it.
 */
package cz.o2.active.clean.ebook

import android.content.Context
import com.gardenex.kit.common.domain.Downloader
import cz.o2.active.application.UserManager
import cz.o2.active.clean.shared.data.FileStorageRepositoryImpl
import cz.o2.active.entities.ItemType
import cz.o2.domobilu.api.BooksApi
import cz.o2.domobilu.application.O2Application
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named

@Module
@InstallIn(SingletonComponent::class)
abstract class BookModule {
    companion object {
        @Provides
        fun provideBooksApi(
            downloader: Downloader,
            userManager: UserManager,
            o2Application: O2Application,
        ) = BooksApi(o2Application, downloader, userManager, ItemType.BOOK)

        /**
         * For example "/ext/files" gives "/ext/files/books"; if no external directory exists, the
         * null path concatenates to "null/books".
         */
        @Provides
        fun provideBookFileStorageRepository(@ApplicationContext context: Context) =
            FileStorageRepositoryImpl(context.getExternalFilesDir(null)?.path + ARTICLES)

        /**
         * Shares its type with the repository above, so injection sites select it by this name.
         */
        @Provides
        @Named("sampleBooks")
        fun provideSampleBookFileStorageRepository(@ApplicationContext context: Context) =
            FileStorageRepositoryImpl(
                context.getExternalFilesDir(null)?.path + ARTICLES + SAMPLES)
    }
}

private const val ARTICLES: String = "/books"

private const val SAMPLES: String = "/samples"
