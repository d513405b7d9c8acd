/*
 * Holds no logic of its own: it gathers the injected downloaded-content, user and remote sources
 * as public properties. LoadSubLibraryItemsUseCase receives it as a constructor dependency.
 */
package cz.o2.active.clean.data.repository.library.usecase

import com.gardenex.kit.media.di.GetDownloadedBooksUseCase
import com.gardenex.kit.media.di.GetDownloadedMagazinesUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.GetAllDownloadedAudiobookMediaItemsUseCase
import com.gardenex.kit.media.domain.shared.usecase.GetDownloadedTextMediaItemsUseCase
import cz.o2.active.application.UserManager
import cz.o2.active.clean.domain.source.remote.items.library.LibraryRemoteDataSource
import javax.inject.Inject

/**
 * Two parameters share the GetDownloadedTextMediaItemsUseCase type, so only their qualifier
 * annotations tell the injector which binding goes where.
 */
class LoadLibraryItemsUseCase @Inject constructor(
    @GetDownloadedBooksUseCase val downloadedBooksUseCase: GetDownloadedTextMediaItemsUseCase,
    @GetDownloadedMagazinesUseCase val downloadedMagazinesUseCase: GetDownloadedTextMediaItemsUseCase,
    val userManager: UserManager,
    val libraryRemoteDataSource: LibraryRemoteDataSource,
    val getAllDownloadedAudiobooksUseCase: GetAllDownloadedAudiobookMediaItemsUseCase
)
